/*
 * Holds the unit entry card: an edit form at the top and tabs for accounting, appliances,
 * documents, notes, pictures, workorders and vendors, all filled from one BuildingUnit. setUnit
 * pushes the unit to the form and to each tab, and saveUnit commits the form and tabs, stores the
 * unit through the repository, updates the tenant assignment and refills everything from the saved
 * copy. refreshUnit reloads the current unit from the repository, or starts a new unit if the
 * current one has never been saved. The form is created in createTopPanel, so methods that use
 * editPanel depend on that call having run.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.core.tablemodels.reports.UnitTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.TabbedContentPanel;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** A tabbed panel container for unit data. */
public class UnitTabbedPanel extends TabbedContentPanel {
   private static Logger logger = LoggerFactory
   .getLogger(UnitTabbedPanel.class);
   /**
    * This is the unit being edited, and the form and all tab panels are filled from it.
    */
   private BuildingUnit unit = new BuildingUnit();
   /**
    * Stays null until createTopPanel runs.
    */
   private UnitEditPanel editPanel;
   private AccountTabbedPanel appliancesPanel;
   private ItemController workordersPanel;
   private CommentPanelController notesPanel;
   private VendorController vendorsPanel;
   private AccountingTabbedPanel accountingPanel;
   private DocumentPanel picturesPanel;
   private DocumentController documentsPanel;
   private UnitWorkArea workArea;

   /** Creates the tabs and their panels without populating the panels yet. */
   public UnitTabbedPanel(final UnitWorkArea workArea) {
      super(workArea);
      this.workArea = workArea;
      appliancesPanel = new AccountTabbedPanel(workArea);
      workordersPanel = new ItemController(workArea);
      notesPanel = new CommentPanelController(workArea);
      vendorsPanel = new VendorController(workArea);
      accountingPanel =
         new AccountingTabbedPanel(workArea, "unit");
      picturesPanel = new DocumentPanel(workArea, 2);
      documentsPanel = new DocumentController(workArea, 6);
   }

   @Override
   public void onPrepare() {
      // Tabs are removed and added again so that the role check in addTabs is applied on each
      // prepare.
      removeAllTabs();
      addTabs();
   }

   /** Adds the tabs in display order; documents only for permitted users. */
   private void addTabs() {
      addTab("Accounting",
            accountingPanel);
      addTab("Appliances",
            appliancesPanel);
      // The documents tab is added only for roles zero or one, the same check the form uses to
      // enable its fields.
      if (UserSession.isRoleZeroOrOne()) {
         addTab("Documents", documentsPanel);
      }
      addTab("Notes", notesPanel);
      addTab("Pictures", picturesPanel);
      addTab("Workorders", workordersPanel);
      addTab("Vendors", vendorsPanel);
   }

   @Override
   public Component getDefaultComponent() {
      return accountingPanel;
   }

   /**
    * Re-enables the edit fields and refreshes the vendor and workorder panels.
    */
   public void refreshPanels() {
      // enableFields enables every form field whatever the user's role.
      editPanel.enableFields();
      vendorsPanel.refreshVendorDetails();
      workordersPanel.refreshTable2();
   }

   public Building getBuilding() {
      return editPanel.getBuilding();
   }

   /** Fills the tab panels from the current unit. */
   private void populatePanels() {
      appliancesPanel.setEntries(unit.getAppliances());
      workordersPanel.setItems(unit.getWorkorders());
      notesPanel.setData(unit);
      vendorsPanel.setVendors(unit.getVendors());
      accountingPanel.setEntries(unit.getAccountingEntries());
      picturesPanel.setDocuments(unit.getPictures(), unit);
      documentsPanel.setDocuments(unit.getDocuments(), unit
            .getID(), unit);
   }

   public boolean canSave() {
      // hasBuilding treats any building id above -1 as assigned; otherwise an error is shown and
      // saving is refused.
      if (editPanel.hasBuilding()) {
         return true;
      }
      MessageDialogs.showError("Cannot save unit without first assigning to it a building",
      "Error saving unit");
      return false;
   }

