/*
 * Base for one report shown by ReportPanel: subclasses supply the data and placeholder models, the
 * template name and the JFreeReport, while this class holds shared state. That state is the empty
 * and busy flags that generate reads after createTableModel, the chosen chart type, the chart
 * image cached by getChart for applyGraph, and the graph combo box. The chart type is saved per
 * report under the report name plus ".graphType". createGraphSelector must run before
 * restoreGraphType, which uses graphCombo.
 */
package com.selnovik;

import com.jidesoft.grid.TableColumnChooser;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.modules.gui.base.PreviewFrame;

public abstract class ReportDefinition {
	/**
	 * Report property that carries the chart image.
	 */
	public static final String GRAPH_KEY = "report.graph";
	/**
	 * Panel that supplies the title used for emailing and for the report's "reportTitle" property.
	 */
	private ReportPanel owner;
	/**
	 * Empty default options panel returned by getPanel2 unless a subclass overrides it.
	 */
	private JPanel panel = new JPanel();
	private DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
	/**
	 * Set by checkEmpty and cleared by clearEmpty at the start of each generation.
	 */
	private boolean empty = false;
	private boolean busy = false;
	/**
	 * Holds "None" until createGraphSelector sets the default type.
	 */
	private String graphType = "None";
	/**
	 * Package-visible so GraphTypeListener can read the selected item; null until
	 * createGraphSelector runs.
	 */
	JComboBox<String> graphCombo;
	private BufferedImage graphImage = null;
	private UiContext context;

	public ReportDefinition(ReportActionListener controller, ReportDocumentListener documentListener, ReportPanel owner, UiContext context) {
		this.owner = owner;
		this.context = context;
	}

	public abstract TableModel createTableModel();
	public abstract String getReportName();
	public abstract TableModel createDataModel();
	public abstract TableModel getTotalsModel();
	/**
	 * Name of the report template file.
	 */
	protected abstract String getTemplateName();

	public boolean hasChart() {
		return false;
	};

	protected boolean isTitleVisible() {
		return true;
	}
	
	/**
	 * Picks the chart by exact string match, for example "Bar Chart" calls createBarChart; any
	 * other string throws ChartException. The result is cached so applyGraph later puts the same
	 * image in the report, and the base create methods return null, so a type a subclass does not
	 * override yields no image.
	 */
	public BufferedImage getChart() throws ChartException {
		if ("Pie Chart".equals(getGraphType())) {
			graphImage = createPieChart();
		} else if ("Graph".equals(getGraphType())) {
			graphImage = createLineGraph();
		} else if("Bar Chart".equals(getGraphType())) {
			graphImage = createBarChart();
		} else if("None".equals(getGraphType())) {
			graphImage = createNoChart();
		} else {
			throw new ChartException("Invalid graph type.");
		}
		return graphImage;	
	}
	
	public BufferedImage createNoChart() {
		return null;
	}

	public BufferedImage createPieChart() {
		return null;
	}
	
	public BufferedImage createBarChart() {
		return null;
	}

	public BufferedImage createLineGraph() {
		return null;
	}

	/**
	 * Returns without emailing when the subclass builds no report.
	 */
	public void exportReport(UiContext context) {
		JFreeReport report = createReport();
		if(report == null) {
			return;
		}
		EmailSender.emailReport(report, owner.getTitle(), context);
	}
	
	public void prepare() {
	}

