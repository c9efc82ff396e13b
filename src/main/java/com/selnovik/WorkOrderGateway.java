package com.selnovik;

/**
 * Bound as ScheduleTemplateService. Every call forwards to the static WorkorderScheduler.
 */
public class WorkOrderGateway implements ScheduleTemplateService {

    @Override
    public void addTemplate(SuggestedWorkorder param1) {
        WorkorderScheduler.saveWorkorder(param1);
    }

    @Override
    public void updateTemplate(SuggestedWorkorder param1) {
        WorkorderScheduler.postWorkorder(param1);
    }

    @Override
    public void removeTemplate(SuggestedWorkorder param1) throws DataAccessException {
        WorkorderScheduler.deleteWorkorder(param1);
    }

    @Override
    public void generateScheduledWorkorders(ProgressListener param1) {
        WorkorderScheduler.processWorkorders(param1);
    }

    @Override
    public void generateScheduledWorkordersFor(ProgressListener param1, Record param2) {
        WorkorderScheduler.processWorkorder(param1, param2);
    }
}
