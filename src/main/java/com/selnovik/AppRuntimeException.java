/*
 * Unchecked exception whose message always gets the prefix "Error : ".
 */
package com.selnovik;

@SuppressWarnings("serial")
public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String aMessage) {
        super("Error : " + aMessage);
    }

    /**
     * The message and trace are joined before the prefix is added, so ("a", "b") gives "Error : a
     * : b".
     */
    public AppRuntimeException(String aMessage, String stackTrace) {
        this(aMessage + " : " + stackTrace);
    }
}
