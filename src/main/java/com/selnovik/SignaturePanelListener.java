/*
 * Routes clicks from the two SignaturePanel buttons by matching the event source, by identity,
 * against the panel's button fields. The get button opens the file browser, and the remove button
 * clears the signature.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class SignaturePanelListener extends ActionHandler {

    final SignaturePanel owner;

    public SignaturePanelListener(SignaturePanel owner, UiContext ui) {
        // true is the suppressWhenProcessing flag of ActionHandler.
        super(ui, true);
        this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent e) {
        Object src = e.getSource();
        // Events from any other source are ignored.
        if (src == owner.getButton) {
            owner.browseSignature();
        } else if (src == owner.removeButton) {
            owner.clearSignature();
        }
    }
}
