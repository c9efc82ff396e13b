/*
 * Implements ReportService with no members of its own and sends no server requests.
 */
package com.selnovik;

public class RemoteReportService implements ReportService {
}
