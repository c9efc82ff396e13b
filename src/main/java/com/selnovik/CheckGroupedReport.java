/*
 * Base for reports that list all checks in a date range grouped by one kind of payee. The
 * constructor lays out the two date pickers and a chart chooser that offers only a pie chart.
 * There is no selector, so createTableModel runs the query directly and keeps the model unwrapped.
 * createReport and getTotalsModel read that kept model, so a table must be made before a report,
 * and the pie chart reads the checks stored by the same query. Subclasses choose the group through
 * getGroupIndex, or by overriding the label and the query.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.check.CheckByDataTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.joda.time.LocalDate;

/**
 * Base class for reports grouped by one type of check data
 */
public abstract class CheckGroupedReport extends ReportDefinition {
	/**
	 * Holds the last query's rows, replaced on each createTableModel call.
	 */
	private GenericTableModel tableModel;
	private List<Check> checks;
	private final CheckByDataTableModel emptyModel = new CheckByDataTableModel( new Object[][] {} );
	private JPanel panel;
	private DatePickerField startDate;
	private DatePickerField endDate;
	private ColumnTableCellRenderer cellRenderer = new ColumnTableCellRenderer(true);
	
	/**
	 * Index into Check.PAYEE_TYPES and the group key for the query. It is the same numbering as
	 * CheckEntityReport.getEntityIndex, e.g. 1 for landlords in both.
	 */
	protected abstract int getGroupIndex();
	
	public CheckGroupedReport(ReportActionListener al, ReportDocumentListener dl, ReportPanel rp, UiContext uiContext  ) {
		super(al, dl, rp, uiContext);
		
		//... start and end date
		startDate =  new DatePickerField(uiContext);
		endDate = new DatePickerField(uiContext);
		startDate.getDocument().addDocumentListener(dl);
		endDate.getDocument().addDocumentListener(dl);
		StyledFormPanel b = new StyledFormPanel( 0 );
		b.addLabeledComponent( "Start date", startDate);
		b.addLabeledComponent( "End date", endDate );						
		b.nextLine();
		b.addLabeledField( "Chart Type", createGraphSelector(al) );
		panel = b.getBuilder().getPanel();	
	}
	
	//... create initial blank model for before selections made
	@Override
	public TableModel createDataModel() { return emptyModel; }
	@Override
	public boolean hasChart() { return true; } //... change to false if no chart
	
	@Override
	public String getReportName() { return "Checks grouped by " + getGroupingLabel(); }
	/**
	 * With a group index of 1 this yields PAYEE_TYPES[1], which also names the report and labels
	 * the pie chart.
	 */
	protected String getGroupingLabel() { return Check.PAYEE_TYPES[ getGroupIndex() ]; }
	
	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport( getTemplateName() );
		// The kept model goes through removeLastRow before it becomes the default query.
		report.setDataFactory( new TableDataFactory("default", removeLastRow( tableModel ) ) );
		report.setQuery("default");
		
		//...  set heading/header properties
		report.setProperty( "report.startDate", startDate.formatDate() );
		report.setProperty( "report.endDate", endDate.formatDate() );
		applyGraph( report );
		ReportHelper.setReportLogo(report);
		applyTitle( report );
		
		return report;
	}
	
	public List<Check> getChecks() { return checks;	}
	public void setChecks(List<Check> checks) {	this.checks = checks; }

	@Override
	public JPanel getPanel2() { return panel; }
	@Override
	public TableCellRenderer getCellRenderer() { return cellRenderer; }
	protected LocalDate getStartDate() { return startDate.getDate(); }
	protected void setStartDate(LocalDate ld) { startDate.setDate(ld); }
	protected LocalDate getEndDate() { return endDate.getDate(); }
	@Override
	public TableModel getTotalsModel() { return tableModel; }
	
	@Override
	public TableModel createTableModel() {
		// Unlike the per-entity base, no selection is required and the rows are not wrapped in a
		// sortable model.
		tableModel = createReportModel();
		checkEmpty( tableModel );
		return tableModel;
	}
	
	protected GenericTableModel createReportModel() {
		// Passes the group index with the picked dates. The checks are stored for the pie chart
		// before the grouped rows are built.
		setChecks( ServiceLocator.getInjector().getInstance(CheckService.class).getChecksByGroup(getGroupIndex(), startDate.getDate(), endDate.getDate()));
		return CheckRowBuilder.buildGroupedModel( getChecks() );
	}
	
	@Override
	public void prepare() {	restoreGraphType(); }
	
	@Override
	public void configureTable(JTable t) {
		setColumnWidth( t,0,75);
		setColumnWidth( t,1,75);
		setColumnWidth( t,2,125);
		setColumnWidth( t,3,125);
		setColumnWidth( t,4,175);
		setColumnWidth( t,5,75);
		setColumnWidth( t,6,100);
		// Seven visible columns are sized; column 7 stays in the model but is hidden.
		hideColumn( t, 7);
	}

	@Override
	public String getDefaultGraphType() { return "Pie Chart"; }

	@Override
	public String[] getGraphTypes() { return new String[] { "None", "Pie Chart" }; }
	
	@Override
	public  BufferedImage createPieChart() { 
		// Passes the grouping label along with the stored checks.
		return CheckChartFactory.createPieChart( checks, getGroupingLabel() );
	}
}
