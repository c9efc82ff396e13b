/*
 * Edits a landlord report package automation through a Swing form: landlord scope, delivery method
 * with email subject and body, and twelve optional reports with include boxes, titles and, for
 * some, dates, a chart or a tenant status. initContent creates the widgets, lays them out, gives
 * every input one change listener and one refresh listener, and binds the landlord and output
 * combos to handlers built with this panel. setAutomation loads the widgets while all six
 * listeners are in mode 1, then sets them back to 0. commitFields writes the widgets back into the
 * shared automation2, and getAutomation2 and saveAutomation commit first.
 */
package com.selnovik;

import com.drarara.core.data.automation.Automation;
import com.drarara.core.data.automation.automations.LandlordPackageAutomation;
import com.drarara.ui.UiContext;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.text.Document;

/**
 * Editor for a LandlordPackageAutomation. Each report has a check box that enables it and a title
 * field, and may also have a date range and a chart choice. setAutomation loads these widgets from
 * the automation, and commitFields writes them back.
 */
public class LandlordPackagePanel extends AutomationEditor {

	/**
	 * Chart choices are stored in the automation as these exact strings. Each report's combo
	 * offers only a subset: category, building and late-by-building offer None or Pie Chart, and
	 * cashflow offers None or Bar Chart.
	 */
	public final static String OPTION_NONE="None";
	public final static String OPTION_PIE_CHART="Pie Chart";
	public final static String OPTION_BAR_CHART="Bar Chart";
	public final static String OPTION_GRAPH="Graph";
	
	/**
	 * Landlord scope combo, filled from LandlordPackageAutomation.landlordOptions. Its selected
	 * string is saved as the landlord selection, and isLandlordSelected compares it with index 1
	 * of that same array, so reordering the array changes which choice shows the picker.
	 */
	private JComboBox<String> landlordCombo;
	/**
	 * Shown only for the specific-landlord scope. setAutomation fills it with loadItems before
	 * selecting the stored id, and a selected id of -1 fails validation when that scope is chosen.
	 */
	private SortedFilterComboBox landlordPicker;
	private JLabel landlordLabel;
	
	/**
	 * Delivery method combo from deliveryOptions. Index 1 of that array is the email choice, which
	 * reveals the subject and message inputs and turns on the email setup check in
	 * getValidationError.
	 */
	private JComboBox<String> reportOutputCombo;  
	private JComboBox<String> includeCombo; 
	/**
	 * These four email widgets are shown and hidden together by updateReportOutputFields. Hiding
	 * them does not clear them, so commitFields still saves their text for any delivery method.
	 */
	private JLabel emailSubjectLabel;
	private FormTextField emailSubjectField;
	private JLabel emailMessageLabel;
	private MultiLineTextInput emailMessageArea;
	
	/**
	 * Each report block below maps to one ordinal slot of the automation: profit and loss is
	 * first, accounting entries second, category third, building fourth, late entries fifth, late
	 * by building sixth, cashflow seventh, vacancy eighth, lease expiration ninth, rent roll
	 * tenth, deposit eleventh and tenant list twelfth. Each title field is saved through the
	 * matching ReportType setter.
	 */
	private JCheckBox profitLossCheck;
	private FormTextField profitLossTitle;
	private DatePickerField profitLossStart;
	private DatePickerField profitLossEnd;
	
	private JCheckBox accountingEntriesCheck;
	private FormTextField accountingEntriesTitle;
	private JComboBox<String> accountingEntriesChart;
	private DatePickerField accountingEntriesStart;
	private DatePickerField accountingEntriesEnd;

	private JCheckBox categoryCheck;
	private FormTextField categoryTitle;
	private JComboBox<String> categoryChart;
	private DatePickerField categoryStart;
	private DatePickerField categoryEnd;
	
	private JCheckBox buildingCheck;
	private FormTextField buildingTitle;
	private JComboBox<String> buildingChart;
	private DatePickerField buildingStart;
	private DatePickerField buildingEnd;
	
	/**
	 * The late-entries and late-by-building blocks have no date fields, so their slots get only a
	 * check, a title and a chart.
	 */
	private JCheckBox lateEntriesCheck;
	private FormTextField lateEntriesTitle;
	private JComboBox<String> lateEntriesChart;
	
	private JCheckBox lateBuildingCheck;
	private FormTextField lateBuildingTitle;
	private JComboBox<String> lateBuildingChart;
	
	private JCheckBox cashflowCheck;
	private FormTextField cashflowTitle;
	private JComboBox<String> cashflowChart;
	