   @Override
   public JPanel createTopPanel(final UiContext workArea) {
      editPanel = new UnitEditPanel();
      // The cast assumes the context passed in is a UnitWorkArea; any other UiContext throws
      // ClassCastException.
      editPanel.setWorkArea((UnitWorkArea) workArea);
      return editPanel;
   }

   private void returnToList() {
      workArea.showCard(UnitWorkArea.UNIT_LIST_CARD);
      // onClose marks the toolbar as saved before the list card is displayed.
      workArea.onClose();
      workArea.setBuildingButtonVisible(false);
      workArea.displayCard(UnitWorkArea.UNIT_LIST_CARD);
   }

   /*
    * Refreshes everything in unit panel.
    */
   public void refreshUnit() {
      if (!isVisible()) {
         return;
      }
      // An id of -1 marks a unit that was never saved, so it is restarted as a new unit in the
      // form's building instead of being loaded.
      if (getUnit().getID() == -1) {
         startNewUnit(editPanel.getBuilding());
         return;
      }

      final BuildingUnit unit =
         (ServiceLocator.getInjector()
               .getInstance(BuildingUnitRepository.class))
               .loadUnitWithDetails(getUnit().getID(), UserSession.getUserId());
      // A deleted unit sends the view back to the list, but the reloaded unit is still set below.
      if (unit.isDeleted()) {
         returnToList();
      }
      setUnit(unit);
   }

   /**
    * Saves the unit and the data of all tab panels, then reloads the panels
    * from the saved unit.
    */
   public void saveUnit() {
      // Form values and tab edits are committed into unit before saveUnitWithDetails, so the stored unit
      // carries them.
      editPanel.copyToUnit();
      appliancesPanel.commitChanges();
      workordersPanel.commitChanges();
      notesPanel.commitChanges();
      vendorsPanel.commitChanges();
      accountingPanel.commitChanges();
      // Pictures are refreshed here, while the other panels commit their changes.
      picturesPanel.refresh();
      documentsPanel.commitChanges();
      // The field is replaced by the unit the repository returns, which is the object the later
      // lines display.
      unit =
         (ServiceLocator.getInjector()
               .getInstance(BuildingUnitRepository.class)).saveUnitWithDetails(
                     unit, UserSession.getUserId());
      // Next lines ensure that the tenant reflects the changes of the unit, a new unit's ID
      // included
      updateTenant();
      // setUnit refills the form from the saved unit and rebinds its unit listeners.
      editPanel.setUnit(unit);
      appliancesPanel.setEntriesAndRefresh(unit.getAppliances(),
            false);
      workordersPanel
      .setItems(unit.getWorkorders(), false);
      notesPanel.setDataAndRefresh(unit, false);
      vendorsPanel.setVendors(unit.getVendors(),
            false);
      accountingPanel.setEntriesAndRefresh(unit.getAccountingEntries(),
            false);
      // Both document panels get the saved unit and, for documents, its id.
      picturesPanel.setDocuments(unit.getPictures(), unit);
      documentsPanel.setDocuments(unit.getDocuments(), unit
            .getID(), unit);
      appliancesPanel.refreshView();
      notesPanel.refreshView();
      workordersPanel.refreshView();
      vendorsPanel.refreshView();
      accountingPanel.refreshView();
      picturesPanel.refreshIfShowing();
      documentsPanel.refreshView();
   }

