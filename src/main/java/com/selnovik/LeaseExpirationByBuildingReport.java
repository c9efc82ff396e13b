/*
 * Reuses LeaseExpirationReport's date range, query and report building, changing only the title,
 * the template and the comparator; the parent's createTableModel calls getComparator, so this
 * override's ordering by column indices 3, 1 and 4 is what the rows get.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.util.Comparator;

/**
 * The expiring leases of all buildings, grouped by building address.
 */
public class LeaseExpirationByBuildingReport extends LeaseExpirationReport {
	public static final String TITLE = "List of expiring leases grouped by building";
	private ColumnComparator comparator = new ColumnComparator(3, 1, 4);

	public LeaseExpirationByBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
		super(actionListener, documentListener, reportPanel, context);
	}

	@Override
	public String getReportName() {
		return TITLE;
	}

	@Override
	protected Comparator<?> getComparator() {
		return comparator;
	}

	@Override
	protected String getTemplateName() {
		return "LeaseExpirationByBuildingList.xml";
	}
}
