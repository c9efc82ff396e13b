package com.selnovik;

/**
 * Implementation of MaintenanceWorkflow that BindingModule binds.
 */
public class MaintenanceWorkflowImpl implements MaintenanceWorkflow {
}
