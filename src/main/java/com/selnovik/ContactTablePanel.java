/*
 * Fills the contact table from TypeRepository.findPayeesByName, one row per Payee, passing the
 * type filter set by loadPreference. The Payee itself goes in the last column, which
 * onColumnsReady hides, so the selection methods can turn rows back into Payee objects. Row
 * activation is passed to the list view, which opens the selected contact.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;

import java.util.Vector;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

public class ContactTablePanel extends SortableTablePanel {
	
	private final static Logger log = LoggerFactory.getLogger(ContactTablePanel.class);
	
	/**
	 * These constants index both COLUMN_NAMES and each row built by getRows, so all three must
	 * stay in the same order.
	 */
	public static final int NAME_COLUMN            = 0;
    public static final int COMPANY_COLUMN     = 1;
    public static final int TYPE_COLUMN		=     2;
    public static final int PHONE_COLUMN = 3;
    public static final int CELL_PHONE_COLUMN = 4;
    public static final int WORK_PHONE_COLUMN = 5;
    public static final int EMAIL_COLUMN = 6;
    public static final int WEBSITE_COLUMN = 7;
    public static final int CONTACT_COLUMN = 8;
   

 	
    public static final String[] COLUMN_NAMES = {"Name",
                                                 "Company",
                                                 "Type",
                                                 "Phone Number",
                                                 "Cell Phone Number",
                                                 "Work Phone Number",
                                                 "Email",
                                                 "Website","Contact"                                          				                                                
                                                 };
    
    
    private ContactListView listView;
	
    public ContactTablePanel(UiContext uiCon){
		
	    super("0610070912pm", uiCon);	
	
    }
    
    @Override
    public SortableTableModel createModel(Object[][] rows, Object[] headers)
    {
        ContactSortableModel model = new ContactSortableModel(this,
		(new DataTableModel(rows, headers)));
    
        return model;

	}
	
    /**
     * Passed to findPayeesByName; it stays empty until loadPreference is called.
     */
    private String typeFilter = "";
    
    public void loadPreference(String pref){
    	
    	typeFilter = pref;
    
    }
	
	protected void setListView(ContactListView listView){
		
		this.listView = listView;
		
	}

	@Override
	public Object[] getColumnNames() {
	    return COLUMN_NAMES;
	}

	@Override
	public void loadData() {
	    	// Depends on setListView, which ContactListView calls right after constructing the
	    	// table.
	    	listView.viewSelectedContact();

	}

	
	@Override
	public Object[][] getRows() {
		
		TypeRepository businessService = ServiceLocator.getInjector()
				.getInstance(TypeRepository.class);
		Vector<Payee> items =  businessService.findPayeesByName(typeFilter);

		// Sized from the result, so each Payee fills exactly one row, in the repository's order.
		Object[][] rows = new Object[items.size()][];
            
        int row = 0;
	    
	    for(Payee item : items)
	    {
	    	// The Name cell combines first and last name through DataListUtils.formatAddress.
	    	rows[row] = new Object[] {DataListUtils.formatAddress(item.getFirstName(),item.getLastName()), 
	    			                  item.getCompany(),
	    			                  item.getContactType(),
	    			                  item.getPhone(),
	    			                  item.getCellPhone(),
	    			                  item.getWorkPhone(),
	    			                  item.getEmail(),
	    			                  item.getWebsite(),
	    			                  item
	    			                  
	    	                            };
	    	
	    	row++;
	    }
	    return rows;
	}
	
    public Payee getSelectedContact(){
    	 return (Payee)getTable().getModel().getValueAt(getTable().getSelectedRow(),CONTACT_COLUMN);
    	 
    }
    
    
    public Vector <Payee> getSelectedContacts(){
    	
    	
    	Vector <Payee> contacts = new Vector<Payee>(); 	
    	int [] rowsSelected = super.getSelectedRows2();
    	// A null or empty selection yields an empty vector, never null.
    	if ((rowsSelected == null) || (rowsSelected.length == 0))
    		return contacts;
    	
    	for (int i : rowsSelected){
    		contacts.add(getContactAt(i));	
    	}
    	
    	return contacts;
    	
    }
    
    
    public Payee getContactAt(int row){
    	
    	// Reads the Contact column of the table's model at the given row index.
    	return (Payee)getTable().getModel().getValueAt(row, CONTACT_COLUMN);
    }
    
    
    
    
    
    @Override
    public void onColumnsReady(){
    	 
    	 // Payee objects stay in the model for lookups but are not displayed.
    	 hideColumn(CONTACT_COLUMN);
    }
    
    @Override
    public void onInit(){
    	// LocalDate cells are drawn with DateCellRenderer.
    	registerRenderer (LocalDate.class, new DateCellRenderer());
    }

}
