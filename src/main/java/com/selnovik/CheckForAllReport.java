/*
 * Lists every check between the start and end dates, with no entity selector. CheckEntityReport's
 * constructor gets a null combo, so it lays out only the dates and chart selector.
 * createTableModel then skips its selection check and calls the overridden createReportModel,
 * whose stored checks feed all three charts.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.check.CheckForAllTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;

/**
 * Every check in the date range, with no entity selector.
 */
public class CheckForAllReport extends CheckEntityReport {
	public static final String title = "Checks All";

	private final CheckForAllTableModel  emptyModel = new CheckForAllTableModel( new Object[][] {} );
	private ColumnTableCellRenderer cellRenderer = new ColumnTableCellRenderer(true, true);
	
	public CheckForAllReport( ReportActionListener al, ReportDocumentListener dl, ReportPanel rp, UiContext uiContext) { 
		super(al, dl, rp, uiContext ); 
	}
	
	/**
	 * Throws if called. Nothing reaches it, because the selector is null and getReportName is
	 * overridden.
	 */
	@Override
	protected String getEntityLabel() { throw new InvalidStateException( "1105140247pm" ); }
	@Override
	protected int getEntityIndex() { throw new InvalidStateException( "1105140246pm" ); }
	/**
	 * -1 never triggers the selection warning, since createTableModel tests for a null selector
	 * first.
	 */
	@Override
	protected int getSelectedEntityId() { return -1; }
	/**
	 * Null means the panel has no selector row, so the dates start on the first line.
	 */
	@Override
	protected JComboBox<?> createSelectorCombo() { return null; }
	@Override
	public TableCellRenderer getCellRenderer() { return cellRenderer; }
	/**
	 * Overridden so the inherited name does not call the throwing getEntityLabel.
	 */
	public String 	getReportName() { return title; }
	protected String getTemplateName() { return "checksAll.xml"; }
	
	/**
	 * Reads every check in range; getEntityIndex and getSelectedEntityId are never consulted.
	 */
	@Override
	protected GenericTableModel createReportModel() {	
		setChecks( ServiceLocator.getInjector().getInstance(CheckService.class).getAllChecks(getStartDate(), getEndDate()));
		return CheckRowBuilder.buildAllChecksModel( getChecks() );
	}
	
	/**
	 * This wrapper, built over the model from createReportModel, backs the table, the totals and
	 * the printed report.
	 */
	@Override
	protected SortableTableModel createSortableModel( GenericTableModel model ) { return new WideEntrySortableTableModel( model ); } 
	@Override
	public TableModel createDataModel() { return emptyModel;	}
	@Override
	public void configureTable(JTable t) {
		// Eight columns are expected; column 7 is hidden.
		setColumnWidth( t,0,75);
		setColumnWidth( t,1,75);
		setColumnWidth( t,2,125);
		setColumnWidth( t,3,125);
		setColumnWidth( t,4,175);
		setColumnWidth( t,5,75);
		setColumnWidth( t,6,100);
		hideColumn( t, 7);
	}
	
	@Override
	public  BufferedImage createPieChart() { return CheckChartFactory.createAccountsPieChart( getChecks() ); }
	@Override
	public  BufferedImage createBarChart() {return CheckChartFactory.createMonthlyChecksChart( getChecks() ); }
	@Override
	public  BufferedImage createLineGraph() { return CheckChartFactory.createChecksTimeSeriesChart( getChecks() ); }
	/**
	 * The header gets only the dates set by the base class.
	 */
	@Override
	protected void fillReportProperties(JFreeReport report) {}
	/**
	 * No selector exists, so prepare only restores the graph type.
	 */
	@Override
	protected void refreshSelector()  {}
}
