package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.ui.LandlordWindow;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.ContextButtonPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Buildings work area: the building list and the building entry (single- or multi-unit detail
 * tabs) as two cards under a header with the New, Edit, Save, List and Print buttons, and a Units
 * button while a stored multi-unit building is shown.
 */
public class BuildingWorkArea extends UiContext {
   public final static String BUILDING_ENTRY_CARD = "buildingEntry";
   public final static String BUILDING_LIST_CARD = "buildingList";
   static final String BUILDING_LIST_TITLE = "Building List";
   static final String BUILDING_ENTRY_TITLE = "Building Entry";

   private BuildingHeader header;
   private BuildingCardPanel entryPanel;
   private BuildingListPanel2 listPanel;
   private LandlordWindow window;

   public BuildingWorkArea(final LandlordWindow managedBy) {
      super("buildings", managedBy);
      window = managedBy;
      entryPanel = new BuildingCardPanel(this);
      listPanel = new BuildingListPanel2(this);
      addCard(entryPanel, BUILDING_ENTRY_CARD);
      addCard(listPanel, BUILDING_LIST_CARD);
      displayCard(BUILDING_LIST_CARD);
   }

   @Override
   public JPanel createToolbar() {
      header = new BuildingHeader(this);
      return header;
   }

   /**
    * cardName is ignored: there is one entry panel.
    */
   public BuildingCardPanel getEntryPanel(final String cardName) {
      return entryPanel;
   }

   /**
    * The header drives the list; its setData(null) starts a new building.
    */
   public BuildingHeader getListPanel() {
      return header;
   }

   /**
    * Puts the header in the viewing state with the entry title, after a building was opened.
    */
   public void prepareEntry() {
      header.setViewingState();
      header.setContextText(BUILDING_ENTRY_TITLE);
      header.setUnitsButtonVisible(entryPanel.getBuilding().isMultiUnit());
   }

   /**
    * Opens the units work area on the units of the shown building.
    */
   public void showUnits() {
      window.showUnitsForBuilding(entryPanel.getBuilding());
   }

   public void refreshEntry() {
      entryPanel.loadPanel();
   }

   /**
    * Opens the given building in the entry card (used from the other work areas).
    */
   public void editBuilding(final Building building) {
      entryPanel.setBuilding(building);
      displayCard(BUILDING_ENTRY_CARD);
      prepareEntry();
   }

   @Override
   public void showCard(final String cardName) {
      displayCard(cardName);
   }

   @Override
   public void refresh() {
      if (SharedFlags.active) return;
      final JPanel card = getCurrentCard();
      if (card instanceof BuildingCardPanel) {
         entryPanel.loadPanel();
      } else if (card instanceof BuildingListPanel2) {
         listPanel.loadFilters();
      }
   }

   @Override
   public boolean canLeaveWorkArea() {
      if (!header.isDirty()) {
         return true;
      }
      // option 1 is "Do Not Save"
      final int choice = MessageDialogs.showConfirmWithCancel(
            "Would you like to save before leaving this workarea ? If you do not save this data will be lost",
            "Do you wish to save?", "Save", "Do Not Save");
      if (choice == 1) {
         return true;
      }
      if (choice != 0) {
         return false;
      }
      return header.save();
   }

   /**
    * A field of the entry was edited: the header shows it as unsaved.
    */
   @Override
   public void onEditingStarted() {
      header.setEditingState();
   }

   @Override
   public void onClose() {
      header.markSaved();
   }

   public void printCurrent() {
      final JPanel card = getCurrentCard();
      if (card instanceof BuildingCardPanel) {
         entryPanel.printReport();
      } else if (card instanceof BuildingListPanel2) {
         listPanel.printList();
      } else {
         throw new InvalidStateException("1207030414pm");
      }
   }

   /**
    * Header of the building work area.
    */
   public class BuildingHeader extends ContextButtonPanel {
      private JButton unitsButton;

      BuildingHeader(final UiContext context) {
         super(context);
         setContextText(BUILDING_LIST_TITLE);
      }

      /**
       * Runs inside the ContextButtonPanel constructor; the Units button starts hidden.
       */
      @Override
      public void onButtonsReady(final Vector<JButton> buttons, final UiContext context) {
         unitsButton = new JButton("units");
         unitsButton.setVisible(false);
         buttons.add(unitsButton);
      }

      @Override
      protected void initExtra(final UiContext context) {
         unitsButton.addActionListener(new BusyGuardedActionListener(context) {
            @Override
            public void onAction(final ActionEvent e) {
               showUnits();
            }
         });
      }

      public void setUnitsButtonVisible(final boolean visible) {
         unitsButton.setVisible(visible);
      }

      @Override
      public boolean isSaveAllowed() {
         if (!entryPanel.saveCurrent()) return false;
         setUnitsButtonVisible(entryPanel.getBuilding().isMultiUnit());
         return true;
      }

      @Override
      public void onNew(final ActionEvent e) {
         if (!UserSession.ensureAuthorized()) return;
         super.onNew(e);
         setData(null);
      }

      /**
       * A null building starts a new one, asking whether it is a single unit or a multi-unit
       * building; any other building is opened for viewing.
       */
      public void setData(final Building building) {
         if (building != null) {
            editBuilding(building);
            return;
         }
         final Object[] types = { Building.SINGLE_UNIT, Building.MULTI_UNIT };
         final int choice = JOptionPane.showOptionDialog(this, "What type of building would you like to add?",
               "New Building", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, types, types[0]);
         if (choice < 0) return;
         entryPanel.createBuilding(choice == 1);
         setUnitsButtonVisible(false);
         displayCard(BUILDING_ENTRY_CARD);
         setNewState();
         markSaved();
         setContextText(BUILDING_ENTRY_TITLE);
      }

      @Override
      public void viewItem() {
         if (getCurrentCard() instanceof BuildingListPanel2 && !listPanel.editBuilding()) return;
         super.viewItem();
      }

      @Override
      public void goToList(final boolean autoSave) {
         super.goToList(autoSave);
         displayCard(BUILDING_LIST_CARD);
         markSaved();
         setListState();
         setUnitsButtonVisible(false);
         setContextText(BUILDING_LIST_TITLE);
         listPanel.loadFilters();
      }

      @Override
      public void onPrint(final ActionEvent e) {
         super.onPrint(e);
         printCurrent();
      }
   }
}
