package com.selnovik;

/**
 * Implementation of RestoreWorkflow that BindingModule binds.
 */
public class RestoreWorkflowImpl implements RestoreWorkflow {
}
