/*
 * Reports the checks for one landlord chosen from a combo. It uses entity index 1 for the query
 * and label and fills the header with the landlord's name and address.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import javax.swing.JComboBox;

import org.jfree.report.JFreeReport;

public class CheckForLandlordReport   extends CheckEntityReport {
	public static final String title = "Checks for Landlord";
	
	//... save reference to landlord selector combo
	SortedFilterComboBox landlordSelector;

	public CheckForLandlordReport( ReportActionListener al, ReportDocumentListener dl, ReportPanel rp, UiContext uiContext) { 
		super(al, dl, rp, uiContext ); 
	}
	
	@Override
	protected int getEntityIndex() { return  1; }
	@Override
	protected int getSelectedEntityId() { return landlordSelector.getSelectedId(); }
	
	@Override
	//... fill this one's particular report properties
	protected void fillReportProperties(JFreeReport report) {
		Landlord landlord = landlordSelector.getSelectedEntry();
		report.setProperty( "report.landlord.name", landlord.getName());
		report.setProperty( "report.landlord.address", landlord.getAddress() );					
		// City and state are joined with a comma and a space into a single header field.
		report.setProperty( "report.landlord.cityAndState", landlord.getCity() + ", " + landlord.getState() );					
		report.setProperty( "report.landlord.country", landlord.getCountry() );
		report.setProperty( "report.landlord.zip", landlord.getZip() );				
	}
	
	@Override
	//... add landlord combo selector
	protected JComboBox<?> createSelectorCombo() {
		landlordSelector = new SortedFilterComboBox();
		return landlordSelector; 
	}
	
	@Override
	protected void refreshSelector() { landlordSelector.loadItems(); 	}
	protected String getTemplateName() { return "checksForOneLandlord.xml";	}
}
