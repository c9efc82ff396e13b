package com.selnovik;

/**
 * Implementation of EvictionWorkflow that BindingModule binds.
 */
public class EvictionWorkflowImpl implements EvictionWorkflow {
}
