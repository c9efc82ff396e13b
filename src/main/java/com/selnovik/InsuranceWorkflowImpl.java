package com.selnovik;

/**
 * Implementation of InsuranceWorkflow that BindingModule binds.
 */
public class InsuranceWorkflowImpl implements InsuranceWorkflow {
}
