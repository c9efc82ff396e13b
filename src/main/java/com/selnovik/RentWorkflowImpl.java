package com.selnovik;

/**
 * Implementation of RentWorkflow that BindingModule binds.
 */
public class RentWorkflowImpl implements RentWorkflow {
}
