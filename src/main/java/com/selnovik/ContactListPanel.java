/*
 * Adapts the generic context button panel to the contacts work area. It forwards new, view, save,
 * print, email and back-to-list actions to ContactWorkArea and switches the title between the list
 * and entry texts.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.ContextButtonPanel;

public class ContactListPanel extends ContextButtonPanel {

    protected static final String LIST_TITLE = "Contact List";
    protected static final String ENTRY_TITLE = "Contact Entry";
    private ContactWorkArea workArea;
    private JButton emailButton;

    public ContactListPanel(ContactWorkArea workArea) {
        super(workArea);

        this.workArea = workArea;

        setContextText(LIST_TITLE);

    }

    @Override
    public void onButtonsReady(Vector<JButton> buttons, UiContext context) {
        emailButton = new JButton("email");
        buttons.add(emailButton);
        emailButton.addActionListener(new EmailButtonListener2(this, context, true));
    }

    @Override
    public boolean isSaveAllowed() {
        // The save itself happens here as a side effect, and the check then always allows it.
        workArea.saveEntry();
        return true;
    }

    @Override
    public boolean isFormValid() {
        return workArea.isEntryValid();
    }

    @Override
    public void onNew(ActionEvent e) {
        super.onNew(e);
        workArea.selectPanel(ContactWorkArea.ENTRY_KEY);
        workArea.newEntry();
        setContextText(ENTRY_TITLE);
        // Called after the reset, so a fresh blank form does not count as unsaved.
        markSaved();

    }

    @Override
    public void viewItem() {
        // super.viewItem runs only when a contact was actually opened; viewCurrentContact returns
        // false on the entry panel or when no row is selected.
        if (workArea.viewCurrentContact()) {
            super.viewItem();
        }
    }

    @Override
    public void goToList(boolean save) {
        super.goToList(save);
        workArea.selectPanel(ContactWorkArea.LIST_KEY);
        markSaved();
        setListState();
        setContextText(LIST_TITLE);
        // Refresh comes after switching to the list, so ContactWorkArea.refresh reloads the list
        // rather than the entry.
        workArea.refresh();

    }

    @Override
    public void onPrint(ActionEvent e) {
        super.onPrint(e);
        workArea.printCurrent();

    }

    void onEmailClicked(ActionEvent e) {
        workArea.emailCurrent();
    }

}
