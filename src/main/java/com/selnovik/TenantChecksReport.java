/*
 * Supplies the tenant-specific hooks for a checks report: the combo that picks a tenant, its
 * reload, the selected id, an entity index and the tenant details placed in the template.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import javax.swing.JComboBox;

import org.jfree.report.JFreeReport;

public class TenantChecksReport extends CheckEntityReport {
	public static final String title = "Checks for Tenant";
	/**
	 * The field has no initializer, so a value assigned by createSelectorCombo during the super
	 * constructor is not overwritten afterward. The other hooks read this field and need it
	 * assigned first.
	 */
	private TenantComboBox tenantCombo;

	public TenantChecksReport(ReportActionListener listener,
			ReportDocumentListener docListener, ReportPanel mainPanel, UiContext uiCtx) {
		super(listener, docListener, mainPanel, uiCtx);
		 
	}

	@Override
	protected int getEntityIndex() {
		 return 3;
	}

	@Override
	protected int getSelectedEntityId() {
		   return tenantCombo.getSelectedId();
	}

	@Override
	protected void fillReportProperties(JFreeReport report) {
		  // The selected item is cast to Tenant, and city and state are joined as "city, state".
		  Tenant person = (Tenant) tenantCombo.getSelectedItem();
             report.setProperty("report.tenant.fullname", person.getFullName());
             
             report.setProperty("report.tenant.address", person.getAddress());

             report.setProperty("report.tenant.cityAndState", person.getCity()
                     + ", " + person.getState());

             report.setProperty("report.tenant.country", person.getCountry());

             report.setProperty("report.tenant.zip", person.getZip());
	}

	@Override
	protected JComboBox<?> createSelectorCombo() {

		 tenantCombo = new TenantComboBox();
		 return  tenantCombo;
	}

	@Override
	protected void refreshSelector() {
		 tenantCombo.loadItems();
	}

	@Override
	protected String getTemplateName() {
		return "checksForOneTenant.xml";
	}

}
