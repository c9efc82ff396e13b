package com.selnovik;

import java.awt.event.ActionEvent;

/**
 * Tells the connection listeners that a user logged in (0) or out (1); the source is the user id.
 */
public class UserConnectionEvent extends ActionEvent {

    public UserConnectionEvent(int type, int userId) {
        super(Integer.valueOf(userId), ACTION_PERFORMED, String.valueOf(type));
    }
}