	/**
	 * Although named for vacancy, these two pickers are read from and written to the seventh
	 * (cashflow) slot's start and end dates, and layoutFields places them directly under the
	 * cashflow chart. The eighth (vacancy) slot gets only a check and a title.
	 */
	private DatePickerField vacancyStart;
	private DatePickerField vacancyEnd;
	private JCheckBox vacancyCheck;
	private FormTextField vacancyTitle;
	
	private JCheckBox leaseExpirationCheck;	
	private FormTextField leaseExpirationTitle;
	private DatePickerField leaseExpirationStart;
	private DatePickerField leaseExpirationEnd;
	
	private JCheckBox rentRollCheck;	
	private FormTextField rentRollTitle;
	private DatePickerField rentRollStart;
	private DatePickerField rentRollEnd;

	private JCheckBox depositCheck;	
	private FormTextField depositTitle;
	private DatePickerField depositStart;
	private DatePickerField depositEnd;
	
	/**
	 * The twelfth slot stores a tenant status, taken from this combo, instead of dates or a chart.
	 */
	private JCheckBox tenantListCheck;	
	private FormTextField tenantListTitle;
	private TenantStatusCombo tenantStatusCombo;	
	
	/**
	 * Change listeners are built with the UiContext and receive a new one through setContext.
	 * Refresh listeners are given the loaded automation in setAutomation. One instance of each
	 * kind serves every input of that kind.
	 */
	private ComboChangeListener comboChangeListener;
	private FormChangeListener textChangeListener;
	private CheckChangeListener checkChangeListener;
	
	private TextRefreshListener textRefreshListener;
	private ChangeTracker comboRefreshListener;
	private CheckRefreshListener checkRefreshListener;	
	
	/**
	 * The automation being edited, null until the first setAutomation. It is the same object
	 * passed to setAutomation, so commitFields writes straight into the caller's automation.
	 */
	private LandlordPackageAutomation automation2;
	
	@Override	
	protected void initContent(UiContext uiContext) {
		// Order matters: createComponents must run first, because layoutFields and createListeners
		// use every widget field, and createListeners calls methods on them that would throw on
		// nulls. The two bind calls come after createListeners, so each of those combos already
		// has its change and refresh listeners when its extra handler is added.
		createComponents();
		layoutFields();
		createListeners(uiContext);
		bindLandlordListener(uiContext);
		bindReportOutputListener(uiContext);
	}
	
	private void bindLandlordListener(UiContext uiContext){
		// The handler is given this panel. updateLandlordFields and updateReportOutputFields are
		// package-private, so classes in this package can call them.
		LandlordSelectListener listener = new LandlordSelectListener(this, uiContext);
		landlordCombo.addActionListener(listener);
	}
	
	private void bindReportOutputListener(UiContext uiContext){
		OwnerActionListener listener = new OwnerActionListener(this, uiContext);
		reportOutputCombo.addActionListener(listener);
	}
	
	/**
	 * Called on every landlords combo action and from setAutomation. It shows the landlord picker
	 * and its label only for the specific-landlord choice.
	 */
	final void updateLandlordFields(){
		// Reads the combo's live selection each time, not the stored automation, so the result
		// follows unsaved edits.
		boolean isLandlord = isLandlordSelected();
		
		// Only visibility changes, so a landlord picked earlier stays selected while hidden and is
		// still committed.
		landlordLabel.setVisible(isLandlord);
		landlordPicker.setVisible(isLandlord);
	}

	/**
	 * Shows the subject and message inputs only when the email output is selected. Otherwise they
	 * are hidden but keep their text.
	 */
	final void updateReportOutputFields(){
		boolean isEmail = isEmailOutputSelected();
		
		emailSubjectLabel.setVisible(isEmail);
		emailSubjectField.setVisible(isEmail);
		emailMessageLabel.setVisible(isEmail);
		emailMessageArea.setVisible(isEmail);		
	}	
	
