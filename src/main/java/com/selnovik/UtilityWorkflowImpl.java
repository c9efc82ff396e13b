package com.selnovik;

/**
 * Implementation of UtilityWorkflow that BindingModule binds.
 */
public class UtilityWorkflowImpl implements UtilityWorkflow {
}
