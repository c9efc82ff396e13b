/*
 * Scheduled job that backs up the database and works out when it should next run. execute returns
 * early under a trial license. Otherwise it closes the connection, copies the database to a
 * timestamped file in the folder that BackupSettingsPanel stored, and reopens the connection
 * whether the copy worked or not. nextRunTime reads the frequency type and value that the panel
 * saves and passes them to a daily, weekly or monthly calculator, each built on
 * createBaseCalendar; any failure there falls back to one hour from now.
 */
package com.selnovik;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackupTask extends ScheduledTask {
    private static Logger logger = LoggerFactory.getLogger(BackupTask.class);

    public static final String TASK_NAME = "DatabaseBackupTaskScheduler";
    private static final String FILE_PREFIX = "SelnoVik-database";
    /**
     * hh is the 12-hour clock and aaa adds the am/pm marker, so file names resolve to the minute,
     * and two runs in the same minute target the same file.
     */
    private static final String DATE_PATTERN = "yyyy-MMMdd-hhmmaaa";

    @Override
    public synchronized void execute() {
        if (shouldSkipBackup()) {
            return;
        }
        final DatabaseConnection connection = ServiceLocator.getDatabaseServices().getInstance(
                DatabaseConnection.class);
        try {
            final PreferenceService preferenceService = ServiceLocator.getServices().getInstance(
                    PreferenceService.class);
            final String rootFolder = preferenceService.get("databaseBackupFolder");
            String backupFolder = rootFolder;
            // A blank folder preference backs up straight into the data folder, not the backups
            // subfolder that the panel shows as its default.
            if (TextUtils.isNullOrBlank(backupFolder)) {
                backupFolder = AppSettings.getDataFolder();
            }
            final String filePathName = backupFolder + File.separator + buildFileName();
            final File backupFile = new File(filePathName);
            BackupTask.logger.info("Starting automated database backup process to: " + filePathName);
            // The connection is closed before copying and reopened in the finally block whether
            // the backup succeeded or failed; failures are logged, not thrown.
            connection.closeConnection();
            connection.backupTo(backupFile);
            connection.isValidBackup(backupFile);
            BackupTask.logger.info("Successfully backed up database at: " + filePathName);
        } catch (final Exception e) {
            BackupTask.logger.error(e.getMessage(), e);
        } finally {
            try {
                connection.openConnection();
            } catch (IOProblemException | SchedulerException | TaskException e) {
                BackupTask.logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * A WarningException while reading the license lets the backup run, and any other failure
     * skips it.
     */
    private boolean shouldSkipBackup() {
        try {
            final AuthService authService = ServiceLocator.getServices().getInstance(AuthService.class);
            final String[] credentials = authService.getCredentials();
            return LicenseChecker.isTrial(credentials[0], credentials[1]);
        } catch (final WarningException e) {
            return false;
        } catch (final Exception e) {
            BackupTask.logger.error(e.getMessage(), e);
            return true;
        }
    }

    private String buildFileName() {
        return BackupTask.FILE_PREFIX + "-" + DateUtils.formatDateTime(DateTime.now(), BackupTask.DATE_PATTERN) + "."
                + "ran";
    }

    @Override
    protected Date nextRunTime() {
        try {
            final PreferenceService preferenceService = ServiceLocator.getServices().getInstance(
                    PreferenceService.class);
            String frequencyType = preferenceService.get("databaseBackupFrequencyType");
            String frequencyValue = preferenceService.get("databaseBackupFrequencyValue");
            // Missing settings fall back to Weekly "1.3", the same default that
            // BackupSettingsPanel.cancel shows.
            if (TextUtils.isNullOrBlank(frequencyType) || TextUtils.isNullOrBlank(frequencyValue)) {
                frequencyType = "Weekly";
                frequencyValue = "1.3";
            }
            if (frequencyType.equals("Daily")) {
                return nextDailyRun(frequencyValue);
            }
            if (frequencyType.equals("Weekly")) {
                return nextWeeklyRun(frequencyValue);
            }
            if (frequencyType.equals("Monthly")) {
                return nextMonthlyRun(frequencyValue);
            }
            // Thrown for an unknown frequency type and caught just below, so the result is the
            // one-hour fallback.
            throw new InvalidStateException("0412121057pm - Error with the automatic database backup service");
        } catch (final Exception e) {
            BackupTask.logger.error(e.getMessage(), e);
            return fallbackRunTime();
        }
    }

    /**
     * The stored values are 1-based: the day is used directly as the day of the month and the hour
     * as the 24-hour clock hour. For "15.3" on day 20, the next run is the 15th of next month at
     * 03:00:10. On day 15 before 03:00 it is today, and on day 15 at or after 03:00 it is the 15th
     * of next month.
     */
    private Date nextMonthlyRun(final String frequencyValue) {
        final int day = Integer.parseInt(frequencyValue.substring(0, frequencyValue.indexOf(".")));
        final int time = Integer.parseInt(frequencyValue.substring(frequencyValue.indexOf(".") + 1));
        final Calendar calendar = createBaseCalendar();
        if (calendar.get(Calendar.DAY_OF_MONTH) > day) {
            calendar.add(Calendar.MONTH, 1);
            // Calendar is lenient by default, so a day past the end of a shorter month rolls over
            // into the following month.
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, time);
            return calendar.getTime();
        }
        if (calendar.get(Calendar.DAY_OF_MONTH) < day) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, time);
            return calendar.getTime();
        }
        if (calendar.get(Calendar.HOUR_OF_DAY) < time) {
            calendar.set(Calendar.HOUR_OF_DAY, time);
            return calendar.getTime();
        }
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, time);
        return calendar.getTime();
    }

    /**
     * The day is compared with Calendar.DAY_OF_WEEK, where 1 is Sunday, so the panel's first day
     * entry maps to Sunday. For "2.3" on weekday 5, the code adds 7 - (5 - 2) = 4 days; on weekday
     * 1 it adds 1 day; on weekday 2 at or after 03:00 it adds 7 days.
     */
    private Date nextWeeklyRun(final String frequencyValue) {
        final int day = Integer.parseInt(frequencyValue.substring(0, frequencyValue.indexOf(".")));
        final int time = Integer.parseInt(frequencyValue.substring(frequencyValue.indexOf(".") + 1));
        final Calendar calendar = createBaseCalendar();
        if (calendar.get(Calendar.DAY_OF_WEEK) > day) {
            calendar
                    .add(Calendar.DAY_OF_MONTH, 7 - (calendar.get(Calendar.DAY_OF_WEEK) - day));
            calendar.set(Calendar.HOUR_OF_DAY, time);
            return calendar.getTime();
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) < day) {
            calendar.add(Calendar.DAY_OF_MONTH, day - calendar.get(Calendar.DAY_OF_WEEK));
            calendar.set(Calendar.HOUR_OF_DAY, time);
            return calendar.getTime();
        }
        if (calendar.get(Calendar.HOUR_OF_DAY) < time) {
            calendar.set(Calendar.HOUR_OF_DAY, time);
            return calendar.getTime();
        }
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        calendar.set(Calendar.HOUR_OF_DAY, time);
        return calendar.getTime();
    }

    private Date nextDailyRun(final String frequencyValue) {
        final int time = Integer.parseInt(frequencyValue);
        final Calendar calendar = createBaseCalendar();
        // At or after the stored hour the run moves to tomorrow: for "3", both 14:20 and 03:05
        // give tomorrow at 03:00:10.
        if (calendar.get(Calendar.HOUR_OF_DAY) >= time) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, time);
        return calendar.getTime();
    }

    /**
     * Starts from now with the minutes zeroed and the seconds set to 10, so each computed run
     * lands 10 seconds past the hour; the current hour is kept, and the callers compare against
     * it.
     */
    private Calendar createBaseCalendar() {
        final Calendar baseCalendar = new GregorianCalendar();
        baseCalendar.set(Calendar.MINUTE, 0);
        baseCalendar.set(Calendar.SECOND, 10);
        baseCalendar.set(Calendar.MILLISECOND, 0);
        return baseCalendar;
    }

    /**
     * Keeps the current minutes and seconds, unlike createBaseCalendar, so a retry lands exactly
     * one hour from now.
     */
    private Date fallbackRunTime() {
        final Calendar calendar = new GregorianCalendar();
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        return calendar.getTime();
    }

    @Override
    public String getTaskName() {
        // The same name that BackupSettingsPanel passes to TaskScheduler.schedule after saving.
        return BackupTask.TASK_NAME;
    }

}
