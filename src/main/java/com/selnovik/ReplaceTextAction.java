/*
 * Swing action that replaces a span of the controller's text component with the event's action
 * command, after first dropping the highlight at that offset. The action is named after the new
 * word, which a button or menu item uses as its default command.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

class ReplaceTextAction extends AbstractAction
{
    private int offset;
    private int length;
    final SpellCheckController controller;

    /** constructor */
    public ReplaceTextAction( SpellCheckController controller, String newWord, int offset, int newLength )
    {
        super(newWord);
        this.controller = controller;
        this.offset = offset;
        // newLength is the number of characters removed at offset, not the length of the new word.
        this.length = newLength;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        controller.removeHighlightAt(offset);

       AttributeSet attrs = null;
       
       // The styling of the character at offset is read before removal so that the inserted word
       // keeps it; a plain document inserts with null attributes.
       if (controller.textComponent.getDocument() instanceof StyledDocument)
       {
          attrs = ((StyledDocument) controller.textComponent.getDocument()).getCharacterElement(
             offset).getAttributes();
       }

        try 
        {
            // Remove must run before insert at the same offset, because the reverse order would
            // delete part of the new word.
            controller.textComponent.getDocument().remove(offset, length);
            controller.textComponent.getDocument().insertString(offset, e.getActionCommand(), attrs);
        } 
        catch (BadLocationException ex) 
        {
            ErrorReporter.reportThrowable(ex, false);
        }
    }
}
