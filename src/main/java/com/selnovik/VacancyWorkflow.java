package com.selnovik;

/**
 * The vacancy workflow, which BindingModule binds to VacancyWorkflowImpl. Nothing injects it, so it
 * declares no members.
 */
public interface VacancyWorkflow {
}
