package com.selnovik;

/**
 * Implementation of BackupWorkflow that BindingModule binds.
 */
public class BackupWorkflowImpl implements BackupWorkflow {
}
