/*
 * Builds the late accounting entries report across all entries, with only a chart type selector,
 * and provides the flow that the single-entity reports extend. createTableModel calls
 * loadTableModel to fetch the entries and build a table, sets getComparator's comparator on it,
 * wraps it through createSortedModel and keeps the result in sortedModel. Subclasses override
 * these hooks or the whole method. createReport, getTotalsModel and the charts then use
 * sortedModel and entries from that call, so a printed report or chart reflects the last loaded
 * table.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

public   class LateEntriesReport extends ReceiptFieldPanel {
	
	public static String title = "Late accounting entries";
	
	private  JPanel selectorPanel;
    private final LateAccountingEntriesTableModel emptyModel = new LateAccountingEntriesTableModel(new String[0][0]); 
	private SortableTableModel sortedModel;
	private ColumnComparator comparator = new ColumnComparator(0,4,5);
	private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(-1,2,6, -1);
	private Vector<AccountEntry> entries;
	
	public LateEntriesReport(ReportActionListener listener,
			ReportDocumentListener docListener, ReportPanel mainPanel, UiContext uiCtx) {
		super(listener, docListener, mainPanel, uiCtx);
		StyledFormPanel panel = new StyledFormPanel(0);
		panel.addLabeledField("Chart Type", createGraphSelector(listener));
		selectorPanel = panel.getBuilder().getPanel();
		
	}
	
	protected GenericTableModel loadTableModel() {
		AccountDataSource2 source = (AccountDataSource2) AppInjector.getInjector().getInstance(
				AccountDataSource2.class);
		// The entries are stored through setEntries so they can be read with getEntries, while the
		// chart methods read the field directly.
		setEntries(source.getLateEntries());

		return LateAccountingReports.lateEntries(getEntries());
	}

	@Override
	public JPanel getPanel2() {
		return selectorPanel;
	}

	@Override
	public boolean hasChart() {
		return true;
	}
 
	public Vector<AccountEntry> getEntries() {
		return entries;
	}

	public void setEntries(Vector<AccountEntry> entries) {
		this.entries = entries;
	}

	@Override
	public String getReportName() {
		return title;
	}

	@Override
	public  JFreeReport createReport() {
		 
		// There is no selection to check here. The report prints sortedModel from the last
		// createTableModel call, passed through removeLastRow, under the data name "default".
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		report.setDataFactory(new TableDataFactory("default", removeLastRow(sortedModel)));
		report.setQuery("default");
		ReportHelper.setReportLogo(report);
		applyTitle(report);
		applyGraph(report);
		return report;
	 
	}

	@Override
	public boolean isSortable() {
		return true;
	}

	@Override
	public  TableCellRenderer getCellRenderer() {
		return cellRenderer;
	}

	@Override
	public  TableModel createTableModel() {

		 UiUtil.clearBusy();
				GenericTableModel model = loadTableModel();
				checkEmpty(model);
				// The comparator goes on the raw model before createSortedModel wraps it, and the
				// wrapper is stored so createReport and getTotalsModel see the same table.
				model.setComparator(getComparator());
				sortedModel = createSortedModel(model);
				UiUtil.restoreCursorIfIdle();
			return sortedModel;
		 
	}
	
	/**
	 * Hook for the sorted wrapper, which subclasses may replace with a different
	 * SortableTableModel.
	 */
	protected SortableTableModel createSortedModel(GenericTableModel model) {
		return new TaskSortModel(model);
	}
	

	protected Comparator<Vector<?>> getComparator() {
		return comparator;
	}

	 

	
	@Override
	public  TableModel createDataModel() {
		 
		return emptyModel;
	}
	
	@Override
	public void configureTable(final JTable table) {
		setColumnWidth(table, 0,75);
		setColumnWidth(table, 1,100);
		
		setColumnWidth(table, 2,100);
		setColumnWidth(table, 3,100);
		
		setColumnWidth(table, 4,50);
		setColumnWidth(table, 5,75); 
	}

    @Override
    public  TableModel getTotalsModel() {
		return sortedModel;
	}
	  @Override
	  public String getDefaultGraphType() {
			return "Bar Chart";
		}
	 
	@Override
	public BufferedImage createPieChart() {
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

	  /**
	   * Only restores the saved chart type, since there is no selection list to reload.
	   */
	  @Override
	  public void prepare() {
			restoreGraphType();
		}

	@Override
	protected String getTemplateName() {
		return "LateAccountingEntries.xml";
	}
}
