/*
 * Builds the general cashflow report. Its form holds optional selectors, start and end date
 * pickers and a chart-type chooser. It shows a table of account transactions between the dates and
 * builds a printable report from a template. createTableModel runs the query through
 * createReportModel and keeps the result, which createReport, getTotalsModel and the bar chart
 * then read, so building a report must follow making a table. Subclasses narrow it by overriding
 * the selector hooks, createReportModel, getTemplateName and fillReportProperties.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.cashflow.CashflowTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

public class CashflowReport  extends ReceiptFieldPanel {
	public 	static String title = "Cashflow";
	
	private GenericTableModel tableModel;
	private JPanel panel ;
	
	private final CashflowTableModel placeholderModel = new CashflowTableModel(new String[][] {} );
	private	ColumnComparator rowComparator = new ColumnComparator();	
	private ReportCellRenderer cellRenderer = new ReportCellRenderer();	
	
	protected DatePickerField startDate;
	protected DatePickerField endDate;
	/**
	 * Set by createReportModel and read by createBarChart, so the chart reflects the last query.
	 */
	private Vector<AccountEntry> transactions;
	
	public CashflowReport(ReportActionListener al, ReportDocumentListener dl, ReportPanel rp, UiContext uiContext) {
		super(al, dl, rp, uiContext);
		
		//... control panel with selectors and date pickers
		StyledFormPanel b = new StyledFormPanel( 0 );
		// Called from the constructor before any subclass field initializers run. An override that
		// stores the selector must assign it to a field that has no initializer.
		JComponent comp = createSelectorPanel(uiContext);
		if(comp != null) {
			// A SortedFilterComboBox is also registered through setField, together with the label
			// returned by addLabeledField. Any other component is only added to the form.
			if(comp instanceof SortedFilterComboBox) { 
				setField( (SortedFilterComboBox) comp );
				setLabel( b.addLabeledField( getParentLabel(), comp ));
			} else {
				b.addLabeledField( getParentLabel(), comp);
			}
			// The secondary component shares the selector's line. Without one, the form moves to
			// the next line before the dates are added.
			JComponent subComp = getSecondaryComponent(); 
			if(subComp != null) {
				b.addLabeledField( getChildLabel(), subComp );
			}
			else
				b.nextLine();
		}
		startDate =  new DatePickerField(uiContext);
		endDate = new DatePickerField(uiContext);
		// Editing either date notifies the document listener passed in.
		startDate.getDocument().addDocumentListener(dl);
		endDate.getDocument().addDocumentListener(dl);
		b.addLabeledComponent( "Start Date", startDate);
		b.addLabeledComponent( "End Date", endDate );	
		
		//... show chart type combo box?
		if( hasChart() ) {
			b.nextLine();
			b.addLabeledField( "Chart Type", createGraphSelector(al) );
		}
	
		panel = b.getBuilder().getPanel();
	}
	@Override
	public boolean hasChart() { return true; } //... be true to show chart
	
	public Vector<AccountEntry> getTransactions() { return transactions; }
	public void setTransactions(Vector<AccountEntry> transactions) { this.transactions = transactions;	}
	
	//...interface methods for selector panels
	public String getParentLabel() { return ""; }
	public String getChildLabel() { return ""; }
	public JComponent getSecondaryComponent() { return null; }
	public JComponent createSelectorPanel(UiContext uiContext) 
	{ // ...return a single or paired UI selector
		return null; 
	}
	
	protected GenericTableModel createReportModel() {	
		//... can be overridden for different queries
		setTransactions( ServiceLocator.getInjector().getInstance(TransactionRepository.class ).
						getTransactionsBetween( startDate.getDate(), endDate.getDate() ));
		return (GenericTableModel)ServiceLocator.getInjector().getInstance(AccountTableSource.class).createModel( getTransactions() );
	}
	
	@Override
	public String getReportName() { return title; }
	protected void fillReportProperties(JFreeReport report) {
		//...do nothing, can be overridden			
	}
	
	@Override
	public JFreeReport createReport() {
		//... load template
		JFreeReport report = ReportHelper.parseReport2( ReportHelper.findReportFile( getTemplateName() ));
		// Uses the model kept by the last createTableModel call, passed through removeLastRow, as
		// the single query named default.
		report.setDataFactory( new TableDataFactory( "default", removeLastRow( tableModel ) ) );
		report.setQuery( "default" );
		
		//... set header properties
		report.setProperty( "report.startDate", startDate.formatDate() );
		report.setProperty( "report.endDate", endDate.formatDate() );
		
		//... can be overridden for report properties (properties to fill in the header)
		fillReportProperties(report);
		
		//... can be overridden to change to suppress graph
		if(hasChart())
			applyGraph( report );
		
		// The logo and title are applied last, after the data, the date and subclass header
		// properties and the optional chart.
		ReportHelper.setReportLogo(report);
		applyTitle( report );
		return report;
	}
	
	@Override
	public TableCellRenderer getCellRenderer() { return cellRenderer; }
		
	@Override
	public TableModel createTableModel() {
		// Clears the busy state before querying and restores the cursor afterwards. checkEmpty
		// inspects the fresh model before the row comparator is attached.
		UiUtil.clearBusy(); 
		tableModel = createReportModel();
		checkEmpty( tableModel );
		tableModel.setRowComparator( getRowComparator()); //... set the default sorter for this table
		UiUtil.restoreCursorIfIdle();
		return tableModel;
	}
	
	protected Comparator getRowComparator( ) { return rowComparator;	}
		
	@Override
	public TableModel createDataModel() {		return placeholderModel; }
	
	@Override
	public void configureTable(JTable t) {
		//... override if column sizes undesirable
		setColumnWidth( t,0,75);
		setColumnWidth( t,1,75);
		setColumnWidth( t,2,75);
	}

	@Override
	public JPanel getPanel2() { return panel; }
	@Override
	public TableModel getTotalsModel() { return tableModel; }
	
	@Override
	protected String getTemplateName() { return "Cashflow.xml"; }
	
	@Override
	public void prepare() {	
		if(hasChart())
			restoreGraphType();
	}
	
	//...override above method to show graph, this method and following overriden
	@Override
	public String getDefaultGraphType() { return "Bar Chart"; }
	
	@Override
	public BufferedImage createBarChart() { 
		return ChartReports.renderCrosshairChart(getTransactions());
	}
	
	@Override
	public String[] getGraphTypes() { 
		return new String[] { "None", "Bar Chart" };
	}
}
