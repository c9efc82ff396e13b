/*
 * Wraps a HashMap from string keys to any object; get returns null both for missing keys and
 * stored nulls, which contains tells apart.
 */
package com.selnovik;

import java.util.HashMap;

public class KeyValueStore {

    private HashMap<String, Object> values = new HashMap<String, Object>();

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }
}
