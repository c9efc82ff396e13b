package com.selnovik;

/**
 * Report calls, which DaoModule binds to RemoteReportService. The client calls none yet, so it
 * declares no members.
 */
public interface ReportService {
}
