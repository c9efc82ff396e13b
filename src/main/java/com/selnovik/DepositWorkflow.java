package com.selnovik;

/**
 * The deposit workflow, which BindingModule binds to DepositWorkflowImpl. Nothing injects it, so it declares no
 * members.
 */
public interface DepositWorkflow {
}
