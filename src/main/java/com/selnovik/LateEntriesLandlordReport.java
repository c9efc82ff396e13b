/*
 * Builds the late accounting entries report for one landlord chosen in a SortedFilterComboBox. It
 * relies on the base report more than the other single-entity reports do: it keeps the base empty
 * model, comparator and column widths, and it uses the same lateEntries table builder as the
 * report over all entries. createTableModel loads the chosen landlord's late entries into entries
 * and keeps the sorted wrapper in sortedModel. createReport, getTotalsModel and the charts then
 * read those fields.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public  class LateEntriesLandlordReport extends LateEntriesReport {
	
	private static Logger logger = LoggerFactory.getLogger(LateEntriesLandlordReport.class);
 

	private SortedFilterComboBox landlordCombo;
 
	private SortableTableModel sortedModel;
 

	public static final String title = "Late accounting entries for a landlord";

	private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(-1,2,6, -1);

	private JPanel selectorPanel;
	private Vector<AccountEntry> entries;

	public LateEntriesLandlordReport(ReportActionListener listener,
            ReportDocumentListener docListener, ReportPanel mainPanel, UiContext uiCtx) {
		super(listener, docListener, mainPanel, uiCtx);

		landlordCombo = new SortedFilterComboBox();
		landlordCombo.addActionListener(listener);
		setField(landlordCombo);
		StyledFormPanel panel = new StyledFormPanel(0);
		
		// The combo is handed to setField, and the label built for it is handed to setLabel.
		setLabel(panel.addLabeledField("Select Landlord", landlordCombo));
		
		panel.nextLine();
		panel.addLabeledField("Chart Type", createGraphSelector(listener));
		selectorPanel = panel.getBuilder().getPanel();
	}

	 
	@Override
	public boolean hasChart() {
		return true;
	}
  
	@Override
	public  TableCellRenderer getCellRenderer() {
		return cellRenderer;
	}

	 
	@Override
	public  JFreeReport createReport() {

		// An id of -1 means no landlord is chosen, and null is returned instead of a report.
		if (landlordCombo.getSelectedId() == -1) { 
			MessageDialogs.showError("A landlord must first be selected", "Error Printing Report");
			return null;
		}

		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		report.setDataFactory(new TableDataFactory("default",
		removeLastRow(sortedModel)));
		report.setQuery("default");

		Landlord landlord = landlordCombo.getSelectedEntry();
		report.setProperty("report.landlord.name", landlord.getName());

		report.setProperty("report.landlord.address", landlord.getAddress());

		report.setProperty("report.landlord.cityAndState", landlord.getCity()
		+ ", " + landlord.getState());

		report.setProperty("report.landlord.country", landlord.getCountry());

		report.setProperty("report.landlord.zip", landlord.getZip());

		ReportHelper.setReportLogo(report);
		applyTitle(report);
		applyGraph(report);
	return report;
	}

	 
	@Override
	protected String getTemplateName() {
	return "LateAccountingEntriesForOneLandlord.xml";
	}

	 

	/**
	 * Unlike the building and tenant reports, prepare does not reload the landlord list before
	 * restoring the chart type.
	 */
	@Override
	public void prepare() {
		restoreGraphType();
		graphTypeKey();
     }
	  
	@Override
	protected GenericTableModel loadTableModel() {
		AccountDataSource2 source = (AccountDataSource2) AppInjector.getInjector().getInstance(AccountDataSource2.class);
		entries = source.getLateEntriesForLandlord(landlordCombo.getSelectedId());
	// Uses the same table builder as the all-entries base report, fed only with this landlord's
	// entries.
	return LateAccountingReports.lateEntries(entries);
	}

	@Override
	public boolean isSortable() {
	return true;
	}

	@Override
	public  TableModel createTableModel() {

		if (landlordCombo.getSelectedId() == -1) {
		MessageDialogs.showError("A landlord must first be selected",
		"Error Printing Report");
		setBusy(true);
	// createDataModel is not overridden, so the fallback is the base report's empty late-entries
	// model.
	return createDataModel();
		}
			UiUtil.clearBusy();
			GenericTableModel model = loadTableModel();
			checkEmpty(model);
			// getComparator isn't overridden, so this is the base ColumnComparator on columns
			// 0, 4 and 5.
			model.setComparator(getComparator());
			// The sorted wrapper goes into this class's own sortedModel field, which createReport
			// and getTotalsModel read.
			sortedModel =  new TaskSortModel(model);
			UiUtil.restoreCursorIfIdle();
		return sortedModel;
	 
	}

    @Override
    public JPanel getPanel2() {
	return selectorPanel;
    }
      
    @Override
    public String getReportName() {
	return title;
    }

    @Override
    public TableModel getTotalsModel() {
	return sortedModel;
    }
     

	@Override
	public BufferedImage createPieChart() {
		// The charts draw from this class's entries field, which the last loadTableModel call set.
		return ChartReports.renderCategoryPieByFlag(entries,true,false);
	}

    @Override
	public BufferedImage createBarChart() {
		return ChartReports.renderBarChart(entries,true,false);
	}
    
     
    @Override
	public BufferedImage createLineGraph() {

		return ChartReports.renderTimeSeriesChart(entries,true,false);
	}

}
