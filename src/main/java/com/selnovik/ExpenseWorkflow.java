package com.selnovik;

/**
 * The expense workflow, which BindingModule binds to ExpenseWorkflowImpl. Nothing injects it, so it declares no
 * members.
 */
public interface ExpenseWorkflow {
}
