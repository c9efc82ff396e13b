package com.selnovik;

/**
 * Implementation of VacancyWorkflow that BindingModule binds.
 */
public class VacancyWorkflowImpl implements VacancyWorkflow {
}
