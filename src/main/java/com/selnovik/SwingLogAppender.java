/*
 * A Logback appender that formats each event into an in-memory buffer as timestamp, level padded
 * to five characters, message and newline, then shows it in a JTextPane, red for ERROR and black
 * for anything lower. Formatting happens on the logging thread under the instance lock, and
 * insertion is handed to the Swing event thread through SwingAppendTask.
 */
package com.selnovik;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class SwingLogAppender extends AppenderBase<ILoggingEvent> {
    private PatternLayoutEncoder encoder = new PatternLayoutEncoder();
    /**
     * One buffer is shared by every call; appendEvent is synchronized so two threads never mix
     * their bytes before the reset.
     */
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    JTextPane textPane;

    static final SimpleAttributeSet blackStyle = new SimpleAttributeSet();
    static final SimpleAttributeSet redStyle = new SimpleAttributeSet();

    static {
        StyleConstants.setForeground(blackStyle, Color.BLACK);
        StyleConstants.setForeground(redStyle, Color.RED);
    }

    public SwingLogAppender() {
        encoder.setContext(LogConfig.getLoggerContext());
        encoder.setPattern("%date{dd-MMM-yyyy HH:mm:ss.SSS} %5p %m%n");
        encoder.start();
    }

    public void setTextPane(JTextPane pane) {
        this.textPane = pane;
    }

    @Override
    public void start() {
        try {
            encoder.init(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.start();
    }

    public synchronized void appendEvent(final ILoggingEvent event) {
        try {
            // ERROR is the highest classic level, so in practice only ERROR lines turn red.
            boolean isError = event.getLevel().isGreaterOrEqual(Level.ERROR);
            encoder.doEncode(event);
            buffer.flush();
            String msg = buffer.toString();
            buffer.reset();

            // Events that arrive while no pane is set are encoded and then dropped, not queued.
            if (textPane != null) SwingUtilities.invokeLater(new SwingAppendTask(this, msg, isError));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void append(ILoggingEvent object) {
        appendEvent(object);
    }
}
