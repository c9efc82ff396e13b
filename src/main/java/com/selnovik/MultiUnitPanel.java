/*
 * Detail panel for multi-unit buildings that adds a Tenants tab to the shared tabs. Documents,
 * insurances, landlords and mortgages are restricted tabs, shown only when isRoleZeroOrOne holds.
 * That check is redone whenever the panel is shown or loaded. Tenants are loaded by building ID
 * and saved separately, after the building itself saves.
 */
package com.selnovik;

import java.awt.Component;
import java.util.Vector;

public class MultiUnitPanel extends BuildingDetailPanel {

	/**
	 * These positions match the createTabs order: Accounting at 0, then Documents, Insurances,
	 * Landlords and Mortgages at 1 to 4.
	 */
	private static final int DOCUMENTS_TAB = 1;
	private static final int INSURANCE_TAB = 2;
	private static final int LANDLORD_TAB = 3;
	private static final int MORTGAGE_TAB = 4;

	private TenantController tenantPanel;

	public MultiUnitPanel(BuildingWorkArea context) { super(context); }

	@Override
	protected void createTabs() {
		addAccountingTab();
		if (UserSession.isRoleZeroOrOne()) addDocumentsTab();
		addInsurancesTab();
		addLandlordsTab();
		addMortgagesTab();
		addNotesTab();
		addPicturesTab();
		// tenantPanel is created here, during the base constructor's createTabs call.
		addTenantsTab();
		addWorkordersTab();
		addVendorsTab();
	}

	@Override
	public void refreshTabs() {
		super.refreshTabs();
		tenantPanel.refreshTenantDetails();
	}

   @Override
   public Component getDefaultComponent() { return accountingPanel; }

   @Override
   public void setVisible( boolean visible) {
      if ( ! SharedFlags.active) updateRestrictedTabs();

		super.setVisible( visible);
	}

	public void updateRestrictedTabs() {
      // The change listener is detached while tabs move and reattached afterwards.
      detachChangeListener();

      if ( ! UserSession.isRoleZeroOrOne()) {
         this.removeTab( this.documentsPanel);
         this.removeTab( this.insurancePanel);
         this.removeTab( this.landlordPanel);
         this.removeTab( this.mortgagePanel);
      }

      if ( UserSession.isRoleZeroOrOne()) {
         this.insertTab("Documents", documentsPanel, DOCUMENTS_TAB);
         this.insertTab("Insurances", insurancePanel, INSURANCE_TAB);
         this.insertTab("Landlords", landlordPanel, LANDLORD_TAB);
         this.insertTab("Mortgages", mortgagePanel, MORTGAGE_TAB);
      }

      attachChangeListener();
	}

	private void addTenantsTab() {
		tenantPanel = new TenantController( getContext());

		addTab("Tenants", tenantPanel);
	}

	@Override
	protected void loadTabData() {
	   updateRestrictedTabs();

		super.loadTabData();
		// Uses the building's current ID, so tenants are reloaded from the repository on every
		// load.
		tenantPanel.setTenants( ServiceLocator.getDefault().getInstance(TenantRepository.class).getTenantsForBuilding( getBuilding().getID()));
	}
	
	@Override
	public boolean saveBuilding() {
		// Tenant edits are committed and captured before the building saves. If the building save
		// fails, they are not saved.
		tenantPanel.commitData();
		Vector tenants = tenantPanel.getTenants();
		
		if ( ! super.saveBuilding()) return false;

		ServiceLocator.getDefault().getInstance(TenantRepository.class).saveTenants( tenants);
		
		// Reloads so the tab shows the tenants the repository now holds for the saved building ID.
		tenantPanel.setTenants(
				ServiceLocator.getDefault().getInstance(TenantRepository.class).getTenantsForBuilding(getBuilding().getID()));
		
      this.unitPanel.refreshLocationCombos();

		return true;
	}
}
