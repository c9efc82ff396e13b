package com.selnovik;

/**
 * The income workflow, which BindingModule binds to IncomeWorkflowImpl. Nothing injects it, so it declares no
 * members.
 */
public interface IncomeWorkflow {
}
