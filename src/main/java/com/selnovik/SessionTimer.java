/*
 * Tracks user inactivity in static state. recordActivity stamps the last activity, and a repeating
 * Swing timer fires SessionTimerListener on the ONE_MINUTE period. isTimedOut compares the idle
 * time with the limit set by start.
 */
package com.selnovik;

import javax.swing.Timer;

public class SessionTimer {
    private static long sessionTimeoutMillis = TimeoutPeriod.THIRTY_MINUTES.toMillis();
    private static long lastActivityMillis = System.currentTimeMillis();
    /**
     * The timer is built when the class loads but does not fire until start is called.
     */
    private static Timer timer = createTimer();


    static ClientWindow workbench;


    private static Timer createTimer() {
        Timer newTimer = new Timer(TimeoutPeriod.ONE_MINUTE.toMillis(), new SessionTimerListener());
        newTimer.setRepeats(true);

        return newTimer;
    }


    public static void setWorkbench(ClientWindow bench) {
        workbench = bench;
    }

    public static void recordActivity() {
        lastActivityMillis = System.currentTimeMillis();
    }


    public static boolean isTimedOut() {
        // a negative timeout disables the session timeout
        if (sessionTimeoutMillis < 0) return false;

        long current = System.currentTimeMillis();
        long delta = current - lastActivityMillis;

        // With a 1,800,000 ms limit, activity 31 minutes ago gives a delta of 1,860,000 and counts
        // as timed out, while a delta exactly at the limit does not.
        return (delta > sessionTimeoutMillis);
    }


    /**
     * The timeout is in milliseconds, and restart begins the periodic checks again from now.
     */
    public static void start(int timeout) {
        sessionTimeoutMillis = timeout;

        timer.restart();
    }

    public static void stop() {
        timer.stop();
    }
}
