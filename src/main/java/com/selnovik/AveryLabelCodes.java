/*
 * Holds a fixed array of two label code strings for lookup.
 */
package com.selnovik;

public class AveryLabelCodes {

    public static final String[] CODES = {
        "5160",
        "8160"
    };

    public AveryLabelCodes() {
    }

}
