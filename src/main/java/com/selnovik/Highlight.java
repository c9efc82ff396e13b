/*
 * Tracks one highlighted span in the controller's text component. The start is a document
 * Position, so it shifts as text is edited before it, while the length is a plain stored count.
 * The highlighter tag returned on creation is kept so that the span can later be resized or
 * removed.
 */
package com.selnovik;

import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

class Highlight
{
    protected Object highlightTag;
    protected Position position;
    protected int length;
    final SpellCheckController controller;

    public Highlight( SpellCheckController controller, String text, int position ) throws BadLocationException
    {
        this.controller = controller;

        // createPosition throws BadLocationException for an offset outside the document, so no
        // highlight is added in that case.
        this.position = controller.textComponent.getDocument().createPosition(position);

        highlightTag = controller.textComponent.getHighlighter().addHighlight(position, 
            position + text.length(), controller.highlightPainter);

        this.length = text.length();
    }

    public int getLength()
    {
        return length;
    }

    public int getOffset()
    {
        return position.getOffset();
    }

    public String getText()
    {
        String text = "";

        try
        {
            text = controller.textComponent.getText(position.getOffset(), length);
        }
        catch (BadLocationException e)
        {
            ErrorReporter.reportThrowable(e, false);
        }

        return text;
    }

    public void remove()
    {
        controller.textComponent.getHighlighter().removeHighlight(highlightTag);
        // A length of zero makes getText return an empty string afterwards.
        length = 0;
    }

    public void setLength( int length ) throws BadLocationException
    {
        this.length = length;

        // The current, possibly shifted offset is used here: a span created at 10 that has had 3
        // characters inserted before it is resized from 13.
        int off = getOffset();

        controller.textComponent.getHighlighter().changeHighlight(highlightTag, off, off + length);
    }

    public void setPosition( int position ) throws BadLocationException
    {
        // Only the stored position moves; the painted highlight keeps its old range until
        // setLength repaints it from the new offset.
        this.position = controller.textComponent.getDocument().createPosition(position);
    }
}
