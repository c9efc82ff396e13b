package com.selnovik;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class MaxLengthDocument extends PlainDocument {

    final ImageThumbnailPanel thumbnail;

    MaxLengthDocument(ImageThumbnailPanel thumbnail)
    {
        this.thumbnail = thumbnail;
    }

    /**
     * Rejects the insertion with a beep if the result would exceed the maximum label length.
     */
    @Override
    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
    {
        StringBuffer buf = new StringBuffer(getText(0, getLength()));
        buf.insert(offset, str);

        // Insertion is refused if the resulting text would be longer than the maximum label
        // length. In that case the keystroke or paste just beeps.
        if (buf.length() > ImageThumbnailPanel.MAX_LABEL_LENGTH) {
            Toolkit.getDefaultToolkit().beep();

            return;
        }

        super.insertString(offset, str, a);
    }
}
