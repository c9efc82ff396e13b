package com.selnovik;

/**
 * Implementation of NoticeWorkflow that BindingModule binds.
 */
public class NoticeWorkflowImpl implements NoticeWorkflow {
}
