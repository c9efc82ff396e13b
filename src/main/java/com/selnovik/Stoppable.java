package com.selnovik;

/**
 * A service that can be stopped.
 */
public interface Stoppable {

    void stopService();
}
