package com.selnovik;

/**
 * The inspection workflow, which BindingModule binds to InspectionWorkflowImpl. Nothing injects it, so it
 * declares no members.
 */
public interface InspectionWorkflow {
}
