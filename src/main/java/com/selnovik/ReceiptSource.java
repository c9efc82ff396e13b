/*
 * Contract for a source that returns all Receipt records as one array.
 */
package com.selnovik;

public interface ReceiptSource {
    Receipt[] getAll();
}
