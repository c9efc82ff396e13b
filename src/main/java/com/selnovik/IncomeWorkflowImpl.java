package com.selnovik;

/**
 * Implementation of IncomeWorkflow that BindingModule binds.
 */
public class IncomeWorkflowImpl implements IncomeWorkflow {
}
