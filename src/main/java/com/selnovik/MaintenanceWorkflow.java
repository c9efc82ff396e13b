package com.selnovik;

/**
 * The maintenance workflow, which BindingModule binds to MaintenanceWorkflowImpl. Nothing injects it, so it
 * declares no members.
 */
public interface MaintenanceWorkflow {
}
