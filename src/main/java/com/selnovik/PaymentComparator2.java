/*
 * Orders invoice lines by date when the owning payment table is dated and by description
 * otherwise, reading the owner's flag on every call; a null date or description throws
 * NullPointerException.
 */
package com.selnovik;

import java.util.Comparator;

class PaymentComparator2 implements Comparator {

  final PaymentTablePanel owner;

  PaymentComparator2(PaymentTablePanel paymenttablepanel) {
    owner = paymenttablepanel;
  }

  public int comparePayments(InvoiceLine p1, InvoiceLine p2) {
    if (owner.dated)
      return p1.getDate().compareTo(p2.getDate());
    else
      return p1.getDescription().compareTo(p2.getDescription());
  }

  @Override
  public int compare(Object o1, Object o2) {
    return comparePayments((InvoiceLine) o1, (InvoiceLine) o2);
  }
}
