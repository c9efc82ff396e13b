package com.selnovik;

/**
 * The lease workflow, which BindingModule binds to LeaseWorkflowImpl. Nothing injects it, so it declares no
 * members.
 */
public interface LeaseWorkflow {
}
