package com.selnovik;

/**
 * The backup workflow, which BindingModule binds to BackupWorkflowImpl. Nothing injects it, so it declares no
 * members.
 */
public interface BackupWorkflow {
}
