/*
 * Books each next run at 00:00:10 of the following day, in the default time zone.
 */
package com.selnovik;

import java.util.Date;

import org.joda.time.LocalDate;

public abstract class DailyScheduledTask extends ScheduledTask {
    @Override
    protected Date nextRunTime() {
        return LocalDate.now().plusDays(1).toDateTimeAtStartOfDay().plusSeconds(10).toDate();
    }
}
