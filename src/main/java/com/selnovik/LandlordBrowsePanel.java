/*
 * Browse screen for landlords, with a status filter combo at the top, the sortable landlord list
 * in the centre and view, new and delete buttons on the right. Button clicks reach viewSelected,
 * createNew and deleteSelected through one LandlordActionListener. Combo changes go through
 * FilterChangeListener, which reads this panel's combo and list fields directly. The status choice
 * is stored under one user-setting key, so restoreFilter reapplies it on a visible panel, and
 * viewing hands a freshly fetched landlord to the navigator's LandlordEntry view.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;

public class LandlordBrowsePanel extends JPanel {
    
    
    /**
     * Must match the key FilterChangeListener writes with setUserSetting, or restoreFilter would
     * not find the saved status.
     */
    private static final String FILTER_PREF_KEY = "landlordFilter.landlordStatusFilter";
    
    private static Logger LOG = LoggerFactory.getLogger(LandlordBrowsePanel.class);

    
    LandlordListPanel landlordList;

    JButton viewButton = new JButton();

    JButton newButton = new JButton();

    JButton deleteButton = new JButton();

    private LandlordWorkarea navigator;
    
    private FilterChangeListener filterListener;

    ColoredChoiceComboBox statusCombo = new ColoredChoiceComboBox("All", true);

    public LandlordBrowsePanel(LandlordWorkarea navigator) {
        this.navigator = navigator;
        // The navigator also serves as the list's UI context; setOwner gives the list a way back
        // to this panel, whose viewSelected its loadData calls.
        this.landlordList = new LandlordListPanel(navigator);
        landlordList.setOwner(this);

        setLayout(new BorderLayout());

        statusCombo.setSelectedItem("All");
      
        JPanel filterPanel = new JPanel();
        filterPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
 
        filterPanel.add(new JLabel("Filters: "));
        filterPanel.add(new JLabel("Status"));
        filterPanel.add(statusCombo);
        filterPanel.setBackground(UiColors.PANEL_BACKGROUND);
        add(filterPanel, BorderLayout.NORTH);

        add(landlordList);

        // Several rows can be selected so that delete and email can act on a batch.
        landlordList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        Vector buttons = new Vector();
        buttons.add(viewButton);
        buttons.add(newButton);
        buttons.add(deleteButton);

        ButtonIcons.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
        ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
        ButtonIcons.styleButton(deleteButton, "tabbedPanel/deleteTabbedButton");

        add(UiUtil.createButtonPanel(buttons), BorderLayout.EAST);
      
        LandlordActionListener landlordActionListener = new LandlordActionListener(this, navigator);
        viewButton.addActionListener(landlordActionListener);
        newButton.addActionListener(landlordActionListener);
        deleteButton.addActionListener(landlordActionListener);

        // The filter listener is added only after the combo got its initial "All" selection, so
        // that selection fires no filter change during construction.
        filterListener = new FilterChangeListener(this, navigator);
        statusCombo.addActionListener(filterListener);
        
    }

    @Override
    public void setVisible(boolean visible) {
        try {
            UiUtil.clearBusy();

            // The list is reloaded only while SharedFlags.active is false, and this happens on
            // both showing and hiding; the visibility change itself happens in either case.
            if (SharedFlags.active == true) {
            } else {
                landlordList.refresh();
            }
            super.setVisible(visible);

        } catch (Exception ex) {
            ExceptionHandler.handleException(ex, navigator);
        } finally {
            // Runs in finally so the cursor is restored even when refresh throws and the error
            // goes to ExceptionHandler.
            UiUtil.restoreCursorIfIdle();
        }

    }

   public void restoreFilter() {

        // While the panel is hidden, no filter is reapplied and no refresh happens.
        if (!isVisible()) {
            return;
        }

        // The listener is detached while the combo is set from the stored preference, so that
        // change neither writes the setting back nor triggers its own refresh; it is reattached
        // before the single refresh below.
        statusCombo.removeActionListener(filterListener);
        
        Link pref = UserSession.getUserPreference(FILTER_PREF_KEY);
        // With no stored preference the combo keeps its current item, and that item still becomes
        // the list filter.
        if (pref != null) {
            statusCombo.setSelectedItem(pref.getValue().toString());
        }

        landlordList.loadPreference(statusCombo.getSelectedItem().toString());

        statusCombo.addActionListener(filterListener);
        landlordList.refresh();
        
    }

    private void openEntryEditor() {
        navigator.selectView("LandlordEntry");
        navigator.resetState();
        navigator.refreshEntry();
        navigator.showView("LandlordEntry");
    }

    void deleteSelected() {

        // With zero selected rows an error is shown and the method returns before any confirmation
        // dialog.
        if (landlordList.getSelectedRowCount() <= 0) {
            MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
            return;
        }

        int ans;
        if (landlordList.getSelectedRowCount() == 1) {
            ans = MessageDialogs2.showWarning("Are you sure you want to delete this entry ?");
        } else {
            ans = MessageDialogs2.showWarning("Are you sure you want to delete these entries ?");
        }

        // Only OK continues; No or closing the dialog cancels the delete.
        if (ans != JOptionPane.YES_OPTION) {
            return;
        }

        UiUtil.clearBusy();

        int selected[] = landlordList.getSelectedRows2();
        AccessPermissions permissions = ServiceLocator.getInjector().getInstance(AccessPermissions.class);
        for (int i = 0; i < selected.length; i++) {

            Landlord landlord = landlordList.getLandlordAt(selected[i]);
            // Every selected landlord is checked first. The first one still in use stops the whole
            // batch, and its display name appears in the message.
            if (permissions.isLandlordInUse(landlord.getID())) {
                MessageDialogs.showError("Cannot delete these entries because one \n"
                        + "landlord (" + landlord.getDisplayName()
                        + ") is still\n"
                        + "referenced by another section of the application.",
                                         "Error Deleting Landlord");
                return;
            }
        }

        ChargeRepository repository = ServiceLocator.getInjector().getInstance(ChargeRepository.class);
        for (int i = 0; i < selected.length; i++) {
            Landlord landlord = landlordList.getLandlordAt(selected[i]);
            repository.isLocked(landlord.getID());
        }

        // Reapplies the stored filter and refreshes the list, but only if the panel is visible.
        restoreFilter();

    }

    public boolean viewSelected() {
        // A negative row index means nothing is selected, so the method reports false to its
        // caller.
        if (landlordList.getSelectedRow2() < 0) {
            MessageDialogs.showError("You must first select which landlord to view", "No Landlord Selected");
            return false;
        }

        UiUtil.clearBusy();

        // getSelectedLandlord reads the landlord again from the repository by ID, so the entry
        // panel gets the stored copy rather than the row object.
        Landlord landlord = landlordList.getSelectedLandlord();
        navigator.getEntryPanel("LandlordEntry").setLandlord(landlord);

        openEntryEditor();
        return true;
    }

    void createNew(ActionEvent e) {
        navigator.getLandlordPanel().onNew(e);
    }

    public void printList() {
        // Column COL_DATA holds each row's Landlord object, so the report is built from every
        // listed landlord, not only the selected ones.
        ReportPrinter.printReport(this, ReportHelper.findReportFile("LandlordListPrint.xml"),
                                  LandlordReports.landlordTable(TableModelUtils.getColumnValues(landlordList.getTableModel(), LandlordListPanel.COL_DATA)));
    }

    public void emailSelected(UiContext context) {
        Vector<Landlord> landlords = landlordList.getSelectedLandlords();
        if (landlords.size() <= 0) {
            MessageDialogs.showError("You must first select which landlord to email", "No Landlord Selected");
            return;
        }

        Vector addresses = new Vector();
        // Landlords without an email are skipped. For example, three selected landlords with two
        // addresses show the Missing Emails warning and still open the window with those two; zero
        // addresses stop with an error instead.
        for (Iterator iter = landlords.iterator(); iter.hasNext();) {
            Landlord element = (Landlord) iter.next();
            if (element.hasEmail()) {
                addresses.add(element.getEmail());
            }
        }

        if (addresses.size() == 0) {
            MessageDialogs.showError("None of the selected landlords have an email address.", "No Valid Emails");
            return;
        } else if (addresses.size() != landlords.size()) {
            MessageDialogs.showValidationWarning("Some of the selected landlords have no email.", "Missing Emails");
        }
        EmailSender.openEmailWindow(addresses, context);

    }
    
}