	/**
	 * Every input gets two listeners: a change listener tied to the UiContext and a refresh
	 * listener tied to the loaded record. Both mode switches in setAutomation depend on each field
	 * being wired here.
	 */
	private void createListeners(UiContext uiContext){
		// The change listeners receive the initial context here. setContext later passes a new
		// context to these same objects instead of replacing them, so the registrations made below
		// stay valid.
		textChangeListener= new FormChangeListener( uiContext);
		comboChangeListener= new ComboChangeListener( uiContext);
		checkChangeListener = new CheckChangeListener( uiContext);
		
		textRefreshListener = new TextRefreshListener();
		comboRefreshListener = new ChangeTracker();
		checkRefreshListener = new CheckRefreshListener();
		
		// The landlord and output combos end up with three action listeners each: change, refresh,
		// and the handler bound after this method in initContent.
		attachComboListeners(landlordCombo);
		attachComboListeners(landlordPicker);
		attachComboListeners(reportOutputCombo);
		attachComboListeners(includeCombo);
		attachDocumentListeners(emailSubjectField.getDocument());
		attachDocumentListeners(emailMessageArea.getDocument());
		
		attachCheckListeners(profitLossCheck);
		attachDocumentListeners(profitLossTitle.getDocument());
		// Date pickers are wired through their documents, the same as text fields, so a change to
		// a date's text reaches the text listeners and not the combo ones.
		attachDocumentListeners(profitLossStart.getDocument());
		attachDocumentListeners(profitLossEnd.getDocument());
		
		attachCheckListeners(accountingEntriesCheck);
		attachDocumentListeners(accountingEntriesTitle.getDocument());		
		attachComboListeners(accountingEntriesChart);		
		attachDocumentListeners(accountingEntriesStart.getDocument());
		attachDocumentListeners(accountingEntriesEnd.getDocument());
		
		attachCheckListeners(categoryCheck);
		attachDocumentListeners(categoryTitle.getDocument());
		attachComboListeners(categoryChart);
		attachDocumentListeners(categoryStart.getDocument());
		attachDocumentListeners(categoryEnd.getDocument());
		
		attachCheckListeners(buildingCheck);
		attachDocumentListeners(buildingTitle.getDocument());
		attachComboListeners(buildingChart);
		attachDocumentListeners(buildingStart.getDocument());
		attachDocumentListeners(buildingEnd.getDocument());
		
		attachCheckListeners(lateEntriesCheck);
		attachDocumentListeners(lateEntriesTitle.getDocument());
		attachComboListeners(lateEntriesChart);

		attachCheckListeners(lateBuildingCheck);
		attachDocumentListeners(lateBuildingTitle.getDocument());
		attachComboListeners(lateBuildingChart);
		
		attachCheckListeners(cashflowCheck);
		attachDocumentListeners(cashflowTitle.getDocument());
		attachComboListeners(cashflowChart);
		
		// In the vacancy group the two date pickers are wired before the check box, matching their
		// position under the cashflow chart in layoutFields.
		attachDocumentListeners(vacancyStart.getDocument());
		attachDocumentListeners(vacancyEnd.getDocument());		
		attachCheckListeners(vacancyCheck);		
		attachDocumentListeners(vacancyTitle.getDocument());		
		
		attachCheckListeners(leaseExpirationCheck);
		attachDocumentListeners(leaseExpirationTitle.getDocument());	
		attachDocumentListeners(leaseExpirationStart.getDocument());
		attachDocumentListeners(leaseExpirationEnd.getDocument());	
		
		attachCheckListeners(rentRollCheck);
		attachDocumentListeners(rentRollTitle.getDocument());	
		attachDocumentListeners(rentRollStart.getDocument());
		attachDocumentListeners(rentRollEnd.getDocument());			
		
		attachCheckListeners(depositCheck);
		attachDocumentListeners(depositTitle.getDocument());	
		attachDocumentListeners(depositStart.getDocument());
		attachDocumentListeners(depositEnd.getDocument());			

		attachCheckListeners(tenantListCheck);
		attachDocumentListeners(tenantListTitle.getDocument());	
		// attachComboListeners takes a JComboBox, so TenantStatusCombo and SortedFilterComboBox
		// must both be JComboBox subtypes for these calls to compile.
		attachComboListeners(tenantStatusCombo);			
	}
	
	/**
	 * The three change listeners are created in initContent, so this must run after it. They
	 * receive the same context as the superclass.
	 */
	@Override
	public void setContext(UiContext uiContext){
		super.setContext(uiContext);
		// Each of the three change listeners receives the same context object. The refresh
		// listeners were created without one and are left unchanged here.
		comboChangeListener.setPanel(uiContext);
		textChangeListener.setPanel(uiContext);
		checkChangeListener.setPanel(uiContext);
	}
	
	/**
	 * One listener instance of each kind is shared by every combo, so a mode change affects all of
	 * them at once.
	 */
	@SuppressWarnings("rawtypes")
	private void attachComboListeners(JComboBox combo){
		// On every combo, check box and document, the change listener is added before the refresh
		// listener, and both receive each event.
		combo.addActionListener(comboChangeListener);
		combo.addActionListener(comboRefreshListener);
	}
	
	private void attachCheckListeners(JCheckBox check){
		check.addActionListener(checkChangeListener);
		check.addActionListener(checkRefreshListener);
	}	
	
	private void attachDocumentListeners(Document document){
		document.addDocumentListener(textChangeListener);
		document.addDocumentListener(textRefreshListener);
	}
		
