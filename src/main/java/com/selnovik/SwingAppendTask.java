/*
 * Appends one formatted log line to the end of the owner's text pane, red for errors and black
 * otherwise; SwingLogAppender posts it to the Swing event thread.
 */
package com.selnovik;

import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyledDocument;

class SwingAppendTask implements Runnable {
    final SwingLogAppender owner;
    final String text;
    final boolean isError;

    SwingAppendTask(SwingLogAppender owner, String text, boolean isError) {
        this.owner = owner;
        this.text = text;
        this.isError = isError;
    }

    public void run() {
        insertText(owner.textPane.getStyledDocument(), text, getStyle());
    }

    private SimpleAttributeSet getStyle() {
        return isError ? SwingLogAppender.redStyle : SwingLogAppender.blackStyle;
    }

    private void insertText(StyledDocument doc, String text, SimpleAttributeSet style) {
        try {
            // Inserting at doc.getLength() appends, and invokeLater runs tasks in posting order,
            // so lines appear in the order they were logged.
            doc.insertString(doc.getLength(), text, style);
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
    }
}
