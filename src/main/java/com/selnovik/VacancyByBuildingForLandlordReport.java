/*
 * Defines a vacancy report grouped by building for one landlord chosen in a SortedFilterComboBox.
 * There are no date fields. createTableModel rejects a missing landlord, then stores the
 * RentReportSource result in model without a sort wrapper or helper. createReport and
 * getTotalsModel both read that field, so a successful createTableModel must come first.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.other.VacancyTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VacancyByBuildingForLandlordReport extends ReceiptFieldPanel {
	private static Logger logger = LoggerFactory.getLogger(VacancyByBuildingForLandlordReport.class);
	public static final String title = "List of vacancies grouped by building for one landlord";
	/**
	 * Set only by a successful createTableModel; createReport and getTotalsModel return it
	 * unwrapped and untrimmed.
	 */
	private GenericTableModel model;
	/**
	 * Static shared placeholder returned by createDataModel and on the no-landlord path.
	 */
	private static final VacancyTableModel vacancyModel = new VacancyTableModel(new String[][]{});
	private SortedFilterComboBox landlordSelector = new SortedFilterComboBox();
	private JPanel parameterPanel;

	public VacancyByBuildingForLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
		super(actionListener, documentListener, reportPanel, context);
		landlordSelector.addActionListener(actionListener);
		// Registers the selector with the ReceiptFieldPanel base, and the field label goes to
		// setLabel.
		setField(landlordSelector);
		StyledFormPanel layout = new StyledFormPanel(0);
		setLabel(layout.addLabeledField("Landlord", landlordSelector));
		parameterPanel = layout.getBuilder().getPanel();
	}
	
	@Override
	public JPanel getPanel2() {
		return parameterPanel;
	}

	@Override
	public String getReportName() {
		return title;
	}

	/**
	 * The same id checked against -1 in createTableModel.
	 */
	protected int getSelectedLandlordId() {
		return landlordSelector.getSelectedId();
	}
	
	@Override
	public TableModel createDataModel() {
		return vacancyModel;
	}

	@Override
	public void prepare() {
		graphTypeKey();
	}

	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// Passes model straight to the data factory; removeLastRow is not applied here.
		report.setDataFactory(new TableDataFactory("default", model));
		report.setQuery("default");
		Landlord l = landlordSelector.getSelectedEntry();
		report.setProperty("report.landlord.name", l.getName());
		report.setProperty("report.landlord.address", l.getAddress());
		report.setProperty("report.landlord.cityAndState", l.getCity()+", "+l.getState());
		report.setProperty("report.landlord.country", l.getCountry());
		report.setProperty("report.landlord.zip", l.getZip());
		ReportHelper.setReportLogo(report);
		applyTitle(report);
		return report;
	}

	@Override
	public TableModel getTotalsModel() {
		return model;
	}
	
	@Override
	public TableModel createTableModel() {
		// -1 means no landlord is chosen. The empty shared model is returned and model is left
		// unchanged.
		if (landlordSelector.getSelectedId() == -1) {
			MessageDialogs.showReportError("A landlord must first be selected before generating this report");
			this.setBusy(true);
			return createDataModel();
		}
		
		RentReportSource regTable = ServiceLocator.getInjector().getInstance(RentReportSource.class);
		model = (GenericTableModel) regTable.vacancyByBuildingForLandlord(getSelectedLandlordId());
		checkEmpty(model);
		return model;
	}
	
	@Override
	protected String getTemplateName() {
		return "VacancyByBuildingForLandlordList.xml";
	}
}
