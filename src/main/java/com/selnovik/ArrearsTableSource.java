package com.selnovik;

/**
 * What the server binds to ArrearsTableModelProvider (ServiceBindingModule).
 */
public interface ArrearsTableSource extends DateTableSource {
}
