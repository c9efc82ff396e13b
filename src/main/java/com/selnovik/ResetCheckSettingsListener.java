/*
 * Asks for confirmation, then overwrites the check layout text fields and font combos of a
 * CheckPreferences panel with fixed values.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import com.drarara.ui.UiContext;

class ResetCheckSettingsListener extends BusyGuardedActionListener{

    final CheckPreferences owner;

    public ResetCheckSettingsListener(CheckPreferences owner, final UiContext env) {
        super(env, true);
        this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent event) {
        int option = MessageDialogs2.showWarning("Are you sure you want to reset the Check Printing Settings?");

        // Only a NO_OPTION answer stops the reset. Any other value returned by the dialog goes on
        // to overwrite the fields.
        if (option == JOptionPane.NO_OPTION) { // no
            return;
        }

        // Values are only placed into the on-screen controls. Nothing is written to user settings
        // here, so they remain edits until the owner panel saves them.
        owner.dateXField.setText("500");
        owner.dateYField.setText("50");
        // The int is autoboxed to an Integer item for the font combo's selection.
        owner.dateFontCombo.setSelectedItem(9);
        owner.payeeXField.setText("70");
        owner.payeeYField.setText("80");
        owner.payeeFontCombo.setSelectedItem(11);
        owner.memoXField.setText("70");
        owner.memoYField.setText("190");
        owner.memoFontCombo.setSelectedItem(10);
        owner.amountXField.setText("500");
        owner.amountYField.setText("88");
        owner.amountFontCombo.setSelectedItem(11);
        owner.amountWordsXField.setText("70");
        owner.amountWordsYField.setText("120");
        owner.amountWordsFontCombo.setSelectedItem(11);
        owner.signatureXField.setText("400");
        owner.signatureYField.setText("155");
        owner.signatureWidthField.setText("200");
        owner.signatureHeightField.setText("55");
        owner.spacerHeightField.setText("65");
        owner.lineItemsXField.setText("75");
        owner.lineItemsYField.setText("200");
        owner.voucherSpacerField.setText("120");
    }

}
