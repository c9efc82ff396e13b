package com.selnovik;

/**
 * The insurance workflow, which BindingModule binds to InsuranceWorkflowImpl. Nothing injects it, so it declares no
 * members.
 */
public interface InsuranceWorkflow {
}
