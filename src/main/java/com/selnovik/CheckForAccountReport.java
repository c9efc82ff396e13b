/*
 * Reports the checks written against one chosen account. It is built on the per-entity base but
 * selects by account instead of by entity index. It supplies an account selector, an account query
 * and table, an account-aware sorter, its own empty model and renderer, and charts that break the
 * checks down by payee.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.check.CheckForAccountTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;

public class CheckForAccountReport   extends CheckEntityReport {
	public static final String title = "Checks for Account";
	
	private final CheckForAccountTableModel  emptyModel = new CheckForAccountTableModel( new Object[][] {} );
	private ColumnTableCellRenderer cellRenderer = new ColumnTableCellRenderer(false, true);
	/**
	 * Created inside the base constructor through createSelectorCombo, so it has no initializer
	 * that would reset it afterwards.
	 */
	private AccountSelectorPanel accountSelector;

	public CheckForAccountReport( ReportActionListener al, ReportDocumentListener dl, ReportPanel rp, UiContext uiContext) { 
		super(al, dl, rp, uiContext);
	}
	
	@Override
	public TableModel createDataModel() { return emptyModel; }
	protected String getEntityLabel() { return "Account"; }
	/**
	 * Throws if reached. The base label and query that would use the index are both overridden
	 * here.
	 */
	protected int getEntityIndex() { throw new InvalidStateException("1005140424pm"); }
	protected int getSelectedEntityId() { return accountSelector.getSelectedAccountId(); }
	public TableCellRenderer getCellRenderer() { return cellRenderer; }
	protected void fillReportProperties(JFreeReport report) { report.setProperty( "report.account.name", accountSelector.getSelectedAccount().getName() ); }
	protected JComboBox<?> createSelectorCombo() {
		accountSelector = new AccountSelectorPanel(getUiContext());
		return accountSelector.getAccountCombo(); 
	}
	protected void refreshSelector() { accountSelector.loadAccounts(); }
	protected String getTemplateName() { return "checksForOneAccount.xml"; }
	
	@Override
	protected GenericTableModel createReportModel() {	
		setChecks( ServiceLocator.getInjector().getInstance(CheckService.class).getChecksByAccount(accountSelector.getSelectedAccountId(), getStartDate(), getEndDate() ));
		return  CheckRowBuilder.buildAccountModel( getChecks() );
	}
	
	@Override
	protected SortableTableModel createSortableModel( GenericTableModel model ) { return new EntrySortableTableModel( model ); }
	@Override
	public void configureTable(JTable t) {
		setColumnWidth(t,0,75);
		setColumnWidth( t,1,75);
		setColumnWidth( t,2,125);
		setColumnWidth( t,3,175);
		setColumnWidth( t,4,75);
		setColumnWidth( t,5,100);
		// Same widths as the base layout; column 6 stays in the model but is hidden from view.
		hideColumn( t, 6);
	}
	
	@Override
	public  BufferedImage createPieChart() { return CheckChartFactory.createPayeesPieChart( getChecks() ); }
	@Override
	public  BufferedImage createBarChart() {return CheckChartFactory.createMonthlyChecksChart( getChecks() ); }
	@Override
	public  BufferedImage createLineGraph() { return CheckChartFactory.createChecksTimeSeriesChart( getChecks() ); }
}
