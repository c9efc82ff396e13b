/*
 * Swing panel that lists the reports the user's role allows, lets the user pick one and edit its
 * title, and generates, prints or emails it. The report classes come from createReportClasses or a
 * role-specific map; each chosen name is created once by reflection, cached in reportInstances,
 * and its options panel added as a card. refresh reloads the list, shows the selected report's
 * card and puts the table back to its placeholder model; generate fills the table and chart and
 * sets STATE_GENERATED, which print and email require. ReportSelectListener calls refresh when the
 * selection changes, and ReportButtonListener calls generate, print and email.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public abstract class ReportPanel extends JPanel
{
	private static Logger log = LoggerFactory.getLogger (ReportPanel.class);
	public static final int STATE_NONE = 0;
	public static final int STATE_GENERATED = 1;
	/**
	 * Returns to STATE_NONE on refresh, reset and failed generation; print and email refuse to run
	 * in that state.
	 */
	private int state = STATE_NONE;
	/**
	 * Card name of the blank panel shown when the user has no reports.
	 */
	private static final String HIDE_REPORT_DATA_KEY = "HIDE_REPORT_DATA";
	private HashMap <String, Class <? extends ReportDefinition>> reportClasses;
	/**
	 * Instances persist across refreshes, so a report's options panel and its date and chart
	 * choices survive reselection.
	 */
	private HashMap <String, ReportDefinition> reportInstances;
	private List <String> reportNames;
	private JPanel blankPanel;
	JButton printButton;
	JButton generateButton = new JButton();
	JButton emailButton;
	private BaseComboBox <String> reportSelector;
	private SortableTable table;
	private JTextField titleField = new JTextField();
	private JLabel titleLabel;
	private ImagePanel imagePanel = new ImagePanel();
	private JPanel contentPanel = new JPanel(new BorderLayout(0, 0));
	
	private CardLayout cardLayout = null;
	private JPanel cardPanel = new JPanel();
	/**
	 * Starts as the component name and later holds the last loaded or saved title, which saveTitle
	 * compares against the text field.
	 */
	private String title = getName();
	private ReportSelectListener selectListener;
	
	private UiContext owner;
	private ReportActionListener controller;
	private ReportDocumentListener documentListener;

	public ReportPanel(UiContext owner) {
		this(true, owner);
	}

	public ReportPanel(boolean displayTitle, UiContext owner) {
		this.owner = owner;
		table = createTable();
		configureTable(table);
		table.getTableHeader().setReorderingAllowed(false);
		this.setLayout(new BorderLayout(0, 0));

		// Both listeners must exist before any loadReport call, since each report constructor
		// receives them.
		controller = new ReportActionListener(this);
		documentListener = new ReportDocumentListener(this);
		
		reportInstances = new HashMap <String, ReportDefinition> ();
		
		// With a title, the header sits at the top and a scrolling table area fills the rest;
		// without one, the header takes the centre and no table area is built.
		if (displayTitle)
			add(buildHeaderPanel(displayTitle, owner), BorderLayout.NORTH);
		else
			add(buildHeaderPanel(displayTitle, owner));

		if (displayTitle)
		{
			// The image panel starts with zero height; generate resizes it to the chart's height.
			imagePanel.setSize(100, 0);
			JPanel tablePanel = new JPanel(new BorderLayout(0, 0));
			tablePanel.add(table.getTableHeader(), BorderLayout.NORTH);
			tablePanel.add(table);
			imagePanel.setPreferredSize(new Dimension(0, 0));
			contentPanel.add(imagePanel, BorderLayout.NORTH);
			contentPanel.add(tablePanel);
			JScrollPane p_scrollPane = new JScrollPane(contentPanel, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// A component can have only one parent, so this moves the header from tablePanel into
			// the scroll pane's header viewport.
			p_scrollPane.setColumnHeaderView(table.getTableHeader());
			this.add(p_scrollPane);
			// The table's parent here is tablePanel, which is painted white.
			table.getParent().setBackground(Color.white);
		}
	}

	private synchronized SortableTable createTable() {
		return new SortableTable();
	}
	
	/*
	 * Applies the display settings shared by all report tables.
	 */
	private void configureTable(SortableTable table) {
		table.setCellSelectionEnabled(false);
		table.setShowGrid(false);
		table.setShowHorizontalLines(true);
		table.setRowSelectionAllowed(false);
		table.setColumnSelectionAllowed(false);
		table.setCellRendererManagerEnabled(false);
	}

	public void setItems(Object[] items) {
		ComboBoxUtils.setItems(reportSelector, items);
	}

	public void setModel(TableModel model) {
		this.table.setModel(model);
	}

	public TableModel getModel() {
		return this.table.getModel();
	}

	public void loadReports() {
		reportNames = new ArrayList<String>();
		// With no current user the name list stays empty and refresh shows the blank card.
		if (UserSession.getCurrentUser() == null) return;
		
		reportClasses = null;
		// Later checks overwrite earlier ones, so a user matching several roles gets the map of
		// the last matching check; for example role one plus role four gives getGroupGReports.
		if (UserSession.isRoleZero() || UserSession.isRoleOne())
			reportClasses = createReportClasses();
		if (UserSession.isRoleTwo())
			reportClasses = getGroupDReports();
		if (UserSession.isRoleSix())
			reportClasses = getGroupEReports();
		if (UserSession.isRoleThree())
			reportClasses = getGroupFReports();
		if (UserSession.isRoleFour())
			reportClasses = getGroupGReports();
		
		// The assertion only runs when assertions are enabled; otherwise a user matching no role
		// makes keySet throw a NullPointerException.
		assert (reportClasses != null) : "If it's null then this means we're missing an if for a user type...";

		reportNames = new ArrayList<String>(reportClasses.keySet());
		Collections.sort(reportNames, new ReportNameComparator());			
	}
	
	protected abstract HashMap<String, Class<? extends ReportDefinition>> createReportClasses();

	/**
	 * These defaults are empty, so users in these roles see no reports unless a subclass overrides
	 * them.
	 */
	protected HashMap<String, Class<? extends ReportDefinition>>getGroupDReports() {
		return new HashMap<String, Class<? extends ReportDefinition>>();
	}

	protected HashMap<String, Class<? extends ReportDefinition>>getGroupEReports() {
		return new HashMap<String, Class<? extends ReportDefinition>>();
	}
	
	protected HashMap<String, Class<? extends ReportDefinition>>getGroupFReports() {
		return new HashMap<String, Class<? extends ReportDefinition>>();
	}
	
	protected HashMap<String, Class<? extends ReportDefinition>>getGroupGReports() {
		return new HashMap<String, Class<? extends ReportDefinition>>();
	}

	public ReportDefinition getSelectedReport() {
		// Creates the report on first use; a selection must exist, since its toString is called on
		// a cache miss.
		ReportDefinition reportInstance = reportInstances.get(reportSelector.getSelectedItem());
		if (reportInstance != null)
			return reportInstance;
		loadReport(reportSelector.getSelectedItem().toString());
		return reportInstances.get(reportSelector.getSelectedItem());
	}

	private JPanel buildHeaderPanel(boolean withTitle, UiContext owner) {
		FormLayout layout;
		// With a title the options card row has a fixed 80dlu height; without one it grows to fill
		// the panel.
		if (withTitle)
			layout = new FormLayout("left:p", "p, 3dlu, p, 3dlu, top:80dlu");
		else
			layout = new FormLayout("left:p", "p, 3dlu, p, 3dlu, top:p:grow");
		
		PanelBuilder b = new PanelBuilder(layout);
		b.border(Borders.DIALOG);
		CellConstraints cc = new CellConstraints();
		b.add(buildSelectorPanel(owner), cc.xy(1, 1));
		b.add(buildTitlePanel(), cc.xy(1, 3));

		cardLayout = new CardLayout();
		cardPanel.setLayout(cardLayout);

		blankPanel = new JPanel();
		blankPanel.setBackground(UiColors.BACKGROUND);
		// The blank card is added first, so CardLayout shows it until a report card is chosen.
		cardPanel.add(blankPanel, HIDE_REPORT_DATA_KEY);
		b.add(cardPanel, cc.xy(1, 5));
		JPanel panel = b.getPanel();
		panel.setBackground(UiColors.BACKGROUND);
		return panel;
	}
	
	@SuppressWarnings("unchecked")
	private void loadReport(String reportName) {
		try {
			if (reportInstances.containsKey(reportName))
				return;
			// The class must expose a public constructor taking exactly these four types; any
			// failure here, including a name missing from reportClasses, is logged and rethrown as
			// InvalidStateException with the original message.
			Constructor<? extends ReportDefinition> cTor = 
				(Constructor<? extends ReportDefinition>) reportClasses.get(reportName).getConstructor(ReportActionListener.class, ReportDocumentListener.class, ReportPanel.class, UiContext.class);
			ReportDefinition reportInstance = (ReportDefinition) cTor.newInstance(controller, documentListener, this, this.owner);
			reportInstances.put(reportName, reportInstance);
			reportInstance.getPanel2().setBackground(UiColors.BACKGROUND);
			// The card is registered under the report name, which showReport and refresh use to
			// show it.
			cardPanel.add(reportInstance.getPanel2(), reportName);
		} catch (Exception ex) {
			log.debug(ex.getMessage(), ex);
			throw new InvalidStateException("1505160956pm", ex.getMessage());
		}
	}

	/**
	 * Puts the print and email icons back to normal and drops the generated state, so both actions
	 * need a new generation.
	 */
	public void reset() {
		if (this.printButton != null) {
			ButtonIcons.applyNormalIcon(this.printButton);
		}
		if (this.emailButton != null) {
			ButtonIcons.applyNormalIcon(this.emailButton);
		}
		this.state = STATE_NONE;
	}
	
	public void showReport() {
		String reportName = reportSelector.getSelectedItem().toString();
		if (!reportInstances.containsKey(reportName))
			loadReport(reportName);
		cardLayout.show(cardPanel, reportSelector.getSelectedItem().toString());
	}
	
	public void showBlank() {
		cardLayout.show(cardPanel, HIDE_REPORT_DATA_KEY);
	}
	
	private void refreshSelector() {
		// The listener is detached while the items are replaced, so repopulating the combo box
		// does not make ReportSelectListener call refresh again.
		reportSelector.removeActionListener(selectListener);
		
		String selected = reportSelector.getSelectedItem() == null ? null : (String)reportSelector.getSelectedItem();
		reportSelector.removeAllItems();
		reportSelector.setModel(new DefaultComboBoxModel(reportNames.toArray()));
		// The first name is selected, then the earlier choice is reapplied if there was one.
		if (!reportNames.isEmpty())
			reportSelector.setSelectedIndex(0);
		if (selected != null)
			reportSelector.setSelectedItem(selected);
		
		reportSelector.addActionListener(selectListener);		
	}
	
    public void refresh() {
    	loadReports();
    	refreshSelector();
    	// Returning here keeps getSelectedReport from running with nothing selected.
    	if (reportNames.isEmpty()) {
    		state = STATE_NONE;
    		showBlank();
    		return;
    	}
    	
    	/* Some reports will require the title and others will only require table generation */ 
    	ReportDefinition d = getSelectedReport();
    	// Title visibility and table sorting are set per report.
    	setTitleVisible(d.isTitleVisible());
    	table.setSortable(d.isSortable());

    	// Any earlier generation stops counting after a refresh, so print and email need a new
    	// one.
    	state = STATE_NONE;
    	String reportName = reportSelector.getSelectedItem().toString();
    	if (!reportInstances.containsKey(reportName))
			loadReport(reportName);
    	cardLayout.show(cardPanel, reportName);
		
		ButtonIcons.applyNormalIcon(printButton);
		ButtonIcons.applyNormalIcon(emailButton);
		updateTitle();
    	
        UiUtil.clearBusy();
        d.prepare();
        UiUtil.restoreCursorIfIdle();

        // The placeholder model goes in before configureTable, so the report's widths and hidden
        // columns apply to its columns.
        table.setModel(d.createDataModel());
        d.configureTable(table);
		table.setDefaultRenderer(Object.class, d.getCellRenderer());
        imagePanel.setPreferredSize(new Dimension(0,0));
        Dimension headerDim = table.getTableHeader().getPreferredSize();
        // The header keeps its preferred width but is forced to 19 pixels high.
        headerDim.height = 19;
        table.getTableHeader().setPreferredSize(headerDim);
    }
    
    private void setTitleVisible(boolean visible) {
    	this.titleLabel.setVisible(visible);
    	this.titleField.setVisible(visible);
    }

	public String getTitle() {
		return this.titleField.getText();
	}

	private void updateTitle() {
		ReportDefinition d = getSelectedReport();
		// The saved title is keyed by the report name alone; a missing or blank value falls back
		// to the default title for that report.
		this.title = UserSession.getUserSetting(d.getReportName());
		if (TextUtils.isNullOrBlank(this.title)) {
			this.title = ReportTitles.defaultTitle(d.getReportName());
		}
		this.titleField.setText(title);
	}

	private JPanel buildTitlePanel() {
		FormLayout layout = new FormLayout("right:59dlu, 4dlu, 412px, 4dlu", "");
		DefaultFormBuilder b = new DefaultFormBuilder(layout);

		this.titleLabel = b.append("Report Title", this.titleField );
		
		JPanel panel = b.getPanel();
		panel.setBackground(UiColors.BACKGROUND);
		return panel;
	}

	private JPanel buildSelectorPanel(UiContext owner) {
		selectListener = new ReportSelectListener(this, owner); 		
		reportSelector = new BaseComboBox <String> ();
		reportSelector.addActionListener(selectListener);
		reportSelector.setMaximumRowCount(20);
		printButton = new JButton();
		emailButton = new JButton();

		ReportButtonListener buttonListener = new ReportButtonListener(this, owner);
		printButton.addActionListener(buttonListener);
		emailButton.addActionListener(buttonListener);
		generateButton.addActionListener(buttonListener);

		ButtonIcons.styleButton(printButton, "print");
		ButtonIcons.styleButton(emailButton, "email"); 
		ButtonIcons.styleButton(generateButton, "reportWorkArea/generate");
		
		FormLayout layout = new FormLayout("right:59dlu, 4dlu, 275dlu, 4dlu, 65px, 4dlu, 65px, 4dlu, 65px, 7dlu", "");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.append("Select Report", reportSelector);
		if (isGenerateVisible()) {
			builder.append(generateButton);
		}
		builder.append(printButton);
		builder.append(emailButton);
		
		JPanel panel = builder.getPanel();
		panel.setBackground(UiColors.BACKGROUND);
		
		return panel;
	}

	public boolean isGenerateVisible() {
		return true;
	}
	
	@Override
	public void setVisible(boolean visible) {
		// Each call refreshes the panel, unless SharedFlags.active is set, before the visibility
		// changes; any error goes to ExceptionHandler instead of propagating, and the cursor is
		// restored in finally.
		try {
			UiUtil.clearBusy();
			if (!SharedFlags.active) {
				refresh();
			}
			super.setVisible(visible);
		} catch (Exception e) {
			ExceptionHandler.handleException(e, owner);
		} finally {
			UiUtil.restoreCursorIfIdle();
		}
	}

	public void setState(int state) {
		this.state = state;
	}

	/*
	 * Builds the selected report's table model and chart, and enables printing and emailing on success.
	 */
	@SneakyThrows
	void generate() {
		UiUtil.clearBusy();
		ReportDefinition d = getSelectedReport();
		try {
			// Flags from the last run are cleared; createTableModel can set busy to cancel, and
			// the return below then leaves the table and state as they were.
			d.clearEmpty();
			d.clearBusy();

			TableModel tableModel = d.createTableModel();
			if (d.isBusy()) {
				return;
			}
			
			// Totals are worked out on the underlying GenericTotalsTableModel whether or not it is
			// wrapped in a SortableTableModel.
			if (tableModel instanceof SortableTableModel) {
				SortableTableModel sortModel = (SortableTableModel) tableModel;
				sortModel.setAlwaysUseComparators(true);
				if (sortModel.getActualModel() instanceof GenericTotalsTableModel) {
					((GenericTotalsTableModel)sortModel.getActualModel()).calculateTotals();
				}
			} else if (tableModel instanceof GenericTotalsTableModel) {
				((GenericTotalsTableModel)tableModel).calculateTotals();
			}

			setModel(tableModel);
			// Column setup follows setModel so it applies to the new model's columns.
			d.configureTable(table);

			// An empty result hides the chart, warns the user and leaves the print and email icons
			// unchanged.
			if (d.isEmpty()) {
				imagePanel.setImage(null);
				imagePanel.setPreferredSize(new Dimension(0,0));
				
				MessageDialogs.showValidationWarning("There is no data available for this report with these settings.", "Empty Result Set");
				return;//abort report
			}

			if (d.hasChart()) {
				// getChart throws ChartException for an unknown type, handled below.
				imagePanel.setImage(d.getChart());
				if ("None".equals(d.getGraphType())) {
					imagePanel.setPreferredSize(new Dimension(0,0));
				} else {
					// For example, a chart 300 pixels high makes the image panel as wide as
					// contentPanel and 300 pixels tall.
					imagePanel.setPreferredSize(new Dimension(contentPanel.getWidth(), imagePanel.getImage().getHeight()));
				}
				revalidate();
				repaint();
			}
	
			table.setDefaultRenderer(Object.class, d.getCellRenderer());
			printButton.setIcon(IconLoader.loadIcon("buttons/reportWorkArea/printCanDo.jpg"));
			emailButton.setIcon(IconLoader.loadIcon("buttons/reportWorkArea/emailCanDo.jpg"));
			// saveTitle only writes the user setting when the title text has changed.
			saveTitle();
			state = STATE_GENERATED;

		} catch (ValidationException2 ex) {
			MessageDialogs.showValidationMessage(ex.getMessage() + "\n\n");
			table.setModel(d.createDataModel());
			state = STATE_NONE;
		} catch (DataException | WarningException | ConfigurationException ex) {
			log.error(ex.getMessage(), ex);
			table.setModel(d.createDataModel());
			state = STATE_NONE;
			throw ex;
		} catch (ChartException ex) {
			log.error(ex.getMessage(), ex);
			state = STATE_NONE;
			ErrorReporter.reportMessage("1603081109pm - " + d.getReportName() + " - Error generating report", ex, false);
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
			table.setModel(d.createDataModel());
			state = STATE_NONE;
			throw ex;
		} finally {
			UiUtil.restoreCursorIfIdle();
		}
	}

	public void email() {
		UiUtil.restoreCursorIfIdle();
		// Emailing requires a generation since the last refresh or reset.
		if (state == STATE_NONE) {
			MessageDialogs.showError(
					"The report needs to be generated (or re-generated) before it can be emailed.",
			"Error Emailing Report");
		} else {
			UiUtil.clearBusy();
			ReportDefinition reportInstance = getSelectedReport();
			// The title is saved before export; the report itself reads the text field through
			// getTitle.
			saveTitle();

			reportInstance.exportReport(owner);
			UiUtil.restoreCursorIfIdle();
		}
	}

	public void print() {
		UiUtil.restoreCursorIfIdle();
		if (state == STATE_NONE) {
			MessageDialogs.showError(
					"The report needs to be generated (or re-generated) before it can be printed.",
			"Error Printing Report");
		} else {
			UiUtil.clearBusy();
			ReportDefinition reportInstance = getSelectedReport();
			saveTitle();
		
			// Previewing opens the print preview window, where printing happens.
			reportInstance.preview();
			UiUtil.restoreCursorIfIdle();
		}
	}

	private void saveTitle() {
		// No setting is written when the text matches the last loaded or saved title.
		if (title.equals(titleField.getText()))
			return;
		title = titleField.getText();
		UserSession.setUserSetting(getSelectedReport().getReportName(), titleField.getText());
	}
}
