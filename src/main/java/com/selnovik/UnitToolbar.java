/*
 * Builds the unit work area's toolbar: it holds the Unit List and Unit Entry titles, a building
 * button and a flag that says whether new units may be created. onNew switches to the entry card
 * and starts a new unit in the current building, and goToList switches back to the list card with
 * that building selected. In each case the building is read while the old card is still current.
 * Saving, form checks, viewing and printing are passed on to the work area.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.ui.UiContext;
import com.drarara.ui.LandlordWindow;
import com.drarara.ui.components.ContextButtonPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;

public class UnitToolbar extends ContextButtonPanel {
   protected static final String UNIT_LIST_TITLE = "Unit List";
   protected static final String UNIT_ENTRY_TITLE = "Unit Entry";
   private UnitWorkArea workArea;
   /**
    * This starts as true until loadBuildings or updateSaveState report the building count through
    * the work area.
    */
   private boolean createAllowed = true;
   private JButton buildingButton;
   private LandlordWindow buildingSelector;

   public UnitToolbar(final UnitWorkArea workArea) {
      super(workArea);
      this.workArea = workArea;
      setContextText(UNIT_LIST_TITLE);
      final UnitToolbarListener listener = new UnitToolbarListener(this, workArea);
      // buildingButton is only assigned in onButtonsReady, so this line needs that method to have
      // run during super(workArea).
      buildingButton.addActionListener(listener);
   }

   @Override
   public void onButtonsReady(final Vector<JButton> v, final UiContext context) {
      buildingButton = new JButton("building");
      // The button stays hidden on the list card and is shown only on the entry card.
      setBuildingButtonVisible(false);
      v.add(buildingButton);
   }

   /**
    * Set whether to display the building button on the toolbar.
    */
   public void setBuildingButtonVisible(final boolean visible) {
      buildingButton.setVisible(visible);
   }

   void refreshBuildings() {
      // setBuildingSelector must have been called first; the work area does this right after
      // construction.
      buildingSelector.showBuildingDetails(workArea
            .getCurrentBuilding());
   }

   public void setBuildingSelector(final LandlordWindow buildingSelector) {
      this.buildingSelector = buildingSelector;
   }

   @Override
   public boolean isSaveAllowed() {
      // Saving is done by saveEntry. The method itself never refuses, so it always returns true.
      workArea.saveEntry();
      return true;
   }

   public void setCreateAllowed(final boolean createAllowed) {
      this.createAllowed = createAllowed;
   }

   public boolean isCreateAllowed() {
      return createAllowed;
   }

   @Override
   public boolean isFormValid() {
      // canSaveUnit ends in UnitTabbedPanel.canSave, which shows an error and returns false when
      // no building is assigned.
      return workArea.canSaveUnit();
   }

   @Override
   public void onNew(final ActionEvent e) {
      if (!createAllowed) {
         UiUtil.restoreCursorIfIdle();
         MessageDialogs
         .showError(
               "Before you can create a new unit at least one multi-unit building must exist",
         "Error creating new unit");
         return;
      }
      UiUtil.restoreCursorIfIdle();
      if (!UserSession.ensureAuthorized()) {
         // For an unauthorized user the toolbar returns to the viewing state when the view state
         // is 1 and there are unsaved changes; otherwise it goes to the list.
         if (getViewState() == 1 && isDirty()) {
            setViewingState();
         } else {
            goToList(true);
         }
         return;
      }
      UiUtil.clearBusy();
      super.onNew(e);
      // The building is read before the entry card is shown, so it comes from the list panel's
      // combo box.
      final Building building = workArea.getCurrentBuilding();
      workArea.showCard(UnitWorkArea.UNIT_ENTRY_CARD);
      // setEntryBuilding starts a new unit in that building and sets the entry title.
      workArea.setEntryBuilding(building);
      markSaved();
      setBuildingButtonVisible(true);
      setContextText(UNIT_ENTRY_TITLE);
   }

   @Override
   public void viewItem() {
      // The base view runs only when saveCurrentUnit reports that a unit was opened from the list;
      // on the entry card it returns false.
      if (workArea.saveCurrentUnit()) {
         super.viewItem();
      }
   }

   @Override
   public void goToList(final boolean modified) {
      UiUtil.restoreCursorIfIdle();
      super.goToList(modified);
      // The building is read while the entry card is still current, so it comes from the entry
      // form.
      final Building building = workArea.getCurrentBuilding();
      workArea.showCard(UnitWorkArea.UNIT_LIST_CARD);
      // setListBuilding throws if the entry card is still current, so showCard has to come first.
      workArea.setListBuilding(building);
      setBuildingButtonVisible(false);
      markSaved();
      setListState();
      setContextText(UNIT_LIST_TITLE);
      workArea.refresh();
      UiUtil.clearBusy();
   }

   @Override
   public void onPrint(final ActionEvent e) {
      super.onPrint(e);
      // printCurrent prints the unit report on the entry card and the unit list on the list card.
      workArea.printCurrent();
   }
}
