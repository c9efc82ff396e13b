package com.selnovik;

/**
 * A named setting value, such as a user preference row (userPreference table) or a saved table
 * layout entry; the name is the key.
 */
public class Link extends KeyValue {

    public Link() {
    }

    /**
     * A new setting with an empty value.
     */
    public Link(String name) {
        this(name, "");
    }

    public Link(String name, String value) {
        setKey(name);
        setValue(value);
    }

    public String getName() { return getKey(); }

    public void setName(String name) { setKey(name); }

    public String getStringValue() { return getValue(); }

    /**
     * Stores the value as its text.
     */
    public void setValue(Object value) { setValue(String.valueOf(value)); }

    /**
     * The value read as a whole number; throws NumberFormatException when it is not one.
     */
    public int getIntValue() { return Integer.parseInt(getValue().trim()); }
}
