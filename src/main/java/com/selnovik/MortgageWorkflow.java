package com.selnovik;

/**
 * The mortgage workflow, which BindingModule binds to MortgageWorkflowImpl. Nothing injects it, so it declares no
 * members.
 */
public interface MortgageWorkflow {
}
