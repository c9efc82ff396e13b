/*
 * Builds the single-row master table of the tenant report, which TenantReportDataFactory returns
 * for the "Tenant" query. Eleven cells hold text about the tenant, some of it composed or
 * prefixed, and the last eight hold the tenant's related lists themselves rather than text. The
 * rows come from static helpers because they run in the argument of the super constructor call,
 * before the instance exists.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.core.tablemodels.reports.GenericTableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TenantSummaryTableModel extends GenericTableModel {
	private static Logger LOG = LoggerFactory.getLogger(TenantSummaryTableModel.class);

	public static final int NAME_COLUMN = 0;
	public static final int ADDRESS_COLUMN = 1;
	public static final int CITY_STATE_COLUMN = 2;
	public static final int COUNTRY_COLUMN = 3;
	public static final int ZIP_COLUMN = 4;
	public static final int HOME_PHONE_COLUMN = 5;
	public static final int CELL_PHONE_COLUMN = 6;
	public static final int WORK_PHONE_COLUMN = 7;
	public static final int FAX_COLUMN = 8;
	public static final int BIRTH_DATE_COLUMN = 9;
	public static final int STATUS_COLUMN = 10;
	public static final int CONTACTS_COLUMN = 11;
	public static final int EMPLOYERS_COLUMN = 12;
	public static final int EVENTS_COLUMN = 13;
	public static final int LEASES_COLUMN = 14;
	public static final int NOTES_COLUMN = 15;
	public static final int CONTACTS_2_COLUMN = 16;
	public static final int REFERENCES_COLUMN = 17;
	public static final int VEHICLES_COLUMN = 18;
	public static final int COLUMN_COUNT = 19;

	public TenantSummaryTableModel(Tenant tenant) {
		super(buildRows(tenant));
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Name", "Address", "City and State", "Country", "Zip", "Home Phone Number",
				"Cell Phone Number", "Work Phone Number", "Fax Number", "Date of Birth", "Status", "Contacts",
				"Employers", "Events", "Leases", "Notes", "Contacts", "References", "Vehicles" };

	}

	private static Object[][] buildRows(Tenant tenant) {
		// There is exactly one row; its cells are split between the two fill methods, which write
		// disjoint indexes, so their order does not matter.
		Object[][] rows = new Object[1][];
		rows[0] = new Object[COLUMN_COUNT];
		fillBasicInfo(rows[0], tenant);
		fillRelatedData(rows[0], tenant);
		return rows;
	}

	private static void fillRelatedData(Object[] columns, Tenant tenant) {
		columns[CONTACTS_COLUMN] = tenant.getContacts();
		columns[EMPLOYERS_COLUMN] = tenant.getEmployers();
		columns[EVENTS_COLUMN] = tenant.getEvents();
		columns[LEASES_COLUMN] = tenant.getLeases();
		columns[NOTES_COLUMN] = tenant.getComments();
		// CONTACTS_2_COLUMN holds the occupant list, and its header at index 16 reads "Contacts".
		columns[CONTACTS_2_COLUMN] = tenant.getOccupants();
		columns[REFERENCES_COLUMN] = tenant.getReferences();
		columns[VEHICLES_COLUMN] = tenant.getVehicles();
	}

	private static void fillBasicInfo(Object[] columns, Tenant tenant) {
		columns[NAME_COLUMN] = tenant.getName();
		columns[ADDRESS_COLUMN] = tenant.getAddress();
		// City and state are joined by a comma and a space, for example "Dayton" and "OH" give
		// "Dayton, OH"; a null part appears as "null".
		columns[CITY_STATE_COLUMN] = tenant.getCity() + ", " + tenant.getState();
		columns[COUNTRY_COLUMN] = tenant.getCountry();
		columns[ZIP_COLUMN] = tenant.getZip();

		// Each phone number gets a label with no space after the colon, for example
		// "Home:555-0100".
		columns[HOME_PHONE_COLUMN] = ("Home:" + tenant.getHomePhone());
		columns[WORK_PHONE_COLUMN] = ("Work:" + tenant.getWorkPhone());
		columns[CELL_PHONE_COLUMN] = ("Cell:" + tenant.getCellPhone());
		columns[FAX_COLUMN] = ("Fax:" + tenant.getFax());
		columns[BIRTH_DATE_COLUMN] = (UserSession.formatDate(tenant.getBirthDate()));
		columns[STATUS_COLUMN] = tenant.getStatusText();
	}

}
