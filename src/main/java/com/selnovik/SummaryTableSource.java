package com.selnovik;

/**
 * What the server binds to SummaryTableModelProvider (ServiceBindingModule).
 */
public interface SummaryTableSource extends GridTableSource {
}
