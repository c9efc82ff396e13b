/*
 * Supplies the vendor-specific hooks for a checks report: the vendor combo, its reload, the
 * selected id, an entity index and the vendor's name, contact, phone and address for the template.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;
import com.drarara.ui.UiContext;

import javax.swing.JComboBox;

import org.jfree.report.JFreeReport;

public class VendorChecksReport extends CheckEntityReport {
	/**
	 * The field has no initializer, so a value assigned by createSelectorCombo during the super
	 * constructor is not overwritten afterward. The other hooks read this field and need it
	 * assigned first.
	 */
	VendorComboBox vendorCombo;
	public static final String title = "Checks for Vendor";
	public VendorChecksReport(ReportActionListener listener,
			ReportDocumentListener docListener, ReportPanel mainPanel, UiContext uiCtx) {
		super(listener, docListener, mainPanel, uiCtx);
		 
	}

	@Override
	protected int getEntityIndex() {
	 
		return 4;
	}

	@Override
	protected int getSelectedEntityId() {
		 
		return vendorCombo.getSelectedId();
	}

	@Override
	protected void fillReportProperties(JFreeReport report) {
		
		 // The details come from the vendor currently selected in the combo, and city and state
		 // are joined as "city, state".
		 Vendor vend = vendorCombo.getSelectedVendor();
         report.setProperty("report.vendor.name", vend.getName());
         
         report.setProperty("report.vendor.contact", vend.getContactName());

         report.setProperty("report.vendor.phone", vend.getPhoneNumber());

         report.setProperty("report.vendor.address", vend.getAddress());

         report.setProperty("report.vendor.cityAndState", vend.getCity()
                 + ", " + vend.getState());

         report.setProperty("report.vendor.country", vend
                 .getCountry());

         report.setProperty("report.vendor.zip", vend.getZip());
	}

	@Override
	protected JComboBox<?> createSelectorCombo() {
		  vendorCombo = new VendorComboBox();
		  return vendorCombo;
	}

	@Override
	protected void refreshSelector() {
		 vendorCombo.loadItems();
	}

	@Override
	protected String getTemplateName() {
		 return "checksForOneVendor.xml";
	}

}
