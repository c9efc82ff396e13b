package com.selnovik;

/**
 * Bound as ScheduleTemplateService. Every call forwards to the static TenantService3.
 */
public class WorkOrderGateway implements ScheduleTemplateService {

    @Override
    public void addTemplate(ScheduleTemplate param1) {
        TenantService3.addTemplate(param1);
    }

    @Override
    public void updateTemplate(ScheduleTemplate param1) {
        TenantService3.updateTemplate(param1);
    }

    @Override
    public void removeTemplate(ScheduleTemplate param1) throws DataAccessException {
        TenantService3.removeTemplate(param1);
    }

    @Override
    public void setPeriod(ProgressListener param1) {
        TenantService3.processEntries(param1);
    }

    @Override
    public void setPeriodFor(ProgressListener param1, Criteria param2) {
        TenantService3.processEntriesFor(param1, param2);
    }
}
