package com.selnovik;

/**
 * The notice workflow, which BindingModule binds to NoticeWorkflowImpl. Nothing injects it, so it
 * declares no members.
 */
public interface NoticeWorkflow {
}
