package com.selnovik;

/**
 * Implementation of MortgageWorkflow that BindingModule binds.
 */
public class MortgageWorkflowImpl implements MortgageWorkflow {
}
