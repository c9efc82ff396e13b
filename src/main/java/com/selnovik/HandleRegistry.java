/*
 * Keeps a static map from names to ScheduledTask handles so code can register a task, look it up
 * later and stop it by name, with every method synchronized on the class.
 */
package com.selnovik;

import java.util.concurrent.ConcurrentHashMap;

public class HandleRegistry {

    private final static ConcurrentHashMap<String, ScheduledTask> handles
            = new ConcurrentHashMap();

    public static synchronized ScheduledTask find(String name) {

        return handles.get(name);
    }

    public static synchronized ScheduledTask register(String name, ScheduledTask value) {

        return handles.put(name, value);
    }

    /**
     * An unregistered name makes get return null and stop throw NullPointerException; a stopped
     * task stays in the map.
     */
    public static synchronized void shutdown(String name) {

        ScheduledTask thread = handles.get(name);
        thread.stop();
    }

}