	/**
	 * The labels returned for the landlord picker and the email inputs are kept so
	 * updateLandlordFields and updateReportOutputFields can hide them together with their fields.
	 * Blank labels add spacing between report blocks.
	 */
	private void layoutFields(){
	
		// This label is not kept, so the code here has no way to hide it alongside the picker's
		// label.
		addLabeledField("Landlords", landlordCombo);
		// addLabeledField returns the label it created, and that return value is the only handle
		// used later to hide it.
		landlordLabel = addLabeledField("Landlord", landlordPicker);
		addLabeledField("Include", includeCombo);
		nextLine();
		addLabeledField("Report Output", reportOutputCombo);
		nextLine();		
		emailSubjectLabel = addLabeledField("Email Subject", emailSubjectField);
		nextLine();		
		// The message area is added with addSectionRow instead of addLabeledField, and its
		// returned label is kept for hiding, as the subject label is.
		emailMessageLabel = addSectionRow("Email Message", emailMessageArea);		
		
		addSeparator("Reports");
		nextLine();
		nextLine();
		addLabeledField("Report", profitLossCheck);		
		nextLine();
		addLabeledField("Title", profitLossTitle);		
		nextLine();
		addLabeledComponent("Start Date", profitLossStart);	
		addLabeledComponent("End Date", profitLossEnd);	
		nextLine();
		// A blank single-space label on its own line separates one report block from the next. The
		// same spacer also closes the form.
		addComponentLine(new JLabel(" "));
		addLabeledField("Report", accountingEntriesCheck);		
		nextLine();
		addLabeledField("Title", accountingEntriesTitle);	
		nextLine();
		addLabeledComponent("Start Date", accountingEntriesStart);
		addLabeledComponent("End Date", accountingEntriesEnd);
		nextLine();
		// Chart combos are added with addLabeled2. Date pickers use addLabeledComponent, and
		// checks, titles and the tenant status use addLabeledField.
		addLabeled2("Chart", accountingEntriesChart);
		nextLine();	
		addComponentLine(new JLabel(" "));
		addLabeledField("Report", categoryCheck);		
		nextLine();
		addLabeledField("Title", categoryTitle);	
		nextLine();
		addLabeledComponent("Start Date", categoryStart);
		addLabeledComponent("End Date", categoryEnd);
		nextLine();
		addLabeled2("Chart", categoryChart);
		nextLine();		
		addComponentLine(new JLabel(" "));
		addLabeledField("Report", buildingCheck);		
		nextLine();
		addLabeledField("Title", buildingTitle);	
		nextLine();
		addLabeledComponent("Start Date", buildingStart);
		addLabeledComponent("End Date", buildingEnd);
		nextLine();
		addLabeled2("Chart", buildingChart);
		nextLine();
		addComponentLine(new JLabel(" "));
		addLabeledField("Report", lateEntriesCheck);		
		nextLine();
		addLabeledField("Title", lateEntriesTitle);	
		nextLine();
		addLabeled2("Chart", lateEntriesChart);
		nextLine();		
		addComponentLine(new JLabel(" "));
		addLabeledField("Report", lateBuildingCheck);		
		nextLine();
		addLabeledField("Title", lateBuildingTitle);	
		nextLine();
		addLabeled2("Chart", lateBuildingChart);
		nextLine();		
		addComponentLine(new JLabel(" "));
		addLabeledField("Report", cashflowCheck);		
		nextLine();
		addLabeledField("Title", cashflowTitle);	
		nextLine();
		addLabeled2("Chart", cashflowChart);
		nextLine();		
		// These dates appear inside the cashflow block on screen, before the spacer that starts
		// the vacancy block.
		addLabeledComponent("Start Date", vacancyStart);	
		addLabeledComponent("End Date", vacancyEnd);	
		nextLine();
		addComponentLine(new JLabel(" "));
		addLabeledField("Report", vacancyCheck);
		nextLine();
		addLabeledField("Title", vacancyTitle);	
		nextLine();
		addComponentLine(new JLabel(" "));
		addLabeledField("Report", leaseExpirationCheck);
		nextLine();
		addLabeledField("Title", leaseExpirationTitle);	
		nextLine();
		addLabeledComponent("Start Date", leaseExpirationStart);
		addLabeledComponent("End Date", leaseExpirationEnd);
		nextLine();
		addComponentLine(new JLabel(" "));
		addLabeledField("Report", rentRollCheck);
		nextLine();
		addLabeledField("Title", rentRollTitle);	
		nextLine();
		addLabeledComponent("Start Date", rentRollStart);
		addLabeledComponent("End Date", rentRollEnd);
		nextLine();
		addComponentLine(new JLabel(" "));
		addLabeledField("Report", depositCheck);
		nextLine();
		addLabeledField("Title", depositTitle);	
		nextLine();
		addLabeledComponent("Start Date", depositStart);
		addLabeledComponent("End Date", depositEnd);
		nextLine();
		
		
		addComponentLine(new JLabel(" "));
		addLabeledField("Report", tenantListCheck);
		nextLine();
		addLabeledField("Title", tenantListTitle);	
		nextLine();
		addLabeledField("Tenant Status", tenantStatusCombo);	
		nextLine();
		
		addComponentLine(new JLabel(" "));
	}
	
