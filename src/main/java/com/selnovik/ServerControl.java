package com.selnovik;

/**
 * Control of the running network server: stopping it and disconnecting users.
 */
public interface ServerControl {

    void disconnectOtherUsers(int userId);

    void stopServer();

    void disconnectUsers(int[] userIds);

    default void shutdown() {
        stopServer();
    }

    default void disconnectAllExcept(int userId) {
        disconnectOtherUsers(userId);
    }

    default void disconnectUserTypes(int[] userIds) {
        disconnectUsers(userIds);
    }
}
