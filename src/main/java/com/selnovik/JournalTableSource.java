package com.selnovik;

/**
 * What the server binds to JournalTableModelProvider (ServiceBindingModule).
 */
public interface JournalTableSource extends AccountTableSource {
}
