package com.selnovik;

/**
 * What the server binds to ReportTableModelProvider (ServiceBindingModule).
 */
public interface ReportTableSource extends RentReportSource {
}
