/*
 * Shows the contact table under a contact type filter, with view, new and delete buttons at the
 * side. ContactToolbarListener routes the buttons here, ContactFilterListener reacts to filter
 * changes, and the table's row activation calls viewSelectedContact. Opening or creating a contact
 * loads a Payee into the work area's ContactEntryTab and switches to the entry panel. Deleting and
 * emailing act on every selected row. refresh detaches the filter listener while it reloads the
 * types and restores the saved filter.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;

public class ContactListView extends JPanel {
	
	private final static Logger log = LoggerFactory.getLogger(ContactListView.class);


	ContactTablePanel table; 
	JButton viewButton = new JButton();
	JButton newButton = new JButton();
	JButton deleteButton = new JButton();
   
	
	private ContactWorkArea workArea;
	ContactFilterComboBox typeFilter = new ContactFilterComboBox();
	private ContactFilterListener filterListener;
	
	/**
	 * ContactFilterListener writes the same key, so the last chosen type is restored on refresh.
	 */
	private static final String TYPE_FILTER_KEY = "contactFilter.typeFilter";
	
	
	public ContactListView(ContactWorkArea wA) {
		
		workArea = wA;
		table = new ContactTablePanel(wA);
		table.setListView(this);
	
		
		setLayout(new BorderLayout());

		JPanel filterPanel = new JPanel();
		filterPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		filterPanel.add(new JLabel("Filters: "));
		
		typeFilter.setSelectedType("All");
		filterPanel.add(new JLabel("Contact Type"));
		filterPanel.add(typeFilter);
	    
		filterPanel.setBackground(UiColors.PANEL_BACKGROUND);
	
	    add(filterPanel, java.awt.BorderLayout.NORTH);
	    add(table);
	    
	    // Multiple selection lets delete and email act on several contacts at once.
	    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	    
	    Vector <JButton> buttons = new Vector <JButton>();
	    
	    buttons.add(viewButton);
	    buttons.add(newButton);
	    buttons.add(deleteButton);
	    
	    ButtonIcons.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
	    ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
	    ButtonIcons.styleButton(deleteButton, "tabbedPanel/deleteTabbedButton");
	    
	    
	   	add(UiUtil.createButtonPanel(buttons), java.awt.BorderLayout.EAST);

	   	ContactToolbarListener toolbarListener = new ContactToolbarListener(this, wA);
	   	
		viewButton.addActionListener(toolbarListener);
		newButton.addActionListener(toolbarListener);
		deleteButton.addActionListener(toolbarListener);
		

		filterListener = new ContactFilterListener(this, wA);
		
		typeFilter.addActionListener(filterListener);
    
	}
	
	///////////////////////////////////////////////////////////////////////
	///////////////// listener methods  ///////////////////////////////////
	
	@Override
	public void setVisible(boolean visible)
	{
		
		try
		{
			// The table is reloaded before the panel becomes visible. On an exception the handler
			// reports it and super.setVisible is not reached, but the finally block still restores
			// the cursor.
			UiUtil.clearBusy();
			if (SharedFlags.active == false)
		    table.refresh();

			super.setVisible(visible);

		}
		catch (Exception e)
		{
			ExceptionHandler.handleException(e, workArea);
			return;
		}
		finally
		{
			UiUtil.restoreCursorIfIdle();
		}
		
	}
	
	public void refresh()
	{
	    // the filter's listener must not fire while its types are reloaded
	    typeFilter.removeActionListener(filterListener);
		typeFilter.refreshTypes();
		
		// With no stored preference, the selection left by refreshTypes stays in place; a
		// DefaultComboBoxModel selects its first entry, All.
		Link link = UserSession.getUserPreference(TYPE_FILTER_KEY);
		if(link != null) typeFilter.setSelectedType(link.getValue());
		
		table.loadPreference(typeFilter.getSelectedType());
			
		// A hidden view only records the filter, because setVisible reloads the table when it is
		// shown.
		if (isVisible())
			table.refresh();
										  
		typeFilter.addActionListener(filterListener);
	}
	
	
	///////////////////////////////////////////////////////////////////////
	/////////////////  utility methods    /////////////////////////////////
    
    private void showEntryForm()
    {
        workArea.selectPanel(ContactWorkArea.ENTRY_KEY);
        
        workArea.markSaved();
        workArea.showViewingState();
        workArea.showPanel(ContactWorkArea.ENTRY_KEY);
        

    }
	
	
	void deleteSelected(){
		
		
		// Returns early with an error when nothing is selected, when the user answers No, or when
		// ensureAuthorized fails. Otherwise each selected row's Payee is deleted with its own
		// repository call and the list is refreshed.
		UiUtil.restoreCursorIfIdle();
		if(table.getSelectedRowCount() <= 0)
		{
			MessageDialogs.showError(
					"You must first select which item to delete",
					"No Item Selected");

			return;
		}
		int confirm;
	
		// The wording is singular when exactly one row is selected and plural otherwise.
		if(table.getSelectedRowCount() == 1)confirm = ConfirmDialog.showWarning("Are you sure you want to delete this entry ?");
		else
			confirm = ConfirmDialog.showWarning("Are you sure you want to delete these entries ?");
		if(confirm == JOptionPane.NO_OPTION) return;
		
		if (UserSession.ensureAuthorized() == false)
		{
			return;
		}
		else
		{
			UiUtil.clearBusy();
			
			int[] rows = table.getSelectedRows2();
		    
			for(int i = 0; i < rows.length; i++)
		    {
        	ServiceLocator.getInjector().getInstance(TypeRepository.class).deletePayee(table.getContactAt(rows[i]));
			
		    }
		    refresh();
		}
		
		UiUtil.restoreCursorIfIdle();
		
	}
	
	public void emailSelectedContacts(UiContext uiCon){
		
		Vector <Payee> contacts = table.getSelectedContacts();
		if (contacts.size() <= 0){
			MessageDialogs.showError(
					"You must first select which contact to email",
					"No Contact Selected");

			return;
		}
		
		Vector <String> addresses = new Vector <String>();
		
		
		// Example: with 3 contacts selected and 2 of them having an email, a warning appears and
		// the window then opens with those 2 addresses. With none having an email, only an error
		// is shown.
		for (Payee c : contacts)
			if (c.hasEmail()) addresses.add(c.getEmail());
		
		if (addresses.size() == 0){
			
			MessageDialogs.showError(
					"None of the selected contacts have an email address.",
					"No Valid Emails");
			
			return;
			
		}
		
		if (addresses.size() != contacts.size()){
			MessageDialogs.showValidationWarning(
					"Some of the selected contacts have no email.",
					"Missing Emails");
		}
		
		EmailSender.openEmailWindow(addresses, uiCon);
		
	}
	
	public boolean viewSelectedContact() {

		// Returns false without switching panels when no row is selected;
		// ContactWorkArea.viewCurrentContact passes this result back to the button panel.
		if(table.getSelectedRow2() < 0){
			MessageDialogs.showError(
					"You must first select which contact to view",
					"No Contact Selected");

			return false;

		}
		UiUtil.clearBusy();
		Payee contact = table.getSelectedContact();
		
		// ENTRY_KEY is static, and getEntryTab returns the single entry tab whatever key is given.
		String containerKey = ((ContactWorkArea) workArea).ENTRY_KEY;
		((ContactEntryTab)((ContactWorkArea)workArea).getEntryTab(containerKey)).setContact(contact);
		showEntryForm();
		UiUtil.restoreCursorIfIdle();
		return true;
	}

	
    void onNewContact(ActionEvent e) {
        
    	UiUtil.clearBusy();
    	
        String containerKey = ((ContactWorkArea) workArea).ENTRY_KEY;
        ((ContactEntryTab)((ContactWorkArea)workArea).getEntryTab(containerKey)).resetContact();
        this.showEntryForm();
        
        UiUtil.restoreCursorIfIdle();
        
    } 
    
    private TableModel buildPrintModel() {
    	
          // Built from the Contact column of the whole table model, so every listed contact is
          // printed, not only the selection.
          return SearchResultTableModels.forPrint(TableModelUtils.getColumnValues(table.getTable().getModel(), ContactTablePanel.CONTACT_COLUMN));
    
    }
    
    public void printContactList(){
    	ReportPrinter.printReport(this, ReportHelper.findReportFile("ContactListPrint.xml"), buildPrintModel());

    }
    
	
}
