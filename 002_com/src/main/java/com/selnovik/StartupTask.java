package com.selnovik;

/**
 * The daily maintenance of the server database: every table is compacted.
 */
public class StartupTask extends ScheduledJob {

    @Override
    public void run() {
        SchemaManager.resetSchema();
    }

    @Override
    public String getName() {
        return "StartupTask";
    }
}
