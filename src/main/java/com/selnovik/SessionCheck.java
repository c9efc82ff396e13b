package com.selnovik;

/**
 * Whether the session still has its user (after a restore the user is read again from the
 * restored database, and is missing when that database does not hold it).
 */
public class SessionCheck {

    public static boolean isValid() {
        return SessionStore.getInstance().get("User") != null;
    }
}
