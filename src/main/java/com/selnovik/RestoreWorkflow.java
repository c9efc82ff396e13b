package com.selnovik;

/**
 * The restore workflow, which BindingModule binds to RestoreWorkflowImpl. Nothing injects it, so it declares no
 * members.
 */
public interface RestoreWorkflow {
}