	private void createComponents(){	
		landlordCombo = new JComboBox<String>(LandlordPackageAutomation.landlordOptions);
		// Starts with no items. setAutomation loads them before selecting a stored id, so
		// getSelectedId is read only after at least one load, in normal use.
		landlordPicker = new SortedFilterComboBox();
		
		reportOutputCombo = new JComboBox<String>(LandlordPackageAutomation.deliveryOptions);
		includeCombo = new JComboBox<String>(LandlordPackageAutomation.inclusionOptions);
		emailSubjectField = new FormTextField();
		emailMessageArea = new MultiLineTextInput(3);
		
		profitLossCheck = new JCheckBox("Profit And Loss");
		profitLossCheck.setBackground(Colors.BACKGROUND);
		profitLossTitle = new FormTextField();
		profitLossStart = new DatePickerField(null);
		profitLossEnd = new DatePickerField(null);
		accountingEntriesCheck = new JCheckBox("Accounting Entries");
		accountingEntriesCheck.setBackground(Colors.BACKGROUND);
		accountingEntriesTitle = new FormTextField();
		accountingEntriesStart = new DatePickerField(null);
		accountingEntriesEnd = new DatePickerField(null);
		// Accounting entries and late entries are the only reports whose chart combos list all
		// four chart options.
		accountingEntriesChart = new JComboBox<String>(new String[] {OPTION_NONE, OPTION_PIE_CHART, OPTION_BAR_CHART, OPTION_GRAPH});	
		categoryCheck = new JCheckBox("Accounting Entries grouped by category");
		categoryCheck.setBackground(Colors.BACKGROUND);
		categoryTitle = new FormTextField();
		categoryStart = new DatePickerField(null);
		categoryEnd = new DatePickerField(null);
		// Only None and Pie Chart here. If the third slot stores Bar Chart or Graph,
		// setSelectedItem finds no matching item and keeps the current selection, None for a fresh
		// panel, and commitFields then saves None in its place.
		categoryChart = new JComboBox<String>(new String[] {OPTION_NONE, OPTION_PIE_CHART});	
		buildingCheck = new JCheckBox("Accounting Entries grouped by building");
		buildingCheck.setBackground(Colors.BACKGROUND);
		buildingTitle = new FormTextField();
		buildingStart = new DatePickerField(null);
		buildingEnd = new DatePickerField(null);
		buildingChart = new JComboBox<String>(new String[] {OPTION_NONE, OPTION_PIE_CHART});	

		lateEntriesCheck = new JCheckBox("Late Accounting Entries");
		lateEntriesCheck.setBackground(Colors.BACKGROUND);
		lateEntriesTitle = new FormTextField();
		lateEntriesChart = new JComboBox<String>(new String[] {OPTION_NONE, OPTION_PIE_CHART, OPTION_BAR_CHART, OPTION_GRAPH});	
		lateBuildingCheck = new JCheckBox("Late Accounting Entries grouped by building");
		lateBuildingCheck.setBackground(Colors.BACKGROUND);
		lateBuildingTitle = new FormTextField();
		lateBuildingChart = new JComboBox<String>(new String[] {OPTION_NONE, OPTION_PIE_CHART});	
		cashflowCheck = new JCheckBox("Cashflow");
		cashflowCheck.setBackground(Colors.BACKGROUND);
		cashflowTitle = new FormTextField();
		cashflowChart = new JComboBox<String>(new String[] {OPTION_NONE, OPTION_BAR_CHART});	
		vacancyStart = new DatePickerField(null);
		vacancyEnd = new DatePickerField(null);
		vacancyCheck = new JCheckBox("Vacancy by building");
		vacancyCheck.setBackground(Colors.BACKGROUND);
		vacancyTitle = new FormTextField();
		leaseExpirationCheck = new JCheckBox("Lease Expiration by building");
		leaseExpirationCheck.setBackground(Colors.BACKGROUND);
		leaseExpirationTitle = new FormTextField();
		leaseExpirationStart = new DatePickerField(null);
		leaseExpirationEnd = new DatePickerField(null);
		rentRollCheck = new JCheckBox("Rent Roll by building");
		rentRollCheck.setBackground(Colors.BACKGROUND);
		rentRollTitle = new FormTextField();
		rentRollStart = new DatePickerField(null);
		rentRollEnd = new DatePickerField(null);
		depositCheck = new JCheckBox("Security Desposit by building");
		depositCheck.setBackground(Colors.BACKGROUND);
		depositTitle = new FormTextField();
		depositStart = new DatePickerField(null);
		depositEnd = new DatePickerField(null);
		tenantListCheck = new JCheckBox("Tenant List by building");
		tenantListCheck.setBackground(Colors.BACKGROUND);
		tenantListTitle = new FormTextField();
		tenantStatusCombo = new TenantStatusCombo();
	}