	public void clearBusy() {
		busy = false;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public boolean isBusy() {
		return busy;
	}
	
	public void clearEmpty() {
		empty  = false;
	}

	public void setEmpty(boolean empty) {
		this.empty = empty;
	}

	public void checkEmpty(TableModel model) {
		// Zero rows marks the report empty.
		empty = model.getRowCount() <= 0;
	}

	public boolean isEmpty() {
		return empty;
	}

	public boolean isSortable() {
		return false;
	}

	public abstract JFreeReport createReport();

	/**
	 * Builds a fresh report for each preview, so it picks up the current title and cached chart.
	 */
	public void preview() {
		JFreeReport report = createReport();
		if(report == null) {
			return;
		}
        PreviewFrame frame = new PreviewFrame(report);
        frame.setIconImage(IconLoader.loadImage("icons/selnoVik16x16icon.jpg"));
        frame.pack();
        frame.setVisible (true);		
	}

	public void applyGraph(JFreeReport report) {
		// The image may be null when no chart was drawn or the type was restored since the last
		// generation.
		report.setProperty(GRAPH_KEY, getGraphImage());		
	}
	
	public void applyTitle(JFreeReport report) {
		report.setProperty("reportTitle", owner.getTitle());
	}

	public void setColumnWidth(JTable table, int index, int width) {
		table.getColumnModel().getColumn(index).setPreferredWidth(width);
	}

	public void hideColumn(JTable table, int index) {
		hideColumns(table, new int[]{index});
	}

	public void hideColumns(JTable table, int[] indexes) {
		TableColumnChooser.hideColumns(table, indexes);
	}

	public void configureTable (JTable table) {
	}

	public TableCellRenderer getCellRenderer() {
		return cellRenderer;
	}

	@Override
	public String toString () {
		return getLabel();
	}

	/**
	 * @return the report name
	 */
	public String getLabel () {
		return getReportName();
	}

	/**
	 * ReportPanel adds this panel as the report's card and sets its background.
	 */
	public JPanel getPanel2() {
		return getOptionsPanel();
	}

	public JPanel getOptionsPanel() {
		return panel;
	}

	public TableModel copyModel(TableModel model) {
		return TableModelUtils.copyWithSorting(model);
	}

	/**
	 * Copies the model first so the caller's model is left intact; a copy with no rows gives index
	 * -1, which DefaultTableModel rejects with an exception.
	 */
	public TableModel removeLastRow(TableModel model) {
		DefaultTableModel newModel = TableModelUtils.copyWithSorting(model);
		newModel.removeRow(newModel.getRowCount() - 1);
		return newModel;
	}

	public String getGraphType() {
		return graphType;
	}

	public void setGraphType(String graphType) {
		this.graphType = graphType;
	}
	
	public String getDefaultGraphType() {
		return "Pie Chart";
	}
	
	public JComboBox<String> createGraphSelector(ReportActionListener actionListener) {
		return createGraphSelector(actionListener, getGraphTypes(), context);
	}
	
	public String[] getGraphTypes() {
		return new String[]{ "None", "Pie Chart", "Bar Chart", "Graph" };
	}

	public void restoreGraphType() {
		String t = null;
		// A saved preference wins over the default, so a saved "None" turns the chart off even
		// though the default is "Pie Chart".
		Link p = UserSession.getUserPreference(graphTypeKey());
		if (p!= null) {
			t = p.getValue();
		} else {
			t = getDefaultGraphType();
		}
		graphCombo.setSelectedItem(t);
		setGraphType(t);
		// The cached image is dropped so an old chart is not applied until generate calls getChart
		// again.
		graphImage = null;
	}

	public JComboBox<String> createGraphSelector(ReportActionListener actionListener,  String[] graphTypes, UiContext context) {
		graphCombo = new JComboBox<String>(graphTypes);
		
		// The default is selected before the listeners are attached, so this first selection
		// neither reaches them nor gets saved as a user setting.
		graphCombo.setSelectedItem(getDefaultGraphType());
		this.setGraphType(getDefaultGraphType());

		graphCombo.addActionListener(actionListener);		
		graphCombo.addActionListener(new GraphTypeListener(this, context, false));

		return graphCombo;
	}
	
	private String graphTypeKey() {
		// For example, a report named "Accounting entries grouped by account" stores its type
		// under "Accounting entries grouped by account.graphType".
		return getReportName() + ".graphType";
	}

	public void saveGraphType(String graphType) {
		UserSession.setUserSetting(graphTypeKey(), graphType);
	}

	public BufferedImage getGraphImage() {
		return graphImage;
	}

	public void setGraphImage(BufferedImage graphImage) {
		this.graphImage = graphImage;
	}
}
