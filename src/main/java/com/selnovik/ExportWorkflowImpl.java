package com.selnovik;

/**
 * Implementation of ExportWorkflow that BindingModule binds.
 */
public class ExportWorkflowImpl implements ExportWorkflow {
}
