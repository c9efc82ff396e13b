package com.selnovik;

/**
 * The export workflow, which BindingModule binds to ExportWorkflowImpl. Nothing injects it, so it declares no
 * members.
 */
public interface ExportWorkflow {
}
