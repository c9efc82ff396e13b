package com.selnovik;

/**
 * Implementation of DepositWorkflow that BindingModule binds.
 */
public class DepositWorkflowImpl implements DepositWorkflow {
}
