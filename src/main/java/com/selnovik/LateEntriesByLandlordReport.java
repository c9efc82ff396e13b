/*
 * Lists one landlord's late accounting entries grouped by building. A landlord combo and a chart
 * selector sit on the options panel, and the combo and its label are registered with the base
 * class. createTableModel and createReport both refuse to run while the landlord ID is -1. In that
 * case createTableModel returns the empty model and createReport returns null. Otherwise the late
 * entries for that landlord are loaded, grouped by building and kept, and the printed report adds
 * the landlord's name and address to the data from the last table load.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesByBuildingForLandlordTotalsTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

public class LateEntriesByLandlordReport extends LateEntriesReport
{
	public static final String TITLE = "Late accounting entries grouped by buildings for one landlord";
	
	/**
	 * The label created beside the landlord combo, handed to the base class through setLabel.
	 */
	protected JLabel landlordLabel;
	
	protected SortedFilterComboBox landlordSelector;
	
	private JPanel panel;
	
	/**
	 * Set on each successful table load and printed by createReport; it holds no model before the
	 * first load.
	 */
	private GenericTableModel tableModel;
	
	/**
	 * Raw late entries for the selected landlord from the last load, used by the building pie.
	 */
	private Vector<AccountEntry> entries;

	private LateLandlordComparator columnSorter = new LateLandlordComparator();
	
	private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(-1,4,6,-1);
	
	private final LateAccountingEntriesByBuildingForLandlordTotalsTableModel emptyModel =
		new LateAccountingEntriesByBuildingForLandlordTotalsTableModel(new String[][]{});

	public LateEntriesByLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener,
			ReportPanel reportPanel, UiContext uiContext)
	{
		super(actionListener, documentListener, reportPanel, uiContext);
		
		landlordSelector = new SortedFilterComboBox();
		// Changing the landlord notifies the shared action listener, the same one the chart
		// selector uses.
		landlordSelector.addActionListener(actionListener);
		StyledFormPanel builder = new StyledFormPanel(0);
		// addLabeledField returns the label it creates, which is kept so it can be passed to
		// setLabel.
		landlordLabel = builder.addLabeledField("Select Landlord", landlordSelector);
		builder.nextLine();
		builder.addLabeledField("Chart Type", createGraphSelector(actionListener));
		setField(landlordSelector);
		setLabel(landlordLabel);
		panel = builder.getBuilder().getPanel();
	}

	@Override
	public boolean hasChart()
	{
		return true;
	}
	
	@Override
	public boolean isSortable()
	{
		return false;
	}

	@Override
	protected Comparator<Vector<?>> getComparator()
	{
		return columnSorter;
	}

	@Override
	public TableCellRenderer getCellRenderer()
	{
		return cellRenderer;
	}

	@Override
	public TableModel createDataModel()
	{
		return emptyModel;
	}
	
	private void refreshLandlordList()
	{
		landlordSelector.loadItems();
	}
	
	@Override
	public JFreeReport createReport()
	{
		// we need to have selected a landlord to print the report.
		if (landlordSelector.getSelectedId() == -1)
		{
			MessageDialogs.showError("A landlord must first be selected", "Error Printing Report");
			return null;
		}
		else
		{
			// load the report
			JFreeReport report = ReportHelper.loadReport(getTemplateName());
			// The print data is the model from the last table load passed through removeLastRow
			// and registered as the "default" query, which setQuery then selects.
			report.setDataFactory(new TableDataFactory("default", removeLastRow(tableModel)));
			report.setQuery("default");
			// set the name of the landlord, address, etc.
			Landlord landlord = landlordSelector.getSelectedEntry();
			report.setProperty("report.landlord.name", landlord.getName());
			report.setProperty("report.landlord.address", landlord.getAddress());
			// City and state are joined into one property with a comma and a space, e.g. city "X"
			// and state "Y" give "X, Y".
			report.setProperty("report.landlord.cityAndState", landlord.getCity() + ", " + landlord.getState());
			report.setProperty("report.landlord.country", landlord.getCountry());
			report.setProperty("report.landlord.zip", landlord.getZip());
			// set the report logo
			ReportHelper.setReportLogo(report);
			// set the title of the report
			applyTitle(report);
			applyGraph(report);
			return report;
		}
	}

	@Override
	protected String getTemplateName()
	{
		return "LateAccountingEntriesByBuildingForOneLandlord.xml";
	}

	@Override
	public void prepare()
	{
		graphTypeKey();
		restoreGraphType();
	}

	@Override
	protected GenericTableModel loadTableModel()
	{
		AccountDataSource2 source = ServiceLocator.locator().getInstance(AccountDataSource2.class);
		// Only entries for the selected landlord ID are fetched, and they are kept for the pie
		// chart.
		entries = source.getLateEntriesForLandlord(landlordSelector.getSelectedId());
		return LateAccountingReports.lateBuildingLandlordEntries(entries);
	}
	
	@Override
	public TableModel createTableModel()
	{
		// This is the same -1 check as createReport, but here the row-less model from
		// createDataModel is returned so the table still gets its columns.
		if (landlordSelector.getSelectedId() == -1)
		{
			MessageDialogs.showError("A landlord must first be selected", "Error Printing Report");
			setBusy(true);
			return this.createDataModel();
		}
		else
		{
			// The busy state is cleared before loading, and the cursor is restored after the model
			// is configured and stored.
			UiUtil.clearBusy();
			GenericTableModel model = loadTableModel();
			checkEmpty(model);
			model.setComparator(getComparator());
			tableModel = model;
			UiUtil.restoreCursorIfIdle();
			return tableModel;
		}
	}
	
	@Override
	public JPanel getPanel2() 
	{
		return panel;
	}

	@Override
	public String getReportName() 
	{
		return TITLE;
	}
	
	@Override
	public void configureTable(JTable table)
	{
		// set the widths of the columns
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 3, 200);
		setColumnWidth(table, 4, 150);
		setColumnWidth(table, 5, 150);
		setColumnWidth(table, 1, 50);
		
		setColumnWidth(table, 6, 75);
	}
	
	@Override
	public BufferedImage createPieChart()
	{
		// The pie is grouped by building for this landlord's late entries, with the same flags as
		// the all-buildings late report.
		return ChartReports.renderBuildingPie(this.entries, true, false);
	}

	@Override
	public String[] getGraphTypes()
	{
		// Only None and Pie Chart are offered, so the bar and line chart choices do not appear for
		// this report.
		return new String[]{"None", "Pie Chart"};
	}
	
	@Override
	public String getDefaultGraphType()
	{
		return "Pie Chart";
	}
}
