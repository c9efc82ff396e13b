package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.core.tablemodels.reports.GenericTableModel;

import java.util.List;

/**
 * The mailing-label data of tenants: one label per row for the screen, three labels per row for
 * the printed sheet (both Avery sheets are three labels across).
 */
public class TenantReportData {

	public static GenericTableModel createTableModel(List<Tenant> tenants) {
		return MailingLabelTables.buildMailingLabels(tenants);
	}

	public static GenericTableModel createDataSource(List<Tenant> tenants) {
		return MailingLabelTables.buildAvery8160Labels(tenants);
	}
}
