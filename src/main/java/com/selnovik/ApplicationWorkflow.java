package com.selnovik;

/**
 * The application workflow, which BindingModule binds to ApplicationWorkflowImpl. Nothing injects it, so it
 * declares no members.
 */
public interface ApplicationWorkflow {
}
