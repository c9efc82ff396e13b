/*
 * Lists every vendor, with no options to choose. createTableModel wraps the TableModelSource's
 * model in a plain JIDE SortableTableModel and stores it. createReport passes copyModel of that
 * stored model to the VendorList.xml template. Both createReport and getTotalsModel read the
 * tableModel field, which stays null until createTableModel has run.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.VendorTableModel;

import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

import com.drarara.ui.UiContext;

public class VendorListReport extends ReportDefinition {

	public static final String REPORT_NAME = "List all vendors";
	private TableModel tableModel;
	private static final VendorTableModel
			EMPTY_MODEL = new VendorTableModel (new
					String[ 0 ][ 0 ]);

	public VendorListReport (ReportActionListener reportActionListener,
			ReportDocumentListener reportDocumentListener, ReportPanel
			reportPanel, UiContext uiContext) {
		super (reportActionListener, reportDocumentListener, reportPanel,
				uiContext);
	}

	public String getReportName () { return REPORT_NAME; }

	public TableModel createDataModel () { return EMPTY_MODEL; }

	public boolean isSortable () { return true; }

	public JFreeReport createReport () {
		final JFreeReport report = ReportHelper.loadReport (getTemplateName ());
		// Beyond the rows, only the logo and title are added; the template gets no other
		// properties.
		report.setDataFactory (new TableDataFactory ("default",
				copyModel (tableModel)));
		report.setQuery ("default");

		ReportHelper.setReportLogo (report);
		applyTitle (report);
		return report;
	}

	public TableModel getTotalsModel () { return tableModel; }

	public TableModel createTableModel () {
		final TableModelSource source = (TableModelSource)
				InjectorLocator.getInjector ().getInstance (TableModelSource.class);
		// Each call makes a new sortable wrapper that replaces the previous one in the field.
		tableModel = new SortableTableModel (source.getTableModel ());
		checkEmpty (tableModel);
		return tableModel;
	}

	protected String getTemplateName () { return "VendorList.xml"; }

}
