/*
 * Serves BudgetStore over ReportOptions by forwarding to ContactStore2 statics.
 */
package com.selnovik;

import java.util.Vector;

public class ContactServiceImpl implements BudgetStore {

  @Override
  public ReportOptions[] getBudgetArray() {
    return ContactStore2.getBudgetArray();
  }

  @Override
  public ReportOptions saveBudget(ReportOptions budget) {
    return ContactStore2.saveBudget(budget);
  }

  @Override
  public Vector<ReportOptions> getBudgets() {
    return ContactStore2.getBudgets();
  }

  /**
   * Calls ContactStore2.updateBudget, not a delete, and returns its result; closeBudget is the
   * path that reaches ContactStore2.deleteBudget.
   */
  @Override
  public ReportOptions removeBudget(ReportOptions c) {
    return ContactStore2.updateBudget(c);
  }

  @Override
  public void closeBudget(int id) {
    ContactStore2.deleteBudget(id);
  }

  @Override
  public ReportOptions getBudget(int id) {
    return ContactStore2.getBudget(id);
  }
}
