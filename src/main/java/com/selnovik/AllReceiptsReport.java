/*
 * Defines the unfiltered receipt list report: start and end date pickers feed a receipts query for
 * that range. The result is wrapped for sorting and shown with totals formatting, and the same
 * sorted model later drives the printed JFreeReport. createTableModel must run before createReport
 * or getTotalsModel, because sortedModel is only assigned there and stays null until then.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.receipt.ReceiptForOneLandlordTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

public class AllReceiptsReport extends ReportDefinition{
	private SortableTableModel sortedModel;
	public static final String TITLE = "List all receipts";
	/**
	 * Static and built from an empty array, so every instance of this report shares one empty
	 * model, which createDataModel hands out before any query has run.
	 */
	private static final ReceiptForOneLandlordTableModel templateModel = new ReceiptForOneLandlordTableModel(new String[][]{});
	private TotalsCellRenderer cellRenderer = new TotalsCellRenderer();
	private JPanel optionsPanel;
	private DatePickerField startDateField;
	private DatePickerField endDateField;
	private ModelSortListener sortListener = new ModelSortListener();

	public AllReceiptsReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel parent, UiContext uiContext)
	{
		super(actionListener, documentListener, parent, uiContext);
		startDateField = new DatePickerField(uiContext);
		endDateField = new DatePickerField(uiContext);
		startDateField.getDocument().addDocumentListener(documentListener);
		endDateField.getDocument().addDocumentListener(documentListener);
		StyledFormPanel builder = new StyledFormPanel(0);
		builder.addLabeledComponent("Start date", startDateField);
		builder.addLabeledComponent("End date", endDateField);
		optionsPanel = builder.getBuilder().getPanel();
		// Makes column 3 the currency column instead of the inherited default of 4, so a totals
		// row shows its sum in column 3 and "Total:" in column 2.
		cellRenderer.setCurrencyColumn(3);
	}

	@Override
	public TableModel createDataModel()
	{
		return templateModel;
	}

	@Override
	public String getReportName()
	{
		return TITLE;
	}

	@Override
	public JPanel getPanel2()
	{
		return optionsPanel;
	}

	@Override
	public JFreeReport createReport()
	{
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// The report reads removeLastRow's result taken from the sorted model, not the raw query
		// model, so it follows sortedModel's current order.
		report.setDataFactory(new TableDataFactory("default", removeLastRow(sortedModel)));
		report.setQuery("default");
		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());
		ReportHelper.setReportLogo(report);
		applyTitle(report);

		return report;
	}

	@Override
	public TableCellRenderer getCellRenderer()
	{
		return cellRenderer;
	}

    @Override
    public boolean isSortable(){
        return true;
    }

	@Override
	public TableModel createTableModel()
	{
        DateRangeTableSource dataSource = ServiceLocator.getInjector().getInstance(DateRangeTableSource.class);
		// The cast assumes getAllReceipts returns a GenericTableModel. The sort listener goes on
		// this inner model, and the DocumentSortModel wrapper, not the raw model, is kept and
		// returned.
		GenericTableModel model = (GenericTableModel) dataSource.getAllReceipts(startDateField.getDate(), endDateField.getDate());
		checkEmpty(model);
		model.addSortListener(sortListener);
		sortedModel = new DocumentSortModel(model);
		return sortedModel;
	}

	@Override
	public TableModel getTotalsModel()
	{
		return sortedModel;
	}

	@Override
	protected String getTemplateName()
	{
		return "ReceiptList.xml";
	}
}
