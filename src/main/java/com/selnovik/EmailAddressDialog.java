/*
 * Shows a dialog that lists people in a PersonTable, filtered by a contact-type combo, and hands
 * back the addresses the user selected. createContentPanel builds the combo and the table together
 * and wires ContactTypeListener to the combo, so a new choice refreshes the table.
 * setVisible(true) refreshes the table again before showing. The Landlords choice is offered only
 * when UserSession.isRoleZeroOrOne() is true. The static matchesSelectedType lets other code in
 * the package test a kind against the current combo choice without reaching the private combo.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class EmailAddressDialog extends ButtonDialog {

    static final String[] COLUMN_NAMES = new String[]{"Name", "Email", "Type of Contact"};
    private static final String ALL_LABEL = "All";
    private static final String CONTACTS_LABEL = "Contacts";
    private static final String LANDLORDS_LABEL = "Landlords";
    private static final String TENANTS_LABEL = "Tenants";
    private static final String VENDORS_LABEL = "Vendors";
    private static final String[] ALL_TYPE_LABELS = new String[]{ALL_LABEL, CONTACTS_LABEL, LANDLORDS_LABEL, TENANTS_LABEL, VENDORS_LABEL};
    private static final String[] TYPE_LABELS_NO_LANDLORDS = new String[]{ALL_LABEL, CONTACTS_LABEL, TENANTS_LABEL, VENDORS_LABEL}; //does not have LANDLORDS
    private JComboBox<String> typeCombo;

    /**
     * Package-visible so ContactTypeListener can refresh it; it stays null until
     * createContentPanel runs, so refresh, setVisible and getSelectedContacts all depend on that
     * call.
     */
    PersonTable contactList;
    private UiContext owner;

    public EmailAddressDialog(Point location, UiContext parent) {
        super(null, parent);
        owner = parent;
        setSize(800, 600);
        setLocation(location);
    }

    @Override
    public String getSaveIconKey() {
        return "dialogs/select";
    }

    @Override
    public String getDialogTitle() {
        return "Email Addresses";
    }

    /**
     * Delegates to the table, so it is only usable after createContentPanel has built contactList.
     */
    public ArrayList<String> getSelectedContacts() {
        return contactList.getNonEmptySelectedAddresses();
    }

    @Override
    public JPanel createContentPanel(UiContext parent) {
        final JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout(5, 5));

        // The role check decides which label array the combo gets, so users outside roles zero and
        // one never see a Landlords choice to filter by.
        final boolean allowLandlord = UserSession.isRoleZeroOrOne();
        if (allowLandlord) {
            typeCombo = new JComboBox<String>(ALL_TYPE_LABELS);
        } else {
            typeCombo = new JComboBox<String>(TYPE_LABELS_NO_LANDLORDS);
        }

        contactList = new PersonTable(this, parent);

        StyledFormPanel formPanel = new StyledFormPanel();
        formPanel.addLabeledField("Type of Contact", typeCombo);
        formPanel.nextLine();

        panel.add(formPanel.getBuilder().getPanel(), BorderLayout.NORTH);
        panel.add(contactList);

        // The listener is attached only after contactList exists, because its action refreshes
        // that table; true is passed as its dirtiness flag.
        typeCombo.addActionListener(new ContactTypeListener(this, parent, true));

        return panel;
    }

    /**
     * @param visibility is true if this window is to present immediately after return, false if the window is to be
     *                   presented at some later time.
     */
    @Override
    public void setVisible(boolean visibility) {
        // Clearing the busy state first keeps a refresh that fails from leaving the busy indicator
        // up.
        try {
            UiUtil.clearBusy();

            // While SharedFlags.active is set, the table is shown without a refresh; hiding the
            // dialog never refreshes.
            if (!SharedFlags.active) {
                if (visibility) {
                    contactList.refresh();
                }
            }

            super.setVisible(visibility);
        } catch (Exception e) {
            // A failure in refresh or in showing goes to the central handler with the owner
            // context instead of reaching the caller.
            ExceptionHandler.handleException(e, owner);
        } finally {
            // Runs on success and failure alike, so the cursor is restored even after an
            // exception.
            UiUtil.restoreCursorIfIdle();
        }
    }

    private boolean matchesSelectedType(String kind) {
        // A plain string match against the selected label, so a kind matches "All" only if it is
        // literally "All"; kind must not be null, while a null selection just yields false.
        return kind.equals((String) typeCombo.getSelectedItem());
    }

    static boolean matchesSelectedType(EmailAddressDialog dialog, String kind) {
        return dialog.matchesSelectedType(kind);
    }

    @Override
    public void handleAction(ActionEvent event) {
        super.handleAction(event);
    }

    /**
     * Goes through the overridden setVisible, so hiding also clears the busy state and restores
     * the cursor.
     */
    final void hideDialog() {
        setVisible(false);
    }
}
