package com.selnovik;

/**
 * The eviction workflow, which BindingModule binds to EvictionWorkflowImpl. Nothing injects it, so it
 * declares no members.
 */
public interface EvictionWorkflow {
}
