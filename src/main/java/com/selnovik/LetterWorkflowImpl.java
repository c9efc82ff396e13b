package com.selnovik;

/**
 * Implementation of LetterWorkflow that BindingModule binds.
 */
public class LetterWorkflowImpl implements LetterWorkflow {
}