	@Override
	public void commitFields() {
		// automation2 must already be set by setAutomation, or every line here throws. Combos
		// built from fixed non-empty arrays start with their first item selected, so toString()
		// has a value.
		automation2.setLandlordSelection(landlordCombo.getSelectedItem().toString());
		// The picker id is saved even when the scope is not the specific-landlord choice, so a
		// hidden earlier pick, or -1, is stored with any scope.
		automation2.setLandlordId(landlordPicker.getSelectedId());
		automation2.setDeliveryMethod(reportOutputCombo.getSelectedItem().toString());
		automation2.setReportInclusion(includeCombo.getSelectedItem().toString());
		automation2.setEmailSubject(emailSubjectField.getText());
		automation2.setEmailBody(emailMessageArea.getText());
		
		automation2.setIncludeFirstReport(profitLossCheck.isSelected());
		// Round trip: each widget here is written by a setter whose getter setAutomation reads
		// back into the same widget, so a slot saved here reloads into the widget it came from.
		automation2.setFirstReportType(profitLossTitle.getText());
		automation2.setFirstReportStart(profitLossStart.getDate());
		automation2.setFirstReportEnd(profitLossEnd.getDate());
		automation2.setIncludeSecondReport(accountingEntriesCheck.isSelected());
		automation2.setSecondReportType(accountingEntriesTitle.getText());
		automation2.setSecondReportChart(accountingEntriesChart.getSelectedItem().toString());
		automation2.setSecondReportStart(accountingEntriesStart.getDate());
		automation2.setSecondReportEnd(accountingEntriesEnd.getDate());		
		automation2.setIncludeThirdReport(categoryCheck.isSelected());
		automation2.setThirdReportType(categoryTitle.getText());
		automation2.setThirdReportChart(categoryChart.getSelectedItem().toString());
		automation2.setThirdReportStart(categoryStart.getDate());
		automation2.setThirdReportEnd(categoryEnd.getDate());		
		automation2.setIncludeFourthReport(buildingCheck.isSelected());
		automation2.setFourthReportType(buildingTitle.getText());
		automation2.setFourthReportChart(buildingChart.getSelectedItem().toString());
		automation2.setFourthReportStart(buildingStart.getDate());
		automation2.setFourthReportEnd(buildingEnd.getDate());		
		automation2.setIncludeFifthReport(lateEntriesCheck.isSelected());
		automation2.setFifthReportType(lateEntriesTitle.getText());
		automation2.setFifthReportChart(lateEntriesChart.getSelectedItem().toString());
		automation2.setIncludeSixthReport(lateBuildingCheck.isSelected());
		automation2.setSixthReportType(lateBuildingTitle.getText());
		automation2.setSixthReportChart(lateBuildingChart.getSelectedItem().toString());
		automation2.setIncludeSeventhReport(cashflowCheck.isSelected());
		automation2.setSeventhReportType(cashflowTitle.getText());
		automation2.setSeventhReportChart(cashflowChart.getSelectedItem().toString());
		automation2.setSeventhReportStart(vacancyStart.getDate());
		automation2.setSeventhReportEnd(vacancyEnd.getDate());
		automation2.setIncludeEighthReport(vacancyCheck.isSelected());
		automation2.setEighthReportType(vacancyTitle.getText());
		automation2.setIncludeNinthReport(leaseExpirationCheck.isSelected());
		automation2.setNinthReportType(leaseExpirationTitle.getText());
		automation2.setNinthReportStart(leaseExpirationStart.getDate());
		automation2.setNinthReportEnd(leaseExpirationEnd.getDate());
		automation2.setIncludeTenthReport(rentRollCheck.isSelected());
		automation2.setTenthReportType(rentRollTitle.getText());
		automation2.setTenthReportStart(rentRollStart.getDate());
		automation2.setTenthReportEnd(rentRollEnd.getDate());	
		automation2.setIncludeEleventhReport(depositCheck.isSelected());
		automation2.setEleventhReportType(depositTitle.getText());
		automation2.setEleventhReportStart(depositStart.getDate());
		automation2.setEleventhReportEnd(depositEnd.getDate());			
		automation2.setIncludeTwelfthReport(tenantListCheck.isSelected());
		automation2.setTwelfthReportType(tenantListTitle.getText());
		// The status is stored as the selected item's string form. setAutomation passes that
		// string back to setSelectedItem, so reloading selects it only if one of the combo's items
		// equals that string.
		automation2.setTwelfthReportStatus(tenantStatusCombo.getSelectedItem().toString());
	}
	
