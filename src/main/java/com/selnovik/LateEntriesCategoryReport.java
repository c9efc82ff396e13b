/*
 * Builds the late accounting entries report for one category picked in a CategoryPanel.
 * createTableModel rejects a missing category or one with id -1. Otherwise it records the chosen
 * category, passes its type id to the cell renderer, loads the category's late entries into
 * entries and wraps them in a sorted model kept in sortedModel. createReport, getTotalsModel and
 * the charts read these fields, so they follow the latest successful createTableModel call. The
 * charts also rely on category, which stays null until that call.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesForCategoryTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

/**
 * The overview of late entries
 */

public class LateEntriesCategoryReport extends LateEntriesReport {

    private CategoryPanel categoryPicker;

    private JPanel selectorPanel;

     private SortableTableModel sortedModel;

    private Vector<AccountEntry> entries;

    private final LateAccountingEntriesForCategoryTableModel emptyModel = new LateAccountingEntriesForCategoryTableModel(new String[0][0]);

    public static final String title = "Late accounting entries for a category";

    private CategoryEntryComparator comparator = new CategoryEntryComparator();

    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(-1,
	    -1, 5,-1);

    /**
     * Category of the last loaded table. The bar and line charts take its type id and income flag
     * from here, not from the picker.
     */
    private Category category = null;

    public LateEntriesCategoryReport(ReportActionListener listener,
            ReportDocumentListener docListener, ReportPanel mainPanel, UiContext uiCtx) {
        super(listener, docListener, mainPanel, uiCtx);

	categoryPicker = new CategoryPanel(false,uiCtx);
	categoryPicker.getCategoryCombo().addActionListener(listener);

	StyledFormPanel panel = new StyledFormPanel(0);

	panel.addLabeledField("Select Category", categoryPicker);
	panel.nextLine();
	panel.addLabeledField("Chart Type", createGraphSelector(listener));

	selectorPanel = panel.getBuilder().getPanel();

	// The picker gets the built selector panel as its parent, so this call has to follow
	// getPanel().
	categoryPicker.setParent(selectorPanel);
    }

    @Override
    public  TableCellRenderer getCellRenderer() {
	return cellRenderer;
    }

    @Override
    public boolean hasChart() {
	return true;
    }
 
    @Override
    protected Comparator<Vector<?>> getComparator() {
	return comparator;
    }

     @Override
    public  TableModel createDataModel() {
	return emptyModel;
    }

     /**
      * prepare reaches restoreGraphType only through this method.
      */
     private void reloadCategories() {
	categoryPicker.reloadCategories();
	restoreGraphType();
    }

     @Override
    public  JFreeReport createReport() {

	// The null check comes first, so getID() is only called on a real category.
	if (categoryPicker.getSelectedCategory() == null
		|| categoryPicker.getSelectedCategory().getID() == -1) {
	    MessageDialogs.showError("A category must first be selected",
		    "Error Printing Report");
	    return null;
	}
	 
	JFreeReport report = ReportHelper.loadReport(getTemplateName());
	report.setDataFactory(new TableDataFactory("default",
		removeLastRow(sortedModel)));
	report.setQuery("default");
	// This local reads the picker's current selection and hides the category field.
	Category category = categoryPicker.getSelectedCategory();

	report.setProperty("report.category.name", category.getName());
	report
		.setProperty("report.category.description", category
		        .getDescription());
	report.setProperty("report.category.type", category.getTypeString());

	ReportHelper.setReportLogo(report);
	applyTitle(report);
	applyGraph(report);
	return report;
    }

     @Override
    protected String getTemplateName() {
	return "LateAccountingEntriesForOneCategory.xml";
    }

     @Override
    public boolean isSortable() {
	return true;
    }

     @Override
    public void prepare() {
	// The choice is saved before the reload and re-selected after it, so it survives a refreshed
	// list.
	Object selectedCategory = categoryPicker.getCategoryCombo()
		.getSelectedItem();
	reloadCategories();
	categoryPicker.getCategoryCombo().setSelectedItem(selectedCategory);

    }

     @Override
    protected GenericTableModel loadTableModel() {
	AccountDataSource2 source = (AccountDataSource2) AppInjector.getInjector().getInstance(
		AccountDataSource2.class);
	entries = source
		.getLateEntriesForCategory(categoryPicker.getSelectedId());

	// lateCategoryEntries builds the on-screen table from the loaded entries, and those entries
	// stay in the field for the charts.
	return LateAccountingReports.lateCategoryEntries(entries);
    }

     @Override
    public  TableModel createTableModel() {
	if (categoryPicker.getSelectedCategory() == null
		|| categoryPicker.getSelectedCategory().getID() == -1) {
	    MessageDialogs.showError("A category must first be selected",
		    "Error Printing Report");
	    setBusy(true);
	    return createDataModel();
	}
	UiUtil.clearBusy();

	category = categoryPicker.getSelectedCategory();
	// The renderer's category type is set before the new model is built and returned.
	cellRenderer.setCategoryType(category.getTypeId());
	GenericTableModel model = loadTableModel();
	checkEmpty(model);
	// Uses the comparator field directly, which is the same object getComparator returns.
	model.setComparator(comparator);
	sortedModel = new InvoiceSortModel(model);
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
    public void configureTable(final JTable table) {
	setColumnWidth(table, 0,75);
	setColumnWidth(table, 1,150);
	setColumnWidth(table, 2,150);
	setColumnWidth(table, 3,150);
	setColumnWidth(table, 4,50);
	setColumnWidth(table, 5,75);
    }

    

    @Override
    public String getDefaultGraphType() {
	return "Bar Chart";
    }

    

    @Override
    public BufferedImage createBarChart() {
	return ChartReports.renderChartWithColorIndex(entries,
			category.getTypeId(), true,false);
    }
    
    @Override
    public BufferedImage createLineGraph() {
	Color lineColor;
	// Income categories draw in the income color and all others in the expense color.
	if (category.isIncome())
		lineColor = UiColors.INCOME_COLOR;
	else
	    lineColor = UiColors.EXPENSE_COLOR;

	return ChartReports.renderExpenseSeries(entries, lineColor,true,false);
    }
    

     /**
      * The list holds no pie chart option.
      */
     @Override
    public String[] getGraphTypes() {

	String[] graphTypes = { "None",
		"Bar Chart", "Graph" };
	return graphTypes;
    }
}
