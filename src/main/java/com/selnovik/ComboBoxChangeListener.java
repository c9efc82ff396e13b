/*
 * Marks the scheduled workorder edit tab as modified when a combo box selection changes to a
 * different item. A mode switch lets loading code fill the combos without that effect. Each new
 * selection is still recorded as the baseline for the next comparison.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class ComboBoxChangeListener implements ActionListener {
   public static final int MODE_ACTIVE = 0;
   public static final int MODE_SUPPRESSED = 1;
   private ScheduledWorkorderEditTab editTab;
   private int mode = 0;
   /**
    * Last non-null selection seen. It is updated even while suppressed, so a load sets the
    * baseline. Example: a load selects High, then the user picks High again and nothing is marked;
    * picking Low marks the tab.
    */
   private Object previousItem;

   public ComboBoxChangeListener(ScheduledWorkorderEditTab editTab) {
      this.editTab = editTab;
   }

   public void setMode(int mode) {
      this.mode = mode;
   }

   public int getMode() {
      return this.mode;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      Object item = ((JComboBox)e.getSource()).getSelectedItem();
      if (item != null) {
         boolean isNewItem = !item.equals(this.previousItem);
         this.previousItem = item;
         // Mode 1 (suppressed) only skips the marking; the baseline above has already moved.
         if (this.mode != 1) {
            if (isNewItem && this.editTab != null) {
               this.editTab.markModified();
            }

         }
      }
   }

   public void setEditTab(ScheduledWorkorderEditTab editTab) {
      this.editTab = editTab;
   }
}
