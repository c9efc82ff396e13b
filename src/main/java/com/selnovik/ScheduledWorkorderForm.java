/*
 * Form panel that shows one scheduled workorder record and copies values both ways between its
 * fields and the record. loadWorkorder stores the record and sets field visibility and access by
 * user role. It then fills every field while the change listeners and the tenant and unit guards
 * are in suppressed mode. updateWorkorder and getWorkorder copy the fields back into the same
 * record object, suppressing only the two guards. The shared text and combo listeners report user
 * edits to the edit tab passed in at construction.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.event.DocumentListener;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduledWorkorderForm extends StyledFormPanel {
   private static Logger logger = LoggerFactory.getLogger(ScheduledWorkorderForm.class);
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
   private OptionComboBox repeatField;
   private RowLimitComboBox advanceNoticeField;
   private DatePickerField startingField;
   private Record workorder;
   private ComboBoxChangeListener comboListener;
   private DocumentChangeListener textListener;
   private TenantSelectionListener tenantGuard;
   private UnitSelectionListener unitGuard;

   public ScheduledWorkorderForm(ScheduledWorkorderEditTab editTab, UiContext context) {
      super(2);
      this.descriptionField = new PopupTextField();
      this.statusField = new BaseComboBox<>(WorkStatus.getLabels());
      this.costField = new DecimalField();
      this.tenantField = new TenantComboBox(true);
      this.vendorField = new VendorComboBox();
      this.priorityField = new ChoiceComboBox();
      this.repeatField = new OptionComboBox();
      this.advanceNoticeField = new RowLimitComboBox();
      this.paymentDueDateField = new DatePickerField(context);
      this.scheduleField = new CategoryPanel(false, context);
      this.locationSelector = new BuildingUnitSelector2(context);
      this.startingField = new DatePickerField(context);
      // Fields are added in display order; nextLine starts a new row before the vendor, the tenant
      // and the repeat groups.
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
      this.nextLine();
      this.addLabeled("Repeat", this.repeatField);
      this.addLabeledComponent("Starting", this.startingField);
      this.addLabeled("Advance Notice", this.advanceNoticeField);
      this.finishPanel();
      // Repeat and advance notice only offer their list entries; typing a free value is turned
      // off.
      this.repeatField.setEditable(false);
      this.advanceNoticeField.setEditable(false);
      // Both listeners report to the same edit tab, which tracks whether the workorder has unsaved
      // changes.
      this.textListener = new DocumentChangeListener(editTab);
      this.comboListener = new ComboBoxChangeListener(editTab);
      this.addListeners(this.textListener, this.comboListener);
      // The tenant and unit guards share the tenant combo and the location selector; their modes
      // are switched together around every programmatic update.
      this.tenantGuard = new TenantSelectionListener(context, this.tenantField, this.locationSelector);
      this.unitGuard = new UnitSelectionListener(context, this.tenantField, this.locationSelector);
   }

   private void addListeners(DocumentListener documentListener, ActionListener actionListener) {
      // The document listener watches the four text and date fields, and the action listener
      // watches the combos.
      this.descriptionField.getDocument().addDocumentListener(documentListener);
      this.costField.getDocument().addDocumentListener(documentListener);
      this.paymentDueDateField.getDocument().addDocumentListener(documentListener);
      this.startingField.getDocument().addDocumentListener(documentListener);
      this.tenantField.addActionListener(actionListener);
      this.vendorField.addActionListener(actionListener);
      this.priorityField.addActionListener(actionListener);
      this.scheduleField.getCategoryCombo().addActionListener(actionListener);
      this.statusField.addActionListener(actionListener);
      this.locationSelector.getBuildingCombo().addActionListener(actionListener);
      this.locationSelector.getUnitCombo().addActionListener(actionListener);
      // These two attach the comboListener field rather than the parameter; as called from the
      // constructor, both are the same object.
      this.repeatField.addActionListener(this.comboListener);
      this.advanceNoticeField.addActionListener(this.comboListener);
   }

   /**
    * Copies the current field values into the workorder.
    */
   @SneakyThrows
   public void updateWorkorder() {
      // The guards are suppressed while fields are read and restored in finally, even when a
      // setter throws.
      this.unitGuard.setMode(1);
      this.tenantGuard.setMode(1);

      try {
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
         // With no building selected, the unit is not read either, so earlier building and unit
         // IDs stay in the record.
         BuildingUnit unit = building == null ? null : this.locationSelector.getSelectedUnit();
         if (unit != null) {
            this.workorder.setUnitId(unit.getID());
         }
         this.workorder.setPriority(this.priorityField.getSelectedIndex());
         this.workorder.setFrequency(this.repeatField.getSelectedIndex());
         this.workorder.setAdvanceNotice(this.advanceNoticeField.getSelectedIndex());
         this.workorder.setStartDate(this.startingField.getDate());
      } catch (DataException | WarningException | ConfigurationException e) {
         logger.error(e.getMessage(), e);
         throw e;
      } finally {
         this.unitGuard.setMode(0);
         this.tenantGuard.setMode(0);
      }

   }

   public boolean isSelectionValid() {
      // Syncs the record first. A tenant must be selected, since getID is called on the cast item
      // directly.
      this.updateWorkorder();
      Tenant tenant = (Tenant)this.tenantField.getSelectedItem();
      return BuildingSelectionValidator.validateSelection(tenant.getID(), this.locationSelector.getSelectedBuilding(), this.locationSelector.getSelectedUnit());
   }

   public void loadWorkorder(Record workorder) {
      // The record object is kept, not copied; later edits through updateWorkorder change this
      // same instance.
      this.workorder = workorder;
      UiUtil.clearBusy();
      // Filling the fields must not mark the workorder as modified
      this.textListener.setMode(1);
      this.comboListener.setMode(1);
      this.unitGuard.setMode(1);
      this.tenantGuard.setMode(1);
      // Access is set before filling, so role-based visibility is already in place when values
      // arrive.
      this.updateAccess();

      try {
         this.descriptionField.setText(workorder.getDescription());
         this.statusField.setSelectedIndex(workorder.getStatus());
         this.costField.setText(workorder.getCost());
         // Categories are reloaded before selecting by ID so that the stored ID can be found among
         // the current entries.
         this.scheduleField.reloadCategories();
         this.scheduleField.selectById(workorder.getCategoryId());
         this.paymentDueDateField.setDate(workorder.getPaymentDueDate());
         this.loadVendors(workorder.getVendorId());
         // Tenants are reloaded before selecting by ID for the same reason.
         this.reloadTenants();
         this.tenantField.selectById(workorder.getTenantId());
         this.locationSelector.selectBuildingAndUnit(workorder.getBuildingId(), workorder.getUnitId());
         this.priorityField.setSelectedIndex(workorder.getPriority());
         this.repeatField.setSelectedIndex(workorder.getRepeat());
         this.advanceNoticeField.setSelectedIndex(workorder.getAdvanceNotice());
         this.startingField.setDate(workorder.getStartDate());
         // The schedule can only be edited before the workorder is first saved
         this.startingField.setEditingEnabled(workorder.getID() == -1);
         // An ID of -1 marks a record never saved. For a new record, repeat and advance notice are
         // editable; after the first save both are locked.
         this.repeatField.setEnabled(workorder.getID() == -1);
         this.advanceNoticeField.setEnabled(workorder.getID() == -1);
      } catch (Exception e) {
         // Any failure is rethrown after finally restores the guards and the cursor.
         throw e;
      } finally {
         this.unitGuard.setMode(0);
         this.tenantGuard.setMode(0);
         UiUtil.restoreCursorIfIdle();
      }

      // The change listeners are re-enabled only after all fields are filled, so the selections
      // made above never count as user edits.
      this.textListener.setMode(0);
      this.comboListener.setMode(0);
   }

   private void reloadTenants() {
      this.tenantField.loadItems();
   }

   private void loadVendors(int vendorId) {
      // When SharedFlags.active is set, the vendor combo is neither reloaded, reselected nor
      // re-enabled.
      if (!SharedFlags.active) {
         this.vendorField.loadItems();
         this.vendorField.selectById(vendorId);
         // This runs after updateAccess and overrides its vendor setting. A role 2 user ends up
         // with an enabled vendor combo, while a role 3 user ends up with a disabled one.
         this.vendorField.setEnabled(UserSession.getCurrentUser().getRole() != 3);
      }
   }

   protected boolean hasRequiredValues() {
      // A negative index means no repeat option is chosen, so the start date is not checked.
      if (this.repeatField.getSelectedIndex() < 0) {
         return false;
      } else {
         return !DateUtils.isUnset(this.startingField.getDate());
      }
   }

   public Record getWorkorder() {
      // Returns the form's live record after syncing, not a copy.
      this.updateWorkorder();
      return this.workorder;
   }

   private void updateAccess() {
      // Roles 0 and 1 see cost, schedule and payment due date. Roles 0, 1 and 3 may edit the
      // shared fields. The vendor field is visible to roles 0, 1 and 2.
      boolean adminsOnly = UserSession.isRoleZeroOrOne();
      boolean ownerOnly = UserSession.isRoleThree();
      this.costLabel.setVisible(adminsOnly);
      this.costField.setVisible(adminsOnly);
      this.scheduleLabel.setVisible(adminsOnly);
      this.scheduleField.setVisible(adminsOnly);
      this.paymentDueDateLabel.setVisible(adminsOnly);
      this.paymentDueDateField.setVisible(adminsOnly);
      this.descriptionField.setEnabled(adminsOnly || ownerOnly);
      this.statusField.setEnabled(adminsOnly || ownerOnly);
      this.tenantField.setEnabled(adminsOnly || ownerOnly);
      this.vendorField.setEnabled(adminsOnly || ownerOnly);
      this.vendorField.setVisible(adminsOnly || UserSession.isRoleTwo());
      this.vendorLabel.setVisible(adminsOnly || UserSession.isRoleTwo());
      this.locationSelector.setCombosEnabled(adminsOnly || ownerOnly);
      this.priorityField.setEnabled(adminsOnly || ownerOnly);
   }
}
