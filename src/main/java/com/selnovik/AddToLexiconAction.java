/*
 * Swing action that adds one word to the spell checker's temporary lexicon. A failure is reported
 * without forcing an exit, and then the controller is told the word was added.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddToLexiconAction extends AbstractAction
{
    private String word;
    final SpellCheckController controller;

    /** constructor */
    public AddToLexiconAction( SpellCheckController controller, String actionName, String word )
    {
        super(actionName);
        this.controller = controller;
        this.word = word;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        try
        {
            controller.spellChecker.getTempLexicon().addWord(word);
        }
        catch (Exception ex)
        {
            ErrorReporter.reportThrowable(ex, false);
        }

        // This runs even when addWord threw, so the controller is notified either way.
        controller.wordAdded(word);
    }
}
