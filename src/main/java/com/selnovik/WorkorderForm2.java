/*
 * Shows a suggested workorder's date, description, status, priority, cost, category, payment due
 * date, vendor, tenant, building and unit. loadWorkorder keeps the record it is given and fills
 * the fields from it. saveForm copies the fields back into that same record, and getWorkorder runs
 * saveForm before returning it. While fields are filled or read, the tenant and unit guards are
 * set to mode 1, and finally blocks put them back to 0. Role-based visibility is applied at the
 * end of every load.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.User;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JLabel;

import lombok.SneakyThrows;

/**
 * Fields of a suggested workorder. No change listeners are attached to these fields, and the
 * editTab argument is not used.
 */
public class WorkorderForm2 extends StyledFormPanel {
   private DatePickerField dateField;
   private PopupTextField descriptionField;
   private BaseComboBox<String> statusField;
   private DecimalField costField;
   private CategoryPanel scheduleField;
   private DatePickerField paymentDueDateField;
   private TenantComboBox tenantField;
   private VendorComboBox vendorField;
   private BuildingUnitSelector2 locationSelector;
   private ChoiceComboBox priorityField;
   private JLabel costLabel;
   private JLabel scheduleLabel;
   private JLabel paymentDueDateLabel;
   private JLabel vendorLabel;
   /**
    * Both guards are built on the same tenant field and location selector. Their mode is changed
    * only around programmatic fills and reads.
    */
   private TenantSelectionListener tenantGuard;
   private UnitSelectionListener unitGuard;
   /**
    * Set only by loadWorkorder and written by saveForm, so loadWorkorder has to run before any
    * visible saveForm or getWorkorder.
    */
   private SuggestedWorkorder workorder;

   public WorkorderForm2(WorkorderEditTab editTab, UiContext context) {
      super(2);
      this.descriptionField = new PopupTextField();
      this.statusField = new BaseComboBox<>(WorkStatus.getLabels());
      this.costField = new DecimalField();
      this.tenantField = new TenantComboBox(true);
      this.vendorField = new VendorComboBox();
      this.priorityField = new ChoiceComboBox();
      this.dateField = new DatePickerField(context);
      this.paymentDueDateField = new DatePickerField(context);
      this.scheduleField = new CategoryPanel(false, context);
      this.locationSelector = new BuildingUnitSelector2(context);
      // Date sits alone on the first row; nextLine starts the description row below it.
      this.addLabeled("Date", this.dateField);
      this.nextLine();
      this.addLabeledLine("Description", this.descriptionField);
      this.addLabeledField("Status", this.statusField);
      this.addLabeledField("Priority", this.priorityField);
      this.paymentDueDateLabel = this.addLabeledComponent("Payment due date", this.paymentDueDateField);
      this.costLabel = this.addLabeled("Cost", this.costField);
      this.scheduleLabel = this.addCategory(this.scheduleField);
      this.nextLine();
      this.vendorLabel = this.addLabeledField("Vendor", this.vendorField);
      this.nextLine();
      this.addLabeledLine("Tenant", this.tenantField);
      this.addLabeledField("Building", this.locationSelector.getBuildingCombo());
      this.addLabeledField("Unit", this.locationSelector.getUnitCombo());
      this.finishPanel();
      // Created after finishPanel, once the tenant combo and location selector exist and are
      // placed.
      this.tenantGuard = new TenantSelectionListener(context, this.tenantField, this.locationSelector);
      this.unitGuard = new UnitSelectionListener(context, this.tenantField, this.locationSelector);
   }

   public boolean isInputValid() {
      // Always true.
      return true;
   }

