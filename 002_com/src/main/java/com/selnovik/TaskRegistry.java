package com.selnovik;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The server jobs started by name.
 */
public class TaskRegistry {

    private static final ConcurrentHashMap<String, ScheduledJob> jobs = new ConcurrentHashMap<>();

    public static void register(String name, ScheduledJob job) {
        jobs.put(name, job);
    }
}
