/*
 * Detail panel for single-unit buildings, with an Appliances tab and a form holding a tenant
 * picker and a classified ad. Saving links the selected tenant to the building's main unit,
 * detaches the tenant the repository had linked to the building, and attaches the selected one,
 * optionally copying the building's address onto it. The same four restricted tabs as in the
 * multi-unit panel are shown or hidden by isRoleZeroOrOne.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;

import java.awt.Component;

import javax.swing.JOptionPane;

public class SingleUnitPanel extends BuildingDetailPanel {
	
	/**
	 * These positions follow createTabs: Accounting at 0, Appliances at 1, then Documents,
	 * Insurances, Landlords and Mortgages at 2 to 5.
	 */
	private static final int DOCUMENTS_TAB = 2;
   private static final int INSURANCE_TAB = 3;
   private static final int LANDLORD_TAB = 4;
   private static final int MORTGAGE_TAB = 5;
	
	/**
	 * Same object as the inherited unitPanel, kept with its TenantUnitPanel type.
	 */
	private TenantUnitPanel unitPanel2;
	private AccountTabbedPanel applianceList;

	public SingleUnitPanel(BuildingWorkArea context) { super(context); }

	@Override
	protected void createTabs() {
		addAccountingTab();
		addAppliancesTab();
		if (UserSession.isRoleZeroOrOne()) addDocumentsTab();
		addInsurancesTab();
		addLandlordsTab();
		addMortgagesTab();
		addNotesTab();
		addPicturesTab();
		addWorkordersTab();
		addVendorsTab();
	}
	
	@Override
	public void setVisible( boolean visible) {
	   if ( ! SharedFlags.active) updateRestrictedTabs();

	   super.setVisible( visible);
	}

   @Override
   public Component getDefaultComponent() { return accountingPanel; }

	public void updateRestrictedTabs() {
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
	
	private void addAppliancesTab() {
		applianceList = new AccountTabbedPanel( getContext());
		
		addTab("Appliances", applianceList);
	}
	
	public void refreshAppliances()
	{
	}
	
	@Override
	protected void loadTabData() {
      updateRestrictedTabs();

      super.loadTabData();
		
		// A multi-unit building is rejected here, after the shared tabs have already loaded it.
		if ( getBuilding().isMultiUnit()) throw new InvalidStateException("1906030723pm");
		
		applianceList.setEntriesArray( getBuilding().getAppliances());
	}

	
	@Override
	public BuildingForm createUnitPanel()
	{
	   // Runs from createTopPanel, so unitPanel2 is set when the form is built.
	   unitPanel2 = new TenantUnitPanel();

		return unitPanel2;
	}
	
	@Override
	public boolean isTabsVisible() { return unitPanel2.setPriceFieldsVisible(); }

    @Override
    public boolean saveBuilding() {
	   Building building = unitPanel2.getBuilding();
	   BuildingUnit unit = building.getMainUnit();
	   // Returns the tenant selected in the form's combo; its ID goes onto the main unit before
	   // the save.
	   Tenant tenant = unitPanel2.addListeners();
	   unit.setTenantId( tenant.getID());
		
	   applianceList.commitData();
		
	   // A validation failure stops the save here, and no tenant records change.
	   if ( ! super.saveBuilding()) return false;
		
	   applianceList.setEntriesArray(building.getAppliances());
	   
	   // After the save, the tenant the repository links to this building is detached: its
	   // building and unit IDs become -1, tenancy type 4 and status 1.
	   Tenant currentTenant = ServiceLocator.getDefault().getInstance(TenantRepository.class).getTenantForBuilding(getBuilding());
	   
	   if ( currentTenant != null && currentTenant.getID() != -1) {
	      currentTenant.setBuildingId( -1);
	      currentTenant.setUnitId( -1);
	      currentTenant.setTenancyType( 4);
	      currentTenant.setStatus( 1);
	      currentTenant = ServiceLocator.getDefault().getInstance(TenantRepository.class).updateTenant( currentTenant);
	   }
	   
	   // A selected tenant with ID -1 is not attached.
	   if ( tenant.getID() != -1) {
	      tenant.setUnitId( unit.getID());
	      tenant.setBuildingId( getBuilding().getID());
	      tenant.setTenancyType( 0);
	      tenant.setStatus( 1);
		
			// query user to change address
			if (currentTenant != null && currentTenant.getID() != tenant.getID()) {
				int ret =
					MessageDialogs.showConfirmWithCancel(
						"Would you like to update the tenants address information\n"
							+ "to this building's automatically",
						"Update Tenant Address Information",
						"Update Address",
						"No");

				// Only OK copies the building's address; the other answers leave the tenant's
				// address as it is. The question is asked only when a tenant object was found for
				// the building and its ID differs from the selected one.
				if (ret == JOptionPane.OK_OPTION)
					tenant.copyAddressFrom(getBuilding());
			}

	      // If the selected tenant is the one just detached, it takes the version number from that
	      // update, so its second update follows the first. Example: if tenant 7 was linked and is
	      // selected again, 7 is detached and then reattached with the newer version.
	      if ( currentTenant != null && currentTenant.getID() == tenant.getID()) tenant.setUpdateVersionNumber( currentTenant.getUpdateVersionNumber());
	      ServiceLocator.getDefault().getInstance(TenantRepository.class).updateTenant( tenant);
	   }
		
	   // Reloads the full saved building into the form and all tabs.
	   this.setBuilding( ServiceLocator.getDefault().getInstance(BuildingRepository.class).getFullBuilding( getBuilding(), UserSession.getUserId()));
		
	   unitPanel2.setBuilding( getBuilding());
      unitPanel2.refreshLocationCombos();
		
	   return true;
	}

}
