/*
 * Sends a bug report from a separate thread using the four given strings and, when asked, ends the
 * JVM afterwards.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportRunnerThread extends Thread {
    private String firstArg, secondArg, thirdArg, fourthArg;
    private boolean exitWhenDone;
    private static Logger LOG = LoggerFactory.getLogger(ReportRunnerThread.class);

    public ReportRunnerThread(String userId, String baseModelClass, String reportType, String addendum, boolean exitWhenDone) {
        firstArg = userId;
        secondArg = baseModelClass;
        thirdArg = reportType;
        fourthArg = addendum;
        this.exitWhenDone = exitWhenDone;
    }

    public void run() {
        BugReporter.sendBugReport(firstArg, secondArg, thirdArg, fourthArg);
        
        // The exit happens only after sendBugReport returns normally, with status -1; if that call
        // throws, the thread ends before this check.
        if (exitWhenDone) {
            LOG.info("System exit");
            System.exit(-1);
        }
    }
}
