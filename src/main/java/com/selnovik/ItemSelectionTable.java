/*
 * Fills the selection dialog's table by querying TransactionRepository with the dialog's date
 * range and account. Each entry that is not hidden becomes a row of formatted date, description,
 * signed amount and the entry itself. The entry sits in a hidden last column so that
 * getSelectedItems can return the chosen objects.
 */
package com.selnovik;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;

class ItemSelectionTable extends com.drarara.ui.components.SortableTablePanel {
   public static final int COL_DATE = 0;
   public static final int COL_DESCRIPTION = 1;
   public static final int COL_AMOUNT = 2;
   public static final int COL_ACCOUNT = 3;
   private Vector<com.drarara.core.data.accountdata.AccountEntry> items;
   final ItemSelectionDialog dialog;

   public ItemSelectionTable(ItemSelectionDialog modal, com.drarara.ui.UiContext context) {
      super("2205061242am", context);
      this.dialog = modal;
   }

   @Override
   public Object[] getColumnNames() {
      return ItemSelectionDialog.COLUMN_NAMES;
   }

   @Override
   public void loadData() {
   }

   @Override
   public Object[][] getRows() {
      // For role two, a start or end date older than a year is moved to one year ago, and the
      // change is written back to the dialog, so it also holds for later loads.
      if (UserSession.isRoleTwo()) {
         if (!DateUtils.isUnset(this.dialog.startDate) && DateUtils.isOlderThanOneYear(this.dialog.startDate)) {
            this.dialog.startDate = DateUtils.getOneYearAgo();
         }

         if (!DateUtils.isUnset(this.dialog.endDate) && DateUtils.isOlderThanOneYear(this.dialog.endDate)) {
            this.dialog.endDate = DateUtils.getOneYearAgo();
         }
      }

      // accountId -1 selects every entry due in the range; any other value restricts the query to
      // that account.
      if (this.dialog.accountId == -1) {
         TransactionRepository service = ServiceLocator.injector().getInstance(TransactionRepository.class);
         this.items = service.getAllByDueDate(this.dialog.startDate, this.dialog.endDate);
      } else {
         TransactionRepository manager = ServiceLocator.injector().getInstance(TransactionRepository.class);
         this.items = manager.getByTenantDueBetween(this.dialog.accountId, this.dialog.startDate, this.dialog.endDate);
      }

      ArrayList rows = new ArrayList();

      for(int i = 0; i < this.items.size(); ++i) {
         com.drarara.core.data.accountdata.AccountEntry entry = this.items.elementAt(i);
         if (!this.isHidden(entry)) {
            String amount = entry.getAmount();
            // Type code 0 gets a leading minus, so "25.00" shows as "-25.00"; a blank amount stays
            // blank.
            if (entry.getType().getCode() == 0 && !TextUtils.isNullOrBlank(amount)) {
               amount = "-" + amount;
            }

            Object[] row = new Object[]{UserSession.formatDate(entry.getDate()), entry.getDescription(), amount, entry};
            rows.add(row);
         }
      }

      return (Object[][])rows.toArray(new Object[rows.size()][]);
   }

   // entries without a posted date, reference and description are left out
   private boolean isHidden(com.drarara.core.data.accountdata.AccountEntry entry) {
      if (!DateUtils.isUnset(entry.getPostedDate())) {
         return false;
      } else if (!TextUtils.isNullOrBlank(entry.getReference())) {
         return false;
      } else {
         return TextUtils.isNullOrBlank(entry.getDescription());
      }
   }

   public Vector<com.drarara.core.data.accountdata.AccountEntry> getSelectedItems() {
      JTable table = this.getTable();
      int[] selectedRows = table.getSelectedRows();
      Vector items = new Vector();

      for(int i = 0; i < selectedRows.length; ++i) {
         // Reads column 3 of the table model to get the entry object for each selected row.
         items.add((com.drarara.core.data.accountdata.AccountEntry)table.getModel().getValueAt(selectedRows[i], 3));
      }

      return items;
   }

   @Override
   public void onInit() {
      // Index 2 matches COL_AMOUNT.
      this.setDefaultRenderer(Object.class, new RightAlignColumnRenderer(2));
   }

   public void restoreHiddenColumns() {
   }

   @Override
   public void onColumnsReady() {
      this.setColumnPreferredWidth(0, 75);
      this.setColumnPreferredWidth(1, 200);
      this.setColumnPreferredWidth(2, 75);
      // Column 3 holds the entry object, which selection needs but the display does not.
      this.hideColumn(3);
   }
}
