package com.selnovik;

/**
 * The rent workflow, which BindingModule binds to RentWorkflowImpl. Nothing injects it, so it declares no
 * members.
 */
public interface RentWorkflow {
}
