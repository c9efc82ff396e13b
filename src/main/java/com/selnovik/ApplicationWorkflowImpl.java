package com.selnovik;

/**
 * Implementation of ApplicationWorkflow that BindingModule binds.
 */
public class ApplicationWorkflowImpl implements ApplicationWorkflow {
}
