/*
 * Passes workorder template actions and scheduled generation runs to WorkorderScheduler, storing
 * nothing between calls.
 */
package com.selnovik;

/**
 * Bound as ScheduleTemplateService. Every call forwards to the static WorkorderScheduler.
 */
public class WorkOrderGateway implements ScheduleTemplateService {

    @Override
    public void addTemplate(SuggestedWorkorder template) {
        WorkorderScheduler.saveWorkorder(template);
    }

    /**
     * updateTemplate maps to postWorkorder, not to a save method.
     */
    @Override
    public void updateTemplate(SuggestedWorkorder template) {
        WorkorderScheduler.postWorkorder(template);
    }

    /**
     * DataAccessException from deleteWorkorder passes through uncaught.
     */
    @Override
    public void removeTemplate(SuggestedWorkorder template) throws DataAccessException {
        WorkorderScheduler.deleteWorkorder(template);
    }

    @Override
    public void generateScheduledWorkorders(ProgressListener listener) {
        WorkorderScheduler.processWorkorders(listener);
    }

    /**
     * The listener comes first in both signatures, so the arguments pass without reordering. Keep
     * them in step if either signature changes.
     */
    @Override
    public void generateScheduledWorkordersFor(ProgressListener listener, Record workorder) {
        WorkorderScheduler.processWorkorder(listener, workorder);
    }
}
