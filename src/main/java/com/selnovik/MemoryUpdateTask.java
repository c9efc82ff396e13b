package com.selnovik;

/**
 * Runnable class for live updating the memory usage meter
 */
class MemoryUpdateTask implements Runnable {
    final MemoryTimerListener listener;

    MemoryUpdateTask(MemoryTimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // This runs on the event dispatch thread, and the meter only changes while it is showing.
        listener.panel.updateMemoryUsage();
    }
}
