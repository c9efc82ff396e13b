package com.selnovik;

public class SchedulerStarter
{
    /**
     * Starts suggestion jobs, then the database backup task, license check and version check. Every
     * method locks the class, so concurrent calls run one after another, and each call starts a
     * fresh set of jobs.
     */
    public static synchronized void runAll()
    {
        startSuggestionJobs();
        registerDefaults();
        startLicenseJob();
        startVersionCheckJob();
    }

    private static synchronized void startVersionCheckJob()
    {
        NewVersionNotificationScheduler newVersionNotificationScheduler= new NewVersionNotificationScheduler();
        newVersionNotificationScheduler.start( true );
    }

    private static synchronized void startLicenseJob()
    {
        LicenseValidationScheduler job = new LicenseValidationScheduler();
        job.start( true );
    }

    private static synchronized void startSuggestionJobs()
    {
        ScheduledJob scheduledJob = new SuggestedAccountingEntriesScheduler();
        scheduledJob.start( true );
        scheduledJob = new SuggestedInvoicesScheduler();
        scheduledJob.start( true );
        scheduledJob = new SuggestedReceiptsScheduler();
        scheduledJob.start( true );
        scheduledJob = new SuggestedWorkordersScheduler();
        scheduledJob.start( true );
    }

    private static synchronized void registerDefaults()
    {
        BackupTask startupTask = new BackupTask();
        // Unlike the other jobs, this starts with false: the automated database backup runs at
        // the time its settings give. It is the only one registered by name, so the backup
        // settings page can schedule it again (TaskScheduler.schedule).
        startupTask.scheduleTask( false );
        TaskScheduler.register( startupTask );
    }
}