	/**
	 * Refreshes automation2 from the widgets first, so callers see unsaved edits.
	 */
	public LandlordPackageAutomation getAutomation2() {
		// Because it commits on every call, the widget values overwrite any changes made directly
		// on the automation object since it was loaded.
		commitFields();
		return automation2;
	}

	@Override
	public void setAutomation(Automation automation) {
		// The automation must be a LandlordPackageAutomation. Any other type throws
		// ClassCastException on the next line, after super.setAutomation has already run and
		// before any listener mode changes.
		super.setAutomation(automation);
		automation2 = (LandlordPackageAutomation) automation;
		
		// The refresh listeners receive the new record before any field is set, so the loads below
		// are tracked against this automation and not the previous one.
		textRefreshListener.setRecords(automation);
		comboRefreshListener.setRecords(automation);
		checkRefreshListener.setRecord(automation);
		
		// suppress change notifications while the fields are being loaded
		textChangeListener.setMode(1);
		comboChangeListener.setMode(1);
		checkChangeListener.setMode(1);
		
		textRefreshListener.setMode(1);
		comboRefreshListener.setMode(1);
		checkRefreshListener.setMode(1);
		
		// The finally block turns every listener back to mode 0, even if one of the setters
		// throws. Without it the panel would keep ignoring edits for the rest of its life.
		try{
			// A value that matches an item fires an ActionEvent, so landlordCombo's handlers,
			// including the one added in bindLandlordListener, run during this load while the
			// change and refresh listeners are in mode 1.
			landlordCombo.setSelectedItem(automation2.getLandlordSelection());
			// Visibility is updated explicitly here, so the landlord picker matches the loaded
			// choice before its items are loaded.
			updateLandlordFields();
			// Items must be loaded before selectById, or the stored landlord id has nothing to
			// match against.
			landlordPicker.loadItems();
			landlordPicker.selectById(automation2.getLandlordId());
			
			// On these non-editable combos, a stored value that is not among the items leaves the
			// current selection unchanged.
			reportOutputCombo.setSelectedItem(automation2.getDeliveryMethod());
			includeCombo.setSelectedItem(automation2.getReportInclusion());
			// setText replaces the whole document, raising remove and insert events on both text
			// listeners while they are in mode 1.
			emailSubjectField.setText(automation2.getEmailSubject());
			emailMessageArea.setText(automation2.getEmailBody());
			
			// JCheckBox.setSelected raises no ActionEvent, so the check listeners, which are
			// registered as action listeners, are not reached by these loads. Only clicks reach
			// them.
			profitLossCheck.setSelected(automation2.getIncludeFirstReport());
			profitLossTitle.setText(automation2.getFirstReportType());
			profitLossStart.setDate(automation2.getFirstReportStart());
			profitLossEnd.setDate(automation2.getFirstReportEnd());
			accountingEntriesCheck.setSelected(automation2.getIncludeSecondReport());
			accountingEntriesTitle.setText(automation2.getSecondReportType());
			// Example: loading a second automation whose chart string matches no item keeps the
			// first automation's chart, say Pie Chart, on screen. The next commit then saves Pie
			// Chart into the second automation.
			accountingEntriesChart.setSelectedItem(automation2.getSecondReportChart());
			accountingEntriesStart.setDate(automation2.getSecondReportStart());
			accountingEntriesEnd.setDate(automation2.getSecondReportEnd());		
			categoryCheck.setSelected(automation2.getIncludeThirdReport());
			categoryTitle.setText(automation2.getThirdReportType());
			categoryChart.setSelectedItem(automation2.getThirdReportChart());
			categoryStart.setDate(automation2.getThirdReportStart());
			categoryEnd.setDate(automation2.getThirdReportEnd());		
			buildingCheck.setSelected(automation2.getIncludeFourthReport());
			buildingTitle.setText(automation2.getFourthReportType());
			buildingChart.setSelectedItem(automation2.getFourthReportChart());
			buildingStart.setDate(automation2.getFourthReportStart());
			buildingEnd.setDate(automation2.getFourthReportEnd());		
			lateEntriesCheck.setSelected(automation2.getIncludeFifthReport());
			lateEntriesTitle.setText(automation2.getFifthReportType());
			lateEntriesChart.setSelectedItem(automation2.getFifthReportChart());
			lateBuildingCheck.setSelected(automation2.getIncludeSixthReport());
			lateBuildingTitle.setText(automation2.getSixthReportType());
			lateBuildingChart.setSelectedItem(automation2.getSixthReportChart());
			cashflowCheck.setSelected(automation2.getIncludeSeventhReport());
			cashflowTitle.setText(automation2.getSeventhReportType());
			cashflowChart.setSelectedItem(automation2.getSeventhReportChart());
			// The seventh slot's dates go into the vacancy pickers, the reverse of the mapping in
			// commitFields.
			vacancyStart.setDate(automation2.getSeventhReportStart());
			vacancyEnd.setDate(automation2.getSeventhReportEnd());
			vacancyCheck.setSelected(automation2.getIncludeEighthReport());
			vacancyTitle.setText(automation2.getEighthReportType());
			leaseExpirationCheck.setSelected(automation2.getIncludeNinthReport());
			leaseExpirationTitle.setText(automation2.getNinthReportType());
			leaseExpirationStart.setDate(automation2.getNinthReportStart());
			leaseExpirationEnd.setDate(automation2.getNinthReportEnd());
			rentRollCheck.setSelected(automation2.getIncludeTenthReport());
			rentRollTitle.setText(automation2.getTenthReportType());
			rentRollStart.setDate(automation2.getTenthReportStart());
			rentRollEnd.setDate(automation2.getTenthReportEnd());	
			depositCheck.setSelected(automation2.getIncludeEleventhReport());
			depositTitle.setText(automation2.getEleventhReportType());
			depositStart.setDate(automation2.getEleventhReportStart());
			depositEnd.setDate(automation2.getEleventhReportEnd());					
			tenantListCheck.setSelected(automation2.getIncludeTwelfthReport());
			tenantListTitle.setText(automation2.getTwelfthReportType());
			tenantStatusCombo.setSelectedItem(automation2.getTwelfthReportStatus());		
		} finally {
			// Every listener ends in mode 0, whatever mode it had before this call.
			textChangeListener.setMode(0);
			comboChangeListener.setMode(0);
			checkChangeListener.setMode(0);
			textRefreshListener.setMode(0);
			comboRefreshListener.setMode(0);
			checkRefreshListener.setMode(0);
		}
	}
	
