/*
 * Carries one formatted error message and its event to a new thread, whose run hands the message
 * and the event's level to the owner's deliver.
 */
package com.selnovik;

import ch.qos.logback.classic.spi.ILoggingEvent;

class AppenderSendThread extends Thread {
    final String message;
    final ILoggingEvent event;
    final AsyncErrorAppender owner;

    AppenderSendThread(AsyncErrorAppender owner, String msg, ILoggingEvent event) {
        this.owner = owner;
        this.message = msg;
        this.event = event;
    }

    @Override
    public void run() {
        owner.deliver(message, event.getLevel());
    }
}
