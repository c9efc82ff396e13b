/*
 * Switches between a list of scheduled receipts and a ReceiptEditPanel for one of them.
 * createDataPanel and createTablePanel build both panels and keep references to them. showData
 * loads the chosen entry into the editor, and refreshTable refreshes whichever view is shown.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.ui.UiContext;

public class ScheduledReceiptsPanel extends AbstractTablePanel
{
   private ReceiptEditPanel editPanel;
   private ScheduledReceiptsTabbedPanel listPanel;

   public ScheduledReceiptsPanel(ReceiptWorkArea context)
   {
      super(context);
      // editPanel must already have been assigned by createDataPanel at this point.
      this.editPanel.setContext(context);
   }

   @Override
   public void setData(BaseRecord e)
   {
      // Always throws. Entries arrive through showData as ScheduledReceipt objects.
      throw new InvalidStateException("2711031206pm");
   }

   @Override
   public void showData(Object data)
   {
      this.editPanel.showEntry((ScheduledReceipt)data);
      super.showData(data);
   }

   @Override
   public AbstractTabbedPanel createDataPanel(UiContext uiContext)
   {
      this.editPanel = new ReceiptEditPanel(this, uiContext);
      return this.editPanel;
   }

   @Override
   public AbstractDataPanel createTablePanel(UiContext uiContext)
   {
      this.listPanel = new ScheduledReceiptsTabbedPanel(this, uiContext);
      return this.listPanel;
   }

   @Override
   public void refreshTable()
   {
      if (isDataShown())
         this.editPanel.refreshForm();
      else
         this.listPanel.refresh2();
   }
}
