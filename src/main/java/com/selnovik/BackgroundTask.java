/*
 * Subclasses supply execute, and runAsync runs it once on a new BackgroundThread.
 */
package com.selnovik;

public abstract class BackgroundTask {
    public abstract void execute();

    public void runAsync() {
        startThread();
    }

    private void startThread() {
        new BackgroundThread(this).start();
    }
}
