package com.selnovik;

import ch.qos.logback.classic.Level;

/**
 * An error appender whose subclass receives each formatted error message (off the logging thread)
 * in append.
 */
public abstract class AbstractAppender extends AsyncErrorAppender {

    protected abstract void append(String message, Level level);

    @Override
    protected void deliver(String message, Level logLevel) {
        append(message, logLevel);
    }
}
