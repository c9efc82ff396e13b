package com.selnovik;

/**
 * The server's error reports: those of ErrorReporter, under the name the server uses.
 */
public class ErrorDialog extends ErrorReporter {

    public static void show(String message) {
        reportMessage(message);
    }

    public static void show(String message, boolean forceExit) {
        reportMessage(message, forceExit);
    }

    public static void show(String message, Throwable t) {
        reportMessage(message, t);
    }

    public static void show(String message, Throwable t, boolean forceExit) {
        reportMessage(message, t, forceExit);
    }
}