   public void loadWorkorder(SuggestedWorkorder workorder) {
      this.workorder = workorder;
      UiUtil.clearBusy();
      // Muted before the try block, so they stay at mode 1 for every selection that follows,
      // including the building and unit.
      this.unitGuard.setMode(1);
      this.tenantGuard.setMode(1);

      try {
         // Categories and tenants are reloaded before selecting by stored ID, so the IDs are
         // looked up in the current lists.
         this.scheduleField.reloadCategories();
         this.scheduleField.selectById(workorder.getCategoryId());
         this.tenantField.loadItems();
         this.tenantField.selectById(workorder.getTenantId());
         // Runs after the tenant is selected. When SharedFlags.active is set, the vendor combo
         // keeps its earlier items and selection.
         this.loadVendors(workorder.getVendorId());
         // Selects the building and unit from the stored IDs in one call, after the tenant list
         // has been reloaded.
         this.locationSelector.selectBuildingAndUnit(workorder.getBuildingId(), workorder.getUnitId());
         this.dateField.setDate(workorder.getDate());
         this.descriptionField.setText(workorder.getDescription());
         this.statusField.setSelectedIndex(workorder.getStatus());
         this.costField.setText(workorder.getCost());
         this.paymentDueDateField.setDate(workorder.getPaymentDueDate());
         this.priorityField.setSelectedIndex(workorder.getPriority());
      } catch (Exception e) {
         // Rethrown unchanged; the finally block still applies access rules and restores the
         // guards.
         throw e;
      } finally {
         // Runs after loadVendors, so its vendor enabled setting replaces the role-3 rule in
         // loadVendors.
         this.updateAccess();
         this.unitGuard.setMode(0);
         this.tenantGuard.setMode(0);
         UiUtil.restoreCursorIfIdle();
      }

   }

   private void loadVendors(int vendorId) {
      if (!SharedFlags.active) {
         this.vendorField.loadItems();
         this.vendorField.selectById(vendorId);
         // Compares the role with User.ROLE_MAINTENANCE. After a load, updateAccess sets the
         // enabled state again, so this value does not last past loadWorkorder.
         this.vendorField.setEnabled(UserSession.getCurrentUser().getRole() != User.ROLE_MAINTENANCE);
      }
   }

   /**
    * Copies the current field values into the workorder while the form is shown.
    */
   @SneakyThrows
   public void saveForm() {
      // A hidden form leaves the workorder unchanged, and getWorkorder then returns the values
      // from the last copy.
      if (this.isVisible()) {
         // Muted for the whole copy, so reading the combos leaves the guards at mode 1.
         this.unitGuard.setMode(1);
         this.tenantGuard.setMode(1);

         try {
            this.workorder.setDate(this.dateField.getDate());
            this.workorder.setDescription(this.descriptionField.getText());
            this.workorder.setStatus(this.statusField.getSelectedIndex());
            this.workorder.setCost(this.costField.getText());
            this.workorder.setCategoryId(this.scheduleField.getSelectedId());
            this.workorder.setPaymentDueDate(this.paymentDueDateField.getDate());
            this.workorder.setVendorId(this.vendorField.getSelectedId());
            this.workorder.setTenantId(this.tenantField.getSelectedId());
            // The building and unit IDs are copied only when a building or unit is selected.
            Building building = (Building)this.locationSelector.getBuildingCombo().getSelectedItem();
            if (building != null) {
               this.workorder.setBuildingId(building.getID());
            }
            // The unit is read only when a building is selected. For example, with no building
            // selected neither ID is set, so the record keeps the building and unit IDs it was
            // loaded with.
            BuildingUnit unit = building == null ? null : this.locationSelector.getSelectedUnit();
            if (unit != null) {
               this.workorder.setUnitId(unit.getID());
            }
            this.workorder.setPriority(this.priorityField.getSelectedIndex());
         } finally {
            // The guards are restored even if a setter throws.
            this.unitGuard.setMode(0);
            this.tenantGuard.setMode(0);
         }

      }
   }

   /**
    * Returns the same object loadWorkorder received, with any visible edits copied into it first.
    */
   public SuggestedWorkorder getWorkorder() {
      this.saveForm();
      return this.workorder;
   }

   private void updateAccess() {
      // Cost, category and payment due date are visible only to roles 0 and 1. The vendor is shown
      // and editable for roles 0, 1 and 2.
      boolean adminsOnly = UserSession.isRoleZeroOrOne();
      this.costLabel.setVisible(adminsOnly);
      this.costField.setVisible(adminsOnly);
      this.scheduleLabel.setVisible(adminsOnly);
      this.scheduleField.setVisible(adminsOnly);
      this.paymentDueDateLabel.setVisible(adminsOnly);
      this.paymentDueDateField.setVisible(adminsOnly);
      // The vendor field and its label follow one rule: roles 0, 1 or 2 see it, and those roles
      // can also edit it. No other field's enabled state is set here.
      this.vendorField.setEnabled(UserSession.isRoleZeroOrOne() || UserSession.isRoleTwo());
      this.vendorField.setVisible(UserSession.isRoleZeroOrOne() || UserSession.isRoleTwo());
      this.vendorLabel.setVisible(UserSession.isRoleZeroOrOne() || UserSession.isRoleTwo());
   }
}
