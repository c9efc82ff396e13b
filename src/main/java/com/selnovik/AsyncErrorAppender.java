package com.selnovik;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Keeps only ERROR events and hands each formatted message to deliver on a new thread, so the
 * logging caller never waits on delivery.
 */
public abstract class AsyncErrorAppender extends AppenderBase<ILoggingEvent> {
    private PatternLayoutEncoder encoder = new PatternLayoutEncoder();
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public AsyncErrorAppender() {
        encoder.setContext(LogConfig.getLoggerContext());
        // The encoder is started here, but it only gets its output stream in start().
        encoder.setPattern("%date{dd-MMM-yyyy HH:mm:ss.SSS} %5p %m%n");
        encoder.start();
    }

    @Override
    public void start() {
        try {
            // Binds the encoder to the shared buffer before the appender starts accepting events.
            encoder.init(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.start();
    }

    /**
     * Synchronized because every event goes through one buffer. Encode, read and reset must not
     * interleave between threads.
     */
    public synchronized void appendEvent(final ILoggingEvent event) {
        if (!event.getLevel().isGreaterOrEqual(Level.ERROR)) {
            return; // only errors
        }
        // An error logged while an error is delivered (a failing mail or database read) would
        // start another delivery, and so on without end; it stays in the other logs.
        if (Thread.currentThread() instanceof AppenderSendThread) {
            return;
        }

        try {
            encoder.doEncode(event);
            buffer.flush();
            String msg = buffer.toString();
            // Reset so the next event's text does not include this one.
            buffer.reset();

            // only errors get here; deliver them on a separate thread
            new AppenderSendThread(this, msg, event).start();
        } catch (Exception e) {
            // Failures go to standard error, not through the logger, so they never re-enter this
            // appender.
            e.printStackTrace();
        }
    }

    /**
     * Called off the logging thread, one thread per error. Implementations may run concurrently.
     */
    protected abstract void deliver(String message, Level logLevel);

    public void append(ILoggingEvent object) {
        appendEvent(object);
    }
}
