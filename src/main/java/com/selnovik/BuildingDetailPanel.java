/*
 * Edits one building in a tabbed view, with a form on top and tabs for vendors, landlords,
 * mortgages, notes, workorders, insurances, accounting, pictures and documents. The constructor
 * builds the shared tab components and then lets the subclass choose which tabs to add; the form
 * itself is built separately through createTopPanel. setBuilding hands the building to the form
 * and, through loadTabData, to each tab. saveBuilding runs the reverse path: tabs commit into the
 * building, ownership percentages are checked, the repository saves it, and the saved copy is
 * pushed back into the form and tabs.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.TabbedContentPanel;

import java.util.Vector;

import javax.swing.JPanel;

public abstract class BuildingDetailPanel extends TabbedContentPanel {

   /**
    * Placeholder until setBuilding or createBuilding supplies the real building.
    */
   private Building building = new Building("Single unit");
   protected BuildingForm unitPanel;
   private VendorController vendorPanel;
   protected TabbedLandlordController landlordPanel;
   protected MortgageComponentGroup mortgagePanel;
   private CommentPanelController notesPanel;
   private ItemController workorderPanel;
   protected PolicyTabbedComponent insurancePanel;
   protected AccountingTabbedPanel accountingPanel;
   private DocumentPanel picturesPanel;
	protected DocumentController documentsPanel;
   private BuildingWorkArea context;

   /**
    * Runs inside this constructor, before subclass field initializers and constructor bodies run,
    * so subclasses create any extra tab component within this call.
    */
   protected abstract void createTabs();
	
   public BuildingDetailPanel(BuildingWorkArea context) {
      super(context);

      this.context = context;
      vendorPanel = new VendorController(context);
      landlordPanel = new TabbedLandlordController(context);
      mortgagePanel = new MortgageComponentGroup(context);
      notesPanel = new CommentPanelController(context);
      workorderPanel = new ItemController(context);
      insurancePanel = new PolicyTabbedComponent(context);
      accountingPanel = new AccountingTabbedPanel(context, "building");
      picturesPanel = new DocumentPanel(context, 0);
      documentsPanel = new DocumentController(context, 5);
		
		// Called last, so every shared tab component above already exists when the subclass adds
		// its tabs.
		createTabs();
   }

   public void refreshTabs() {
      unitPanel.enableFields();

      vendorPanel.refreshVendorDetails();
      workorderPanel.refreshTable2();
   }

   protected BuildingWorkArea getContext() { return context; }

   protected void addPicturesTab()  { addTab("Pictures", picturesPanel); }
   protected void addAccountingTab()  { addTab("Accounting", accountingPanel); }
   protected void addInsurancesTab()  { addTab("Insurances", insurancePanel); }
   protected void addWorkordersTab()  { addTab("Workorders", workorderPanel); }
   protected void addVendorsTab()  { addTab("Vendors", vendorPanel); }
   protected void addLandlordsTab()  { addTab("Landlords", landlordPanel); }
   protected void addMortgagesTab()  { addTab("Mortgages", mortgagePanel); }
   protected void addNotesTab()  { addTab("Notes", notesPanel); }
	protected void addDocumentsTab()	{addTab("Documents", documentsPanel);}

   public void refreshReports() {
      // Hidden panels skip the reload.
      if ( ! this.isVisible()) return;

      // Fetches the full building for the current user and reloads the form and tabs with it.
      Building otherBldg = ServiceLocator.getDefault().getInstance(BuildingRepository.class).getFullBuilding( getBuilding(), UserSession.getUserId());

      this.setBuilding(otherBldg);
   }

   /**
    * unitPanel exists only after this runs, and refreshTabs, saveBuilding and setBuilding all depend
    * on it.
    */
   @Override
   public JPanel createTopPanel(UiContext context) {
	  unitPanel = createUnitPanel();
	  unitPanel.setWorkArea((BuildingWorkArea) context);
	  return unitPanel;
   }
   
   public BuildingForm createUnitPanel()
   {
   	return new BuildingForm();
   }
   
   /**
    * Every edit is written into the building before validation. If validation fails, those commits
    * stay in memory and nothing is saved.
    */
   public boolean saveBuilding() {
	  unitPanel.copyFieldsToBuilding();
	  vendorPanel.commitData();
      landlordPanel.commitData();
      notesPanel.commitData();
      workorderPanel.commitData();
      insurancePanel.commitData();
      accountingPanel.commitData();
      // The mortgage component is keyed to the building ID before it commits, so a new building
      // still carries its pre-save ID at this point.
      mortgagePanel.setSelectedIndex( building.getID());
      mortgagePanel.commitData();
      picturesPanel.refresh();
		documentsPanel.commitData();

      if ( ! validateOwnership()) return false;

      // The building the repository returns replaces the field, and every push below uses it, so a
      // new building's saved ID reaches the tabs.
      building = ServiceLocator.getDefault().getInstance(BuildingRepository.class).saveOrInsertBuilding( building, UserSession.getUserId());

      unitPanel.setBuilding(building);
		
      notesPanel.setDataAndRefresh(building, false);

      notesPanel.refreshView();
      // Set again after the save so the mortgage component follows the saved ID.
      mortgagePanel.setSelectedIndex( building.getID());
      mortgagePanel.setItemsQuietly( building.getMortgages());
      mortgagePanel.refreshView();
      insurancePanel.updatePolicies( building.getInsurances());
      insurancePanel.refreshView();
		
      mortgagePanel.setItems( building.getMortgages());
      
      // Links with data status 1 are dropped from the saved building's list before the landlord
      // tab receives it.
      removeDeletedOwners( building.getLandlordLinks());
		
      landlordPanel.updateLandlords( building.getLandlordLinks(), building.getID(), false);
      landlordPanel.refreshView();
		
      vendorPanel.setVendors( building.getVendors(), false);
      workorderPanel.setItems( building.getWorkorders(), false);
      accountingPanel.setEntriesAndRefresh( building.getAccountingEntries(), false);
      vendorPanel.refreshView();
      workorderPanel.refreshView();
      accountingPanel.refreshView();
      picturesPanel.setDocuments( building.getPictures(), building);
      picturesPanel.refreshIfShowing();
      documentsPanel.setDocuments( building.getAuditLogs(), building.getID(), building);
      documentsPanel.refreshView();
		
      return true;
   }

   /**
    * Both subclasses override this: they update their restricted tabs first and add their own data
    * after this runs.
    */
   protected void loadTabData() {
      landlordPanel.showLandlords( building.getLandlordLinks(), building.getID());
      mortgagePanel.setSelectedIndex( building.getID());
      mortgagePanel.setItems( building.getMortgages());
      vendorPanel.setVendors( building.getVendors());
      workorderPanel.setItems( building.getWorkorders());
      notesPanel.setData(building);
      insurancePanel.setPolicies( building.getInsurances());
      accountingPanel.setEntries( building.getAccountingEntries());
      picturesPanel.setDocuments( building.getPictures(), building);
      documentsPanel.setDocuments( building.getAuditLogs(), building.getID(), building);
   }

   /**
    * Walks backwards so a removal never shifts an element that has not been visited yet. Example:
    * statuses [0, 1, 1] lose index 2 and then index 1, leaving [0].
    */
   private void removeDeletedOwners(Vector<LandlordBuildingLink> links) {
      for ( int i = links.size() - 1; i >= 0; i--) {
         LandlordBuildingLink link = links.elementAt(i);
         if ( link.getDataStatus() == 1) links.remove( link);
      }
   }

   /**
    * Every link's percentage must pass PercentageValidator, including links with status 1, but
    * only links whose status is not 1 count toward the total. Example: 60 and 50 total 110 and are
    * rejected. 60, 40 and a status-1 link of 30 total 100 and pass, since exactly 100 is allowed.
    */
   private boolean validateOwnership() {
      Vector links = building.getLandlordLinks();
      double total = 0;

      for ( int i = 0; i < links.size(); i++) {
         LandlordBuildingLink link = (LandlordBuildingLink) links.elementAt(i);

         if ( ! PercentageValidator.isValid( link.getPercentage())) {
            String msg = "This building has a percentage owned that is invalid (" + link.getPercentage() + ").\n"
                  + "This must resolved before saving.";
            // The first invalid percentage shows a message and ends the check.
            MessageDialogs.showValidationMessage( msg);
            return false;
         }

         if ( link.getDataStatus() != 1) total += link.getPercentageValue();
      }

      if ( total > 100) {
         MessageDialogs.showValidationMessage("This building has a total percentage owned greated than 100%.\n" +
               "This must reduced to 100% or lower before saving.");
         return false;
      }

      return true;
   }

   public Building createBuilding(boolean multiUnit) {
      // A new building of the requested kind replaces the current one and is loaded into the form
      // and tabs before it is returned.
      building = new Building(multiUnit);

      setBuilding(building);

      loadTabData();

      refreshTabs();

      return building;
   }
	
	public void setBuilding(Building building) {	
		this.building = building;
		// unitPanel must already exist, so createTopPanel has to run before any building is set.
		this.unitPanel.setBuilding(building);
		loadTabData();
		this.refresh();
    }

   /**
    * Default value; SingleUnitPanel overrides it.
    */
   public boolean isTabsVisible() { return true; }

   public Building getBuilding() {return building;}
}
