/*
 * A thread whose run calls the owning BackgroundTask's execute once.
 */
package com.selnovik;

class BackgroundThread extends Thread {
    final BackgroundTask owner;

    BackgroundThread(BackgroundTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.execute();
    }
}
