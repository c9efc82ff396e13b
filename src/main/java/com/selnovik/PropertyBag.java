/*
 * Holds two ints, count and level, and a value that the property methods treat as a HashMap from
 * String names to objects. A random UUID is set once at construction and no setter changes it.
 */
package com.selnovik;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

public class PropertyBag implements Serializable, Request {
    private UUID uuid;
    private int count;
    private int level;
    private Object value;

    public PropertyBag(int count, int level) {
        this(count, level, null);
    }

    public PropertyBag(int count, int level, Object value) {
        uuid = UUID.randomUUID();
        this.count = count;
        this.level = level;
        this.value = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Requires value to be a HashMap: a null value gives NullPointerException, and any other type
     * gives ClassCastException.
     */
    public Object getProperty(String name) {
        return ((HashMap)value).get(name);
    }

    /**
     * Creates the map on first use; for example, new PropertyBag(3, 1) followed by
     * setProperty("tenantID", 7) makes getPropertyInt return 7 and getPropertyString return "7".
     */
    public void setProperty(String name, Object property) {
        if (value == null) {
            value=new HashMap();
        }
        ((HashMap)value).put(name, property);
    }

    /**
     * A missing name makes get return null, so toString here, or unboxing in the two methods
     * below, throws NullPointerException.
     */
    public String getPropertyString(String name) {
        return ((HashMap)value).get(name).toString();
    }

    public int getPropertyInt(String name) {
        return (Integer)((HashMap)value).get(name);
    }

    public boolean getPropertyBoolean(String name) {
        return (Boolean)((HashMap)value).get(name);
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public UUID getUuid() {
        return uuid;
    }
}
