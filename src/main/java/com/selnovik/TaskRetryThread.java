/*
 * Calls the task's execute until it returns without NotifyException, waiting RETRY_INTERVAL_MS
 * (ten minutes) after each failure; any other exception ends the thread.
 */
package com.selnovik;

class TaskRetryThread extends Thread {

    private final ScheduledTask owner;

    TaskRetryThread(ScheduledTask owner) {
        this.owner = owner;
    }

    @Override public void run() {
        boolean success = false;

        while (!success) {
            try {
                owner.execute();
                success = true;
            } catch (NotifyException e) {
                ScheduledTask.LOG.warn(e.getMessage(), e);
                ScheduledTask.LOG.warn("Will retry scheduled task " + owner.getTaskName() + " in 10 minutes", e);

                try {
                    Thread.sleep(ScheduledTask.RETRY_INTERVAL_MS);
                } catch (InterruptedException ex) {
                    ScheduledTask.LOG.error(e.getMessage(), e);
                }
            }
        }
    }
}
