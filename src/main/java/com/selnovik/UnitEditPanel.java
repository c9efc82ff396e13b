/*
 * Provides the form at the top of the unit entry card for a unit's building, number, tenant,
 * square footage, description and classified ad. setUnit takes a BuildingUnit, enables the fields
 * by role, and populateFields copies the unit's values into them while the change listeners are in
 * mode 1. copyToUnit goes the other way and writes the field values back into the same unit object
 * before it is saved. Every text field and both combo boxes carry two listeners: one pair tied to
 * the work area and one pair tied to the unit. setWorkArea must be called after construction,
 * because the work-area listeners are built before any work area exists.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.event.DocumentListener;

public class UnitEditPanel extends StyledFormPanel {
   private UnitWorkArea workArea;
   /**
    * Built while workArea is still null, so it only gets a real work area when setWorkArea calls
    * setPanel.
    */
   private RefreshDocumentListener textChangeListener =
      new RefreshDocumentListener(workArea);
   private ComboRefreshListener buildingSelectListener;
   private DocumentStatusListener unitTextListener;
   private ComboStatusActionListener unitSelectListener;
   private PopupTextField unitNumberField =
      new PopupTextField();
   private TextAreaPanel descriptionArea =
      new TextAreaPanel(3);
   private TextAreaPanel classifiedAdArea =
      new TextAreaPanel();
   private BuildingComboBox buildingCombo =
      new BuildingComboBox(1);
   private TenantComboBox tenantCombo =
      new TenantComboBox();
   /**
    * The bounds 0 and 2147483647 (Integer.MAX_VALUE) keep the square footage in the non-negative
    * int range.
    */
   private IntegerField squareFeetField =
      new IntegerField(0L, 2147483647L, true);
   /**
    * Replaced on each setUnit call; copyToUnit and getUnit act on whichever unit is current.
    */
   private BuildingUnit unit = new BuildingUnit();

   public UnitEditPanel() {
      layoutFields();
   }

   public void enableFields() {
      unitNumberField.setEnabled(true);
      descriptionArea.setEnabled(true);
      classifiedAdArea.setEnabled(true);
      buildingCombo.setEnabled(true);
      tenantCombo.setEnabled(true);
      squareFeetField.setEnabled(true);
   }

   /**
    * Only roles zero or one may edit. enableFields, by contrast, enables every field.
    */
   private void updateFieldsEnabled() {
      // The same flag goes to all six fields, so a user with another role gets a read-only form.
      final boolean enabled = UserSession.isRoleZeroOrOne();
      unitNumberField.setEnabled(enabled);
      descriptionArea.setEnabled(enabled);
      classifiedAdArea.setEnabled(enabled);
      buildingCombo.setEnabled(enabled);
      tenantCombo.setEnabled(enabled);
      squareFeetField.setEnabled(enabled);
   }

   private void layoutFields() {
      addLabeledField("Building", buildingCombo);
      nextLine();
      addLabeledField("Unit Number", unitNumberField);
      nextLine();
      addLabeledField("Tenant", tenantCombo);
      nextLine();
      addLabeled2("Square Feet", squareFeetField);
      nextLine();
      addLabeledLine("Unit Description", descriptionArea);
      addSectionRow("Classified Ad", classifiedAdArea);
      finishPanel();

      // workArea is still null when the constructor runs this, so the listener gets its panel
      // later through setWorkArea.
      buildingSelectListener = new ComboRefreshListener(workArea);
      // Both unit listeners start out bound to the initial empty unit; populateFields rebinds them
      // through setRecords after each unit change.
      unitSelectListener = new ComboStatusActionListener(unit);
      unitTextListener = new DocumentStatusListener(unit);
      addChangeListeners(textChangeListener, buildingSelectListener);
      // Called twice so each field carries both the work-area pair and the unit pair of listeners.
      addChangeListeners(unitTextListener, unitSelectListener);
   }

   private void addChangeListeners(final DocumentListener textListener,
         final ActionListener comboListener) {
      unitNumberField.getDocument().addDocumentListener(textListener);
      descriptionArea.getDocument().addDocumentListener(textListener);
      classifiedAdArea.getDocument().addDocumentListener(textListener);
      squareFeetField.getDocument().addDocumentListener(textListener);
      buildingCombo.addActionListener(comboListener);
      tenantCombo.addActionListener(comboListener);
   }

   public void copyToUnit() {
      // Copies all six field values into the current unit without any checks; canSave in the
      // tabbed panel checks for a building separately.
      unit.setBuildingId(buildingCombo.getSelectedBuildingId());
      unit.setName(unitNumberField.getText());
      unit.setDescription(descriptionArea.getText());
      unit.setClassifiedAd(classifiedAdArea.getText());
      unit.setTenantId(tenantCombo.getSelectedId());
      unit.setSquareFeet(squareFeetField.getValue());
   }

   public void commit() {
      copyToUnit();
   }

   /**
    * @return true if there is a building to be assigned, false otherwise
    */
   public boolean hasBuilding() {
      // An id of -1 means no building, so for example id 0 returns true and id -1 returns false.
      return (buildingCombo.getSelectedBuildingId() > -1);
   }

   public Tenant getTenant() {
      return tenantCombo.getSelectedTenant();
   }

   public void populateFields() {
      // listeners are switched to mode 1 while the fields are filled and back to 0 afterwards
      textChangeListener.setMode(1);
      buildingSelectListener.setMode(1);
      unitTextListener.setMode(1);
      unitSelectListener.setMode(1);
      // Reloads the building list before selectBuildingById so that the unit's building id is
      // matched against fresh entries.
      updateSaveState();
      buildingCombo.selectBuildingById(unit.getBuildingId());
      // The tenant items are reloaded before selectById, for the same reason.
      tenantCombo.loadItems();
      tenantCombo.selectById(unit.getTenantId());
      unitNumberField.setText(unit.getName());
      descriptionArea.setText(unit.getDescription());
      classifiedAdArea.setText(unit.getClassifiedAd());
      squareFeetField.setValue(unit.getSquareFeet());
      // Rebinds the unit listeners to the unit that was just loaded, still in mode 1, before every
      // listener returns to mode 0.
      unitTextListener.setRecords(unit);
      unitSelectListener.setRecords(unit);
      textChangeListener.setMode(0);
      buildingSelectListener.setMode(0);
      unitTextListener.setMode(0);
      unitSelectListener.setMode(0);
   }

   private void updateSaveState() {
      final Vector buildings = buildingCombo.loadBuildings();
      // Skipped when no work area has been set yet; otherwise creating a unit is allowed only if
      // at least one building loaded, so an empty list gives false.
      if (workArea != null) {
         workArea.setCreateAllowed(buildings.size() > 0);
      }
   }

   public void setWorkArea(final UnitWorkArea workArea) {
      this.workArea = workArea;
      // Hands the work area to the two listeners that were built before it existed.
      textChangeListener.setPanel(workArea);
      buildingSelectListener.setPanel(workArea);
   }

   public void setUnit(final BuildingUnit unit) {
      // The role-based enabling happens before the new unit's values are filled in.
      updateFieldsEnabled();
      this.unit = unit;
      populateFields();
   }

   public void setBuilding(final Building building) {
      buildingCombo.setSelectedItem(building);
   }

   public Building getBuilding() {
      return (Building) buildingCombo.getSelectedItem();
   }

   public BuildingUnit getUnit() {
      return unit;
   }
}
