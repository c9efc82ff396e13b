/*
 * Orders receipt items by date, earliest first, for ReceiptItemTable.sortItems.
 */
package com.selnovik;

import java.util.Comparator;

import org.joda.time.LocalDate;

class ReceiptItemDateComparator implements Comparator {
   final ReceiptItemTable owner;

   ReceiptItemDateComparator(ReceiptItemTable owner) {
      this.owner = owner;
   }

   public int compareByDate(ReceiptItem item1, ReceiptItem item2) {
      LocalDate date1 = item1.getDate();
      LocalDate date2 = item2.getDate();
      // date1 is dereferenced directly, so it must not be null; equal dates give 0, which leaves
      // their order to the stable sort.
      return date1.compareTo(date2);
   }

   @Override
   public int compare(Object o1, Object o2) {
      ReceiptItem item1 = (ReceiptItem)o1;
      ReceiptItem item2 = (ReceiptItem)o2;
      return this.compareByDate(item1, item2);
   }
}
