/*
 * Defines a vacancy report grouped by building over all buildings, with no parameter panel.
 * createTableModel stores the injector's RentReportSource vacancies in model, and createReport and
 * getTotalsModel read it back. createTableModel therefore has to run before either of them.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.other.VacancyTableModel;
import com.drarara.ui.UiContext;

import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

public class VacancyByBuildingReport extends ReportDefinition {
	public static final String title = "List of vacancies grouped by building";
	/**
	 * Null until createTableModel runs; it holds the raw query result cast to GenericTableModel.
	 */
	private GenericTableModel model;
	private static final VacancyTableModel vacancyModel = new VacancyTableModel(new String[][]{});
	
	public VacancyByBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
		super(actionListener, documentListener, reportPanel, context);
	}

	@Override
	public String getReportName() {
		return title;
	}

	@Override
	public TableModel createDataModel() {
		return vacancyModel;
	}

	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// Hands the stored model to the report as is, with no copy or trimming.
		report.setDataFactory(new TableDataFactory("default", model));
		report.setQuery("default");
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
		RentReportSource regTable = ServiceLocator.getInjector().getInstance(RentReportSource.class);
		// Takes no parameters and must return a GenericTableModel for the cast to succeed.
		model = (GenericTableModel) regTable.vacancies();
		checkEmpty(model);
		return model;
	}
	
	@Override
	protected String getTemplateName() {
		return "VacancyByBuildingList.xml";
	}
}
