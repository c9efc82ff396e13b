/*
 * Builds a table of workorders for display. The given entries serve only as a source of ids: the
 * full entries are fetched again through WorkorderEntryService, and each one becomes a row of
 * twelve cells. fromWorkorder first wraps a single entry in a one-element Vector. Rows are filled
 * once in create, refresh does nothing, and the private constructor leaves the two factories as
 * the only way to build a model.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Vendor;

import java.util.Vector;

/**
 * Table model listing workorders.
 */
@SuppressWarnings("serial")
public class WorkorderTableModel extends BaseTableModel {

	/**
	 * Each index is a position in COLUMN_NAMES, and COLUMN_COUNT sets the row width. Adding a
	 * column therefore needs a new index, a new name and a larger count.
	 */
	public static final int COL_NUMBER = 0;
	public static final int COL_DATE = 1;
	public static final int COL_DESCRIPTION = 2;
	public static final int COL_STATUS = 3;
	public static final int COL_PRIORITY = 4;
	public static final int COL_VENDOR_NAME = 5;
	public static final int COL_VENDOR_ADDRESS = 6;
	public static final int COL_VENDOR_PHONE = 7;
	public static final int COL_LOCATION_NAME = 8;
	public static final int COL_LOCATION_ADDRESS = 9;
	public static final int COL_LOCATION_PHONE = 10;
	public static final int COL_COMMENTS = 11;
	public static final int COLUMN_COUNT = 12;

	public static final String[] COLUMN_NAMES = new String[] { "Number",
			"Date", "Description", "Status", "Priority", "Vendor Name",
			"Vendor Address", "Vendor Phone", "Location Name", "Location Address", "Location Phone", "Workorder Comments" };
	
	private WorkorderTableModel() {
		// The cast selects the Object[][] super constructor. The real data arrives later through
		// setDataVector in create.
		super( (Object[][]) null );
	}

	public static WorkorderTableModel fromWorkorder(Entry workorder, boolean containComments){
		return create(WorkorderTableModel.singletonList(workorder), containComments);
	}	
	

	public static WorkorderTableModel create(Vector<Entry> workorderCollection, boolean containComments){
		WorkorderTableModel model = new WorkorderTableModel();
		model.setDataVector(WorkorderTableModel.buildRows(workorderCollection, containComments), WorkorderTableModel.COLUMN_NAMES);
		return model;	
	}
	
	// **********************************************************************
	// TableModel members
	// **********************************************************************
	/*
	 * Get names of columns.
	 */
	@Override
	public String[] getColumnNames() {
		return WorkorderTableModel.COLUMN_NAMES;
	}

	/*
	 * This table model does not need refreshing
	 */
	@Override
	public void refresh() {
	}


	private static Vector<Entry> singletonList(Entry entry) {
		Vector<Entry> entryCollection = new Vector<Entry>(1);
		entryCollection.add(entry);
		return entryCollection;
	}

	private static Object[][] buildRows(Vector<Entry> workorderCollection, boolean containComments){
		WorkorderEntryService service =
			ServiceLocator.getInjector().getInstance(WorkorderEntryService.class);
		// The row count and order follow the Vector that getByIds returns, not the Vector passed
		// in.
		Vector<Entry> workorderSet = service.getByIds(
				WorkorderTableModel.toIdArray(workorderCollection));
		Object[][] dataVector = new Object[workorderSet.size()][];
		for(int i = 0; i < workorderSet.size(); i++) {
			dataVector[i] = new Object[COLUMN_COUNT];
			Entry currWorkorder = workorderSet.elementAt(i);
			dataVector[i][COL_NUMBER] = Integer.toString(currWorkorder.getID());
			dataVector[i][COL_DATE] = AppContext.formatDate(currWorkorder.getDate());
			dataVector[i][COL_DESCRIPTION] = currWorkorder.getDescription();
			dataVector[i][COL_STATUS] = currWorkorder.getStatus();
			// Priority indexes PRIORITY_NAMES directly, so a priority outside that array's range
			// throws.
			dataVector[i][COL_PRIORITY] = Entry.PRIORITY_NAMES[currWorkorder.getPriority()];
			// Every entry needs a vendor, because name, address and phone are read from it without
			// a null check.
			dataVector[i][COL_VENDOR_NAME] = currWorkorder.getVendor().getName();
			dataVector[i][COL_VENDOR_ADDRESS] = WorkorderTableModel.getVendorAddress(currWorkorder);
			dataVector[i][COL_VENDOR_PHONE] = currWorkorder.getVendor().getPhone();
			dataVector[i][COL_LOCATION_NAME] = WorkorderTableModel.getLocationName(currWorkorder);
			dataVector[i][COL_LOCATION_ADDRESS] = WorkorderTableModel.buildLocationDetails(currWorkorder);
			dataVector[i][COL_LOCATION_PHONE] = WorkorderTableModel.getLocationPhone(currWorkorder);
			// When containComments is false the cell holds an empty string, so every row keeps the
			// same twelve columns.
			dataVector[i][COL_COMMENTS] = (containComments ? currWorkorder.getComments() : "");
		}
		return dataVector;
	}

	private static String buildLocationDetails(Entry entry){
		// A building id above -1 means a building is set; -1 or lower gives an empty address.
		if (entry.getBuildingID() > -1) {
			Building b = entry.getBuilding();
			// Produces four lines: the street address, then city and state separated by a space,
			// then the zip, then the country.
			String buildingAddress = b.getAddress() + "\n"
					+ b.getCity() + " " + b.getState()
					+ "\n" + b.getZip()
					+ "\n" + b.getCountry();
			if (b.isSingleUnit()) {
				return buildingAddress;
			}
			// Multi-unit buildings put the unit name and " - " in front of the address, so unit
			// "4B" gives "4B - " followed by the four address lines.
			return entry.getUnit().getName() + " - "
					+ buildingAddress;
		}
		return "";
	}
	
	private static String getLocationPhone(Entry entry) {
		// A tenant id of -1 or lower gives an empty phone cell.
		if (entry.getTenantID() <= -1){
			return "";
		}
		return entry.getTenant().getPhone();
	}
	
	private static String getLocationName(Entry entry){
		// The tenant's full name wins over the building name. With neither id set, the cell is
		// empty.
		if (entry.getTenantID() > -1) {
			return entry.getTenant().getFirstName() + " " + entry.getTenant().getLastName();
		} else if (entry.getBuildingID() > -1) {
			return entry.getBuilding().getName();
		} else {
			return "";
		}
	}
	
	private static String getVendorAddress(Entry entry){
		Vendor vendor = entry.getVendor();
		// Uses the same four-line layout as the building address.
		return vendor.getAddress()	+ "\n"
			+ vendor.getCity() + " "
			+ vendor.getState() + "\n"
			+ vendor.getZip() + "\n"
			+ vendor.getCountry();
	}
	
	/**
	 * Converts a list of workorders to a int array of workorder ids
	 */
	private static int[] toIdArray(Vector<Entry> workorderCollection) {
		// Ids keep the input order, so the Vector [7, 3] becomes the array [7, 3].
		int[] idList = new int[workorderCollection.size()];
		for (int i = 0; i < workorderCollection.size(); i++) {
			idList[i] = workorderCollection.elementAt(i).getID();
		}
		return idList;
	}
}
