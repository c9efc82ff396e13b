package com.selnovik;

/**
 * Implementation of InspectionWorkflow that BindingModule binds.
 */
public class InspectionWorkflowImpl implements InspectionWorkflow {
}
