/*
 * Static registry that pairs request UUIDs with TaskResult objects. take returns an entry and
 * removes it, and returns null for an unknown ID.
 */
package com.selnovik;

import java.util.HashMap;
import java.util.UUID;

public class PendingRequests {

    private static final HashMap<UUID, TaskResult> pending = new HashMap<UUID, TaskResult>();

    public static TaskResult take(UUID id) {
        TaskResult r = pending.get(id);
        pending.remove(id);
        return r;
    }

    public static void put(UUID id, TaskResult task) {
        pending.put(id, task);
    }

    public static boolean contains(UUID id) {
        return pending.containsKey(id);
    }
}
