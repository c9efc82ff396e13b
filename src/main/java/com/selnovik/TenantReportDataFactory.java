package com.selnovik;

import com.drarara.core.data.Tenant;

import javax.swing.table.TableModel;

import org.jfree.report.DataRow;
import org.jfree.report.TableDataFactory;

/**
 * Description: Supplies the tenant report and its sub reports with data taken
 * from a tenant.
 */
public class TenantReportDataFactory extends TableDataFactory {

	private static final long VERSION = 1L;
	private Tenant tenant;

	public TenantReportDataFactory(Tenant tenant) {
		this.tenant = tenant;
	}

	/**
	 * Queries the data for a given report. If the report name is unknown, throw
	 * an exception
	 */
	@Override
	public TableModel queryData(String reportName, final DataRow params) {
		TableModel model = null;

		// "Tenant" is the master query set by TenantReportPrinter. The other names are its sub
		// report queries and must match the names used there.
		if ("Tenant".equals(reportName)) {
			// the master query holds the summary information
			model = new TenantSummaryTableModel(tenant);
		} else if ("Contacts".equals(reportName)) {
			model = new ContactsTableModel(tenant.getContacts());
		} else if ("Employers".equals(reportName)) {
			model = new EmployersTableModel(tenant.getEmployers());
		} else if ("Events".equals(reportName)) {
			model = new EventsTableModel(tenant.getEvents());
		} else if ("Leases".equals(reportName)) {
			model = new LeasesTableModel(tenant.getLeases());
		} else if ("Notes".equals(reportName)) {
			// Notes come from the tenant's comments.
			model = new NotesTableModel(tenant.getComments());
		} else if ("Occupants".equals(reportName)) {
			model = new OccupantsTableModel(tenant.getOccupants());
		} else if ("References".equals(reportName)) {
			model = new ReferencesTableModel(tenant.getReferences());
		} else if ("Vehicles".equals(reportName)) {
			model = new VehiclesTableModel(tenant.getVehicles());
		} else {
			// Any other name fails here, so no query silently gets an empty model.
			throw new InvalidStateException("1306140211pm",
					"Please contact Harborview support at support@harborview.example with the error code 1306140211pm");
		}

		return model;
	}
}
