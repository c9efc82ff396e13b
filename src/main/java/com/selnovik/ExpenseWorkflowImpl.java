package com.selnovik;

/**
 * Implementation of ExpenseWorkflow that BindingModule binds.
 */
public class ExpenseWorkflowImpl implements ExpenseWorkflow {
}
