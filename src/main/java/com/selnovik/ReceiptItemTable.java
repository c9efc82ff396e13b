/*
 * Holds a list of receipt items and shows them sorted by date, as a status column, date,
 * description, amount and the item itself in a hidden column. Callers change the list through
 * setItems, addAccountItems, mergeItems and removeItems. getRows sorts the list in place and
 * builds the rows, and ReceiptItemTableModel supplies the column types and comparators.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;

import java.util.Collections;
import java.util.Vector;

import org.joda.time.LocalDate;

public class ReceiptItemTable extends com.drarara.ui.components.SortableTablePanel {
   private static final int COL_DATE = 1;
   private static final int COL_AMOUNT = 3;
   private static final int COL_DATA = 4;
   /**
    * Starts empty; setItems can replace it with the caller's vector, and the add, merge and remove
    * methods then change that same vector.
    */
   private Vector<ReceiptItem> items;
   public static final String[] COLUMN_NAMES;

   public ReceiptItemTable(com.drarara.ui.UiContext context) {
      super("2612050309pm", context);
      this.items = new Vector();
   }

   @Override
   public SortableTableModel createModel(Object[][] rows, Object[] headers) {
      return new ReceiptItemTableModel(this, new com.drarara.ui.components.DataTableModel(rows, headers));
   }

   public void setItems(Vector<ReceiptItem> items) {
      this.items = items;
   }

   public void addAccountItems(Vector<com.drarara.core.data.accountdata.AccountEntry> entries) {
      for(int i = 0; i < entries.size(); ++i) {
         com.drarara.core.data.accountdata.AccountEntry entry = entries.elementAt(i);
         ReceiptItem item = new ReceiptItem();
         item.setDate(entry.getDate());
         // Type code 0 is negated by prefixing "-", so "40.00" becomes "-40.00".
         item.setAmount(entry.getType().getCode() == 0?"-" + entry.getAmount():entry.getAmount());
         item.setDescription(entry.getDescription());
         this.items.add(item);
      }

   }

   public void mergeItems(Vector<ReceiptItem> mergeVectors) {
      for(int i = 0; i < mergeVectors.size(); ++i) {
         // Duplicates are judged by ReceiptItem.equals through contains, so an item already
         // present is not added a second time.
         if (!this.items.contains(mergeVectors.elementAt(i))) {
            this.items.add(mergeVectors.elementAt(i));
         }
      }

   }

   public void removeItems(ReceiptItem[] removeItems) {
      for(int i = 0; i < removeItems.length; ++i) {
         // Removes the first equal occurrence of each given item; items that are not present are
         // ignored.
         this.items.remove(removeItems[i]);
      }

   }

   @Override
   public Object[][] getRows() {
      // A null list, which setItems(null) can cause, yields null rows.
      if (this.items == null) {
         return null;
      } else {
         Object[][] returnData = new Object[this.items.size()][];
         // Sorting reorders the shared list itself, so later index-based reads see it in date
         // order.
         this.sortItems();

         for(int i = 0; i < this.items.size(); ++i) {
            ReceiptItem item = this.items.elementAt(i);
            returnData[i] = new Object[]{item.getDataStatus(), item.getDate(), item.getDescription(), item.getAmount(), item};
         }

         return returnData;
      }
   }

   @Override
   public void onInit() {
      // Renderers are chosen by the column classes of ReceiptItemTableModel: Integer for status,
      // LocalDate for date, and String for the rest, with column 3 right-aligned.
      this.setDefaultRenderer(Integer.class, new DataStatusCellRenderer());
      this.setDefaultRenderer(LocalDate.class, new DateCellRenderer());
      this.setDefaultRenderer(String.class, new RightAlignColumnRenderer(3));
   }

   public ReceiptItem getSelectedItem() {
      // Reads column 4 of the model, which holds the item object.
      return (ReceiptItem)this.getTable().getModel().getValueAt(this.getTable().getSelectedRow(), 4);
   }

   public ReceiptItem[] getSelectedItemArray() {
      int[] indices = this.getTable().getSelectedRows();
      ReceiptItem[] items = new ReceiptItem[indices.length];

      for(int i = 0; i < indices.length; ++i) {
         items[i] = (ReceiptItem)this.getTable().getModel().getValueAt(indices[i], 4);
      }

      return items;
   }

   @Override
   public void loadData() {
   }

   @Override
   public Object[] getColumnNames() {
      return COLUMN_NAMES;
   }

   public void sortItems() {
      Collections.sort(this.items, new ReceiptItemDateComparator(this));
   }

   @Override
   public void onColumnsReady() {
      // Column 0 is the status marker, capped at 10px; column 4 is hidden because it only carries
      // the item.
      this.setColumnMaxWidth(0, 10);
      this.setColumnPreferredWidth(1, 75);
      this.setColumnPreferredWidth(2, 200);
      this.setColumnPreferredWidth(3, 100);
      this.hideColumn(4);
   }

   static {
      COLUMN_NAMES = new String[]{" ", "Date", "Description", "Amount", "data"};
   }
}
