package com.selnovik;

/**
 * What the server binds to PeriodTableModelProvider (ServiceBindingModule).
 */
public interface PeriodTableSource extends DateRangeTableSource {
}
