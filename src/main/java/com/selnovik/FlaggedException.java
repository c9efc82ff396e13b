/*
 * Coded exception with a boolean flag; each constructor supplies its own code string, and the
 * one-argument form leaves the flag false.
 */
package com.selnovik;

public class FlaggedException extends CodedException {

    private boolean flagged = false;
    
    public FlaggedException(String message) {
        super("0404140332pm", message);
    }
    
    public FlaggedException(String message, boolean flagged) {
        super("0404140331pm", message);
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
