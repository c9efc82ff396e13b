package com.selnovik;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The scheduled tasks known by name; schedule runs a registered task again at the next time its
 * settings give.
 */
public class TaskScheduler {

    private static final ConcurrentHashMap<String, ScheduledTask> tasks = new ConcurrentHashMap<>();

    public static void register(ScheduledTask task) {
        tasks.put(task.getTaskName(), task);
    }

    /**
     * A name nothing registered is ignored.
     */
    public static void schedule(String taskName) {
        ScheduledTask task = tasks.get(taskName);
        if (task != null) {
            task.restart();
        }
    }
}