   /**
    * Releases the tenant previously assigned to this unit and assigns the
    * tenant selected in the edit panel, optionally copying the building
    * address to that tenant.
    */
   private void updateTenant() {
      // The tenant currently linked to the saved unit is looked up by unit id before the form's
      // choice is applied.
      Tenant tenant =
         (ServiceLocator.getInjector()
               .getInstance(TenantRepository.class))
               .getTenantByUnit(unit.getID());
      boolean addressChanged = false;
      final Tenant newTenant = editPanel.getTenant();
      // new tenant and old tenant are the same in which case no update is
      // required...
      if (tenant != null && newTenant != null
            && tenant.getID() == newTenant.getID()) {
         return;
      }
      // The old tenant is released by clearing its building and unit ids to -1 and setting the two
      // status values.
      if (tenant != null && tenant.getID() != -1) {
         tenant.setBuildingId(-1);
         tenant.setUnitId(-1);
         tenant.setUnitStatus(4);
         tenant.setStatus(1);
         (ServiceLocator.getInjector()
               .getInstance(TenantRepository.class))
               .updateTenant(tenant);
      }
      // A new tenant id of -1 means no tenant was chosen, so only the release above happens.
      if (newTenant.getID() != -1) {
         // Ensure the new tenant is associated with this unit
         newTenant.setUnitId(unit.getID());
         newTenant.setBuildingId(editPanel.getBuilding().getID());
         newTenant.setUnitStatus(0);
         newTenant.setStatus(1);
         // The ids are known to differ here, so the address prompt appears whenever the unit had a
         // tenant record; for example old id 7 and new id 9 leads to the prompt.
         if (tenant != null && tenant.getID() != newTenant.getID()) {
            addressChanged =
               MessageDialogs
               .showConfirmWithCancel(
                     "Would you like to update the tenants address information\n"
                     + "to this building unit's automatically",
                     "Update Tenant Address Information",
                     "Update Address",
                     "No") == JOptionPane.YES_OPTION;
            if (addressChanged) {
               newTenant.copyAddress(editPanel.getBuilding());
            }
         }
         (ServiceLocator.getInjector()
               .getInstance(TenantRepository.class))
               .updateTenant(newTenant);
      }
   }

   /**
    * Starts a new unit in the given building.
    */
   public void startNewUnit(final Building building) {
      // A fresh BuildingUnit replaces the current one before the form and tabs are refilled.
      unit = new BuildingUnit();
      setUnitAndBuilding(unit, building);
      // Re-enables every form field and refreshes the vendor and workorder panels for the new
      // unit.
      refreshPanels();
   }

   public BuildingUnit getUnit() {
      return unit;
   }

   public void setUnit(final BuildingUnit unit) {
      this.unit = unit;
      editPanel.setUnit(unit);
      // The form is filled first, then the tab panels, then the base panel is refreshed.
      populatePanels();
      refresh();
   }

   public void setUnitAndBuilding(final BuildingUnit unit, final Building building) {
      setUnit(unit);
      // The building is selected after setUnit has filled the form, so it overrides the building
      // taken from the unit.
      editPanel.setBuilding(building);
   }

   /** Produces a hardcopy report of the details of a particular unit. */
   public void printUnit() {
      // The table model is built from an empty row array; the unit details reach the report only
      // through the value map.
      ReportPrinter.printReport(
            this,
            ReportHelper.findReportFile("Unit.xml"),
            new UnitTableModel(new String[0][]), buildReportValues());

   }

   private Hashtable<String, String> buildReportValues() {
      final Hashtable<String, String> r = new Hashtable();
      // The building is loaded by the unit's building id so that the report can show its address
      // fields.
      final Building building =
         (ServiceLocator.getInjector()
               .getInstance(BuildingRepository.class))
               .getBuildingById(unit.getBuildingId());
      r.put("report.unit.name", unit.getName());
      r.put("report.unit.tenant", DisplayNames
            .getTenantName(unit.getTenantId()));
      r.put("report.unit.description", unit.getDescription());
      r.put("report.unit.classifiedAd", unit.getClassifiedAd());
      r.put("report.building.name", building.getName());
      r.put("report.building.address", building
            .getAddress());
      r.put("report.building.cityAndState", building
            .getCity()
            + ", " + building.getState());
      r.put("report.building.zip", building.getZip());
      r.put("report.building.country", building
            .getCountry());
      return r;
   }
}
