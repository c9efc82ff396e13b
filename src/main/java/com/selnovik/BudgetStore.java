package com.selnovik;

import java.util.Vector;

/**
 * Budgets are exchanged as ReportOptions objects. removeBudget takes the object, while closeBudget
 * takes only an int id.
 */
public interface BudgetStore {

    /**
     * Get array of all budgets
     */
    public ReportOptions[] getBudgetArray();

    /**
     * Save a budget
     */
    public ReportOptions saveBudget(ReportOptions budget);

    /**
     * Get all budgets as a Vector
     */
    public Vector<ReportOptions> getBudgets();

    /**
     * Remove a budget
     */
    public ReportOptions removeBudget(ReportOptions budget);

    /**
     * Close/finalize a budget
     */
    public void closeBudget(int budgetId);

    /**
     * Get budget by ID
     */
    public ReportOptions getBudget(int budgetId);
}
