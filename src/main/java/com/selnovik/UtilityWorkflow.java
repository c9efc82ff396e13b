package com.selnovik;

/**
 * The utility workflow, which BindingModule binds to UtilityWorkflowImpl. Nothing injects it, so it
 * declares no members.
 */
public interface UtilityWorkflow {
}
