/*
 * Reports the checks for the single management company. It has no selector and uses entity index 2
 * both for the query and for the label Check.PAYEE_TYPES[2]. The header is filled from the company
 * record.
 */
package com.selnovik;

import com.drarara.core.data.ManagementCompany;
import com.drarara.ui.UiContext;

import javax.swing.JComboBox;

import org.jfree.report.JFreeReport;

public class CheckForManagementReport   extends CheckEntityReport {
	public static final String title = "Checks for Management";

	public CheckForManagementReport( ReportActionListener al, ReportDocumentListener dl, ReportPanel rp, UiContext uiContext) { 
		super(al, dl, rp, uiContext );
	}
	
	@Override
	protected int getEntityIndex() { return  2; }
	@Override
	protected int getSelectedEntityId() { return -1; } //... no selection needed for singleton
	
	@Override
	protected void fillReportProperties(JFreeReport report) {
		//... management is singleton, just get it
		ManagementCompany mgt = ServiceLocator.getInjector().getInstance(ManagementCompanyService.class).getManagementCompany();
		
		report.setProperty( "report.management.name", mgt.getName());
		report.setProperty( "report.management.address", mgt.getAddress() );					
		report.setProperty( "report.management.cityAndState", mgt.getCity() + ", " + mgt.getState() );					
		report.setProperty( "report.management.country", mgt.getCountry() );
		report.setProperty( "report.management.zip", mgt.getZip() );
	}

	@Override
	protected String getTemplateName() { return "checksForOneManagement.xml";	}
	@Override
	protected JComboBox<?> createSelectorCombo() { return null; }
	@Override
	protected void refreshSelector() {} //... no selector to load			
}
