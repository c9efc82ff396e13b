/*
 * Orders receipt items for a PaymentTable: by date when the table shows its date column, otherwise
 * by description. It reads the table's showDate flag on every comparison, so the sort key always
 * follows the current flag.
 */
package com.selnovik;

import java.util.Comparator;

class PaymentComparator implements Comparator {

  final PaymentTable table;

  PaymentComparator(PaymentTable table){
      this.table = table;
  }
  
  public int comparePayments(ReceiptItem o1, ReceiptItem o2)
  {
      
      if (table.showDate)
      {
          return o1.getDate().compareTo(
                  o2.getDate());
      } else
          return o1.getDescription().compareTo(o2.getDescription());
  }

  @Override
  public int compare(Object o1, Object o2)
  {
      return comparePayments((ReceiptItem)o1, (ReceiptItem) o2);
  }
}