	/**
	 * Compares the combo's text with the second LANDLORD_OPTIONS entry, which is the
	 * specific-landlord choice named in the validation message.
	 */
	private boolean isLandlordSelected(){
		return LandlordPackageAutomation.landlordOptions[1].equals(landlordCombo.getSelectedItem().toString());
	}

	/**
	 * Compares with the second deliveryOptions entry, the output that requires email
	 * settings in getValidationError.
	 */
	private boolean isEmailOutputSelected(){
		return LandlordPackageAutomation.deliveryOptions[1].equals(reportOutputCombo.getSelectedItem().toString());
	}	
	
	@Override
	public String getValidationError() {
		// An id of -1 means no landlord is picked. This check applies whichever reports are
		// selected.
		if(isLandlordSelected() && landlordPicker.getSelectedId() == -1){
			return "Specific landlord option selected with no specified landlord.";
		}
		// Only lease expiration, rent roll and security deposit require both dates. The other
		// dated reports accept empty ranges.
		if(leaseExpirationCheck.isSelected()){
			// Start is checked before end, so when both are missing only the start message
			// appears. The two dates are never compared with each other.
			if(DateUtils.isUnset(leaseExpirationStart.getDate())){
				return "Lease Expiration By Building Start Date Required.";
			}
			if(DateUtils.isUnset(leaseExpirationEnd.getDate())){
				return "Lease Expiration By Building End Date Required.";
			}			
		}
		if(rentRollCheck.isSelected()){
			if(DateUtils.isUnset(rentRollStart.getDate())){
				return "Rent Roll By Building Start Date Required.";
			}
			if(DateUtils.isUnset(rentRollEnd.getDate())){
				return "Rent Roll By Building End Date Required.";
			}			
		}		
		if(depositCheck.isSelected()){
			if(DateUtils.isUnset(depositStart.getDate())){
				return "Security Deposit By Building Start Date Required.";
			}
			if(DateUtils.isUnset(depositEnd.getDate())){
				return "Security Deposit By Building End Date Required.";
			}			
		}		
		// The email check runs last, so a missing required date is reported before missing email
		// settings. Returning null means the form is valid, and only the first problem found is
		// returned.
		if(isEmailOutputSelected() && !EmailSender.isEmailConfigured()){
			// The message contains a newline, so it splits into two lines wherever it is shown
			// as-is.
			return "Email preferences haven't yet been set.\nYou will need to set them before you can send emails.";
		}
		
		
		return null;
	}

	@Override
	public void saveAutomation() {
		// commitFields runs first so the runner sees the current widget values. getValidationError
		// is not called here, so any validation has to happen before saveAutomation.
		commitFields();
		LandlordReportRunner.generateReports(automation2);
	}	
}
