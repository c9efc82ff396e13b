package com.selnovik;

/**
 * Implementation of LeaseWorkflow that BindingModule binds.
 */
public class LeaseWorkflowImpl implements LeaseWorkflow {
}
