package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.ui.UiContext;
import com.drarara.ui.LandlordWindow;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages both the unit entry and unit list panels for the purpose of listing
 * and editing building units.
 */
public class UnitWorkArea extends UiContext {
   private static Logger logger = LoggerFactory
   .getLogger(UnitWorkArea.class);
   private UnitToolbar unitToolbar;
   private UnitTabbedPanel entryPanel;
   private UnitListPanel listPanel;
   public final static String UNIT_ENTRY_CARD = "unitEntry";
   public final static String UNIT_LIST_CARD = "unitList";

   public UnitWorkArea(final LandlordWindow managedBy) {
      super("units", managedBy);
      // unitToolbar is only assigned in createToolbar, so the super constructor must already have
      // called it.
      unitToolbar.setBuildingSelector(managedBy);
      entryPanel = new UnitTabbedPanel(this);
      listPanel = new UnitListPanel(this);
      addCard(entryPanel,
            UNIT_ENTRY_CARD);
      addCard(listPanel,
            UNIT_LIST_CARD);
      displayCard(UNIT_LIST_CARD);
   }

   /**
    * cardName is ignored. The entry panel is always returned.
    */
   public UnitTabbedPanel getEntryPanel(final String cardName) {
      return entryPanel;
   }

   @Override
   public boolean canLeaveWorkArea() {
      // Leaving is only questioned while the toolbar is editing.
      if (!unitToolbar.isEditing()) {
         return true;
      }
      // option 1 is "Do Not Save"
      final int choice = MessageDialogs
      .showConfirmWithCancel(
            "Would you like to save before leaving this workarea ? If you do not save this data will be lost",
            "Do you wish to save?", "Save", "Do Not Save");
      // Answer 1 discards, a closed question stays; Save leaves only if the save succeeds.
      if (choice == 1) {
         return true;
      }
      if (choice != 0) {
         return false;
      }
      return unitToolbar.save();
   }

   public void showListForBuilding(final Building building) {
      listPanel.setSelectedBuilding(building);
      displayCard(UnitWorkArea.UNIT_LIST_CARD);
   }

   @Override
   public void refresh() {
      // While SharedFlags.active is set nothing is refreshed. Otherwise only the card being shown
      // is refreshed.
      if (!SharedFlags.active) {
         final JPanel card = getCurrentCard();
         if (card instanceof UnitTabbedPanel) {
            entryPanel.refreshUnit();
         } else if (card instanceof UnitListPanel) {
            listPanel.refresh();
         }
      }
   }

   public boolean canSaveUnit() {
      return entryPanel.canSave();
   }

   @Override
   public JPanel createToolbar() {
      unitToolbar = new UnitToolbar(this);
      return unitToolbar;
   }

   /**
    * From the list card, opens the selected unit in the entry card. From the
    * entry card, refreshes the entry panels instead.
    *
    * @return true if a unit was selected and opened, false otherwise
    */
   public boolean saveCurrentUnit() {
      final JPanel card = getCurrentCard();
      if (card instanceof UnitTabbedPanel) {
         if (UserSession.ensureAuthorized()) {
            entryPanel.refreshPanels();
         }
         // From the entry card this is always false, so the toolbar's viewItem stops there.
         return false;
      }
      // viewUnit sets the entry title (through newUnit) only when it opens a selected unit.
      return listPanel.viewUnit();
   }

   /**
    * The answer depends on the current card, so callers switching cards must read this first.
    */
   public Building getCurrentBuilding() {
      final JPanel card = getCurrentCard();
      if (card instanceof UnitTabbedPanel) {
         return entryPanel.getBuilding();
      } else if (card instanceof UnitListPanel) {
         return listPanel.getSelectedBuilding();
      } else {
         // should NEVER get here
         throw new InvalidStateException("1207030414pm");
      }
   }

   /**
    * Only valid while the list card is current. Calling it with the entry card shown throws.
    */
   public void setListBuilding(final Building building) {
      final JPanel card = getCurrentCard();
      if (card instanceof UnitTabbedPanel) {
         throw new InvalidStateException("1207030427pm");
      }
      if (card instanceof UnitListPanel) {
         listPanel.selectBuilding(building);
      } else {
         // should NEVER get here
         throw new InvalidStateException("1207030414pm");
      }
   }

   /**
    * Either card starts a new unit in the entry panel. Only an unknown card throws.
    */
   public void setEntryBuilding(final Building building) {
      final JPanel card = getCurrentCard();
      if (card instanceof UnitTabbedPanel) {
         entryPanel.startNewUnit(building);
      } else if (card instanceof UnitListPanel) {
         entryPanel.startNewUnit(building);
      } else {
         // should NEVER get here
         throw new InvalidStateException("1207030414pm");
      }
      unitToolbar.setContextText(UnitToolbar.UNIT_ENTRY_TITLE);
   }

   @Override
   public void onShow() {
      unitToolbar.rebuildLayout();
   }

   public void newUnit() {
      unitToolbar.setViewingState();
      unitToolbar.setContextText(UnitToolbar.UNIT_ENTRY_TITLE);
   }

   /** Called by the base class when the user starts editing the unit. */
   @Override
   public void onEditingStarted() {
      unitToolbar.setEditingState();
   }

   @Override
   public void onClose() {
      unitToolbar.markSaved();
   }

   public void setCreateAllowed(final boolean createAllowed) {
      unitToolbar.setCreateAllowed(createAllowed);
   }

   public boolean isCreateAllowed() {
      return unitToolbar.isCreateAllowed();
   }

   @Override
   public void showCard(final String cardName) {
      displayCard(cardName);
   }

   public void setBuildingButtonVisible(final boolean enabled) {
      unitToolbar.setBuildingButtonVisible(enabled);
   }

   public void saveEntry() {
      entryPanel.saveUnit();
   }

   public void printCurrent() {
      final JPanel card = getCurrentCard();
      if (card instanceof UnitTabbedPanel) {
         entryPanel.printUnit();
      } else if (card instanceof UnitListPanel) {
         listPanel.printUnitList();
      } else {
         // should NEVER get here
         throw new InvalidStateException("1107031114pm");
      }
   }

   @Override
   public void setToolbarEnabled(final boolean isNewRecord) {
      // The argument is passed to goToList as its modified flag, so this always returns to the
      // list.
      unitToolbar.setListState();
      unitToolbar.goToList(isNewRecord);
   }
}
