package com.selnovik;

/** Runnable class for live updating of the up time parameter */
class UptimeUpdateTask implements Runnable {
    final UptimeTimerListener listener;

    UptimeUpdateTask(UptimeTimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // This runs on the event dispatch thread and reaches the panel through the listener.
        listener.panel.updateUptime();
    }
}
