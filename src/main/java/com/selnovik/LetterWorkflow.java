package com.selnovik;

/**
 * The letter workflow, which BindingModule binds to LetterWorkflowImpl. Nothing injects it, so it declares no
 * members.
 */
public interface LetterWorkflow {
}
