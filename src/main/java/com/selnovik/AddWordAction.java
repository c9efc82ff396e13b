/*
 * Swing action that adds one word to the controller's user lexicon and then notifies the
 * controller. It does nothing at all when no user lexicon is set.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddWordAction extends AbstractAction
{
    private String word;
    final SpellCheckController controller;

    /** constructor */
    public AddWordAction( SpellCheckController controller, String actionName, String word )
    {
        super(actionName);
        this.controller = controller;
        this.word = word;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        // With no user lexicon the method returns before wordAdded, so the controller hears
        // nothing.
        if (controller.userLexicon == null)
            return;

        try
        {
            controller.userLexicon.addWord(word, 105, null);
        }
        catch (Exception ex)
        {
            ErrorReporter.reportThrowable(ex, false);
        }

        // This is reached even if addWord threw, because the error is only reported and never
        // rethrown.
        controller.wordAdded(word);
    }
}
