/*
 * Record pairing a string key with a string value. The int constructor and setter turn numbers
 * into decimal text, and getIntValue or getBooleanValue parse that text back.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;

public class KeyValue extends BaseRecord {

    private String key = "";
    private String value = "";

    public KeyValue() {
    }

    public KeyValue(String key) {
        this.key = key;
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValue(String key, int value) {
        this.key = key;
        this.value = Integer.toString(value);
    }

    /**
     * Empty when either side is null or blank, so a key with no value counts as empty.
     */
    @Override
    public boolean isEmpty() {
        if (TextUtils.isNullOrBlank(key)) {
            return true;
        }
        if (TextUtils.isNullOrBlank(value)) {
            return true;
        }
        return false;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Integer.parseInt throws NumberFormatException for blank or non-integer text such as "" or
     * "4.5".
     */
    public int getIntValue() {
        return Integer.parseInt(value);
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; any other text, null
     * included, gives false.
     */
    public boolean getBooleanValue() {
        return Boolean.parseBoolean(value);
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Stores value.toString(), so a null argument throws NullPointerException.
     */
    public void setValue(Object value) {
        this.value = value.toString();
    }

    public void setValue(int value) {
        this.value = Integer.toString(value);
    }

}
