/*
 * Marks the scheduled workorder edit tab as modified whenever text is inserted into or removed
 * from a watched document. Mode 1 turns this off, which loading code uses so that filling the text
 * fields does not count as an edit.
 */
package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DocumentChangeListener implements DocumentListener {
   public static final int MODE_ACTIVE = 0;
   public static final int MODE_SUPPRESSED = 1;
   ScheduledWorkorderEditTab editTab;
   private int mode = 0;

   public DocumentChangeListener(ScheduledWorkorderEditTab editTab) {
      this.editTab = editTab;
   }

   public void setMode(int mode) {
      this.mode = mode;
   }

   @Override
   public void changedUpdate(DocumentEvent e) {
      // Any attribute-change notification ends in a RuntimeException with a support message; only
      // insert and remove events are handled.
      throw new RuntimeException("Error, please call support");
   }

   @Override
   public void insertUpdate(DocumentEvent e) {
      // Mode 1 means suppressed; any other value lets the edit through.
      if (this.mode != 1) {
         if (this.editTab != null) {
            this.editTab.markModified();
         }

      }
   }

   @Override
   public void removeUpdate(DocumentEvent e) {
      if (this.mode != 1) {
         // Skips a null editTab, like insertUpdate.
         if (this.editTab != null) {
            this.editTab.markModified();
         }
      }
   }

   public void setEditTab(ScheduledWorkorderEditTab editTab) {
      this.editTab = editTab;
   }
}
