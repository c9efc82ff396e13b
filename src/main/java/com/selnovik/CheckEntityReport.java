/*
 * Base for reports on the checks of one payee entity within a date range. The constructor asks the
 * subclass for a selector combo, lays out the selector, date pickers and chart chooser, and wires
 * the listeners. A null selector leaves out that row and the selection check. createTableModel
 * queries through createReportModel, wraps the rows in a sortable model and keeps it; createReport
 * and getTotalsModel read that kept model, so a table must be made before a report. Subclasses
 * supply the entity index, selected ID, selector loading, template and header fields.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.check.CheckTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.joda.time.LocalDate;

public abstract class CheckEntityReport extends ReportDefinition {
	/**
	 * Sortable wrapper over the last query's rows, replaced on each createTableModel call.
	 */
	private SortableTableModel sortableModel;
	private List<Check> checks;
	
	private final CheckTableModel  emptyModel = new CheckTableModel( new Object[][] {} );
	/**
	 * The same instance is handed to every model built by createTableModel.
	 */
	private ColumnComparator sortState = new ColumnComparator();
	
	private JPanel panel;
	private DatePickerField startDate;
	private DatePickerField endDate;
	private JComboBox<?> selector; 
	private ColumnTableCellRenderer cellRenderer = new ColumnTableCellRenderer(false);
	private UiContext uiContext;

	protected abstract int getEntityIndex();
	protected abstract int getSelectedEntityId();
	
	//... override to add text report properties
	protected abstract void fillReportProperties(JFreeReport report);

	protected abstract JComboBox<?> createSelectorCombo();
	protected abstract void refreshSelector();
	
	public CheckEntityReport(ReportActionListener al, ReportDocumentListener dl, ReportPanel rp, UiContext uiContext) {
		super(al, dl, rp, uiContext);
		this.uiContext = uiContext;
		// Called before the subclass's own field initializers run, so subclasses assign their
		// selector to a field with no initializer. A null result means the report needs no
		// selection.
		selector = createSelectorCombo();	
	
		//... start and ending dates
		startDate =  new DatePickerField(uiContext);
		endDate = new DatePickerField(uiContext);
		startDate.getDocument().addDocumentListener(dl);
		endDate.getDocument().addDocumentListener(dl);
		if(selector != null)
			selector.addActionListener(al);
		
		StyledFormPanel b = new StyledFormPanel( 0 );
		if(selector != null) {
			// getEntityLabel serves as the selector label here.
			b.addLabeledField( getEntityLabel(), selector);
			b.nextLine();
		}
		b.addLabeledComponent( "Start date", startDate);
		b.addLabeledComponent( "End date", endDate );						
		b.nextLine();
		b.addLabeledField( "Chart Type", createGraphSelector(al) );
		panel = b.getBuilder().getPanel();		
	}
	
	protected UiContext getUiContext() { return uiContext; }
	@Override
	public TableModel createDataModel() { return emptyModel;	}
	public String 	getReportName() { return "Checks for " + getEntityLabel(); }
	/**
	 * Looks up the label by the subclass's index; for example, index 1 gives PAYEE_TYPES[1].
	 * Subclasses that do not use an index override this.
	 */
	protected String getEntityLabel() { return Check.PAYEE_TYPES[ getEntityIndex() ]; }
	
	//... to generate a report
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport( getTemplateName() );
		report.setDataFactory( new TableDataFactory("default", removeLastRow(sortableModel) ) );
		report.setQuery("default");
		// Subclass header fields are set first, then the date range, the chart, the logo and the
		// title.
		fillReportProperties(report);
		report.setProperty( "report.startDate", startDate.formatDate() );
		report.setProperty( "report.endDate", endDate.formatDate() );
		applyGraph( report );
		ReportHelper.setReportLogo(report);
		applyTitle( report );
		return report;
	}

	public List<Check> getChecks() { return checks;	}
	public void setChecks(List<Check> checks) {	this.checks = checks; }
	
    //... do these have a graph? If so override these
	@Override
	public boolean hasChart() { return true; }	
	
	@Override
	public JPanel getPanel2() { return panel; }
	@Override
	public TableCellRenderer getCellRenderer() { return cellRenderer; }
	
	protected LocalDate getStartDate() { return startDate.getDate(); }
	protected void setStartDate(LocalDate ld) { startDate.setDate(ld); }
	protected LocalDate getEndDate() { return endDate.getDate(); }
	
	@Override
	public TableModel getTotalsModel() { return sortableModel; }
	@Override
	public boolean isSortable() { return true; }
	
	@Override
	public TableModel createTableModel() {
		//... if a entity selector and no entity selected, warn and do nothing
		if(selector != null && getSelectedEntityId() == -1) {
			MessageDialogs.showReportError( "A " + getEntityLabel() + " must first be selected before generating this report");
			setBusy (true);
			return createDataModel();
		}
		GenericTableModel m = createReportModel();
		checkEmpty( m );
		m.setSortState( sortState ); //... so we can highlight sort columns
		// Subclasses can choose the wrapper through createSortableModel. The result becomes the
		// model behind createReport and getTotalsModel.
		sortableModel = createSortableModel( m );
		return sortableModel;
	}
	
	/**
	 * Override to set a different sorter.
	 * @param m source model
	 */
	protected SortableTableModel createSortableModel( GenericTableModel m ) {
		return new ColumnComparingTableModel( m );
	}
	
	/**
	 * Override to change report query
	 */
	protected GenericTableModel createReportModel() {
		// Default query by entity type index and selected ID within the dates. The stored checks
		// also feed the three chart methods.
		setChecks( ServiceLocator.getInjector().getInstance(CheckService.class).getChecksByEntity(
				getEntityIndex(), getSelectedEntityId(), startDate.getDate(), endDate.getDate()));
		return CheckRowBuilder.buildEntityModel( getChecks() );
	}

	@Override
	public void prepare() {	
		// Reloads the selector's entries before restoring the saved chart choice.
		refreshSelector();
		restoreGraphType();
	}
	
	@Override
	public void configureTable(JTable t) {
		setColumnWidth( t,0,75);
		setColumnWidth( t,1,75);
		setColumnWidth( t,2,125);
		setColumnWidth( t,3,175);
		setColumnWidth( t,4,75);
		setColumnWidth( t,5,100);
	}
	
	@Override
	public  BufferedImage createPieChart() { return CheckChartFactory.createAccountsPieChart( checks ); }
	@Override
	public  BufferedImage createBarChart() {return CheckChartFactory.createMonthlyChecksChart( checks ); }
	@Override
	public  BufferedImage createLineGraph() { return CheckChartFactory.createChecksTimeSeriesChart( checks ); }
}
