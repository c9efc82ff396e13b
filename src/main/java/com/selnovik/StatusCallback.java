/*
 * Declares notifications for stage status, record progress counts, errors and per-entity results,
 * plus an integer code.
 */
package com.selnovik;

public interface StatusCallback {
    void onStatus(int stage, String message);
    void onProgress(int recordsSaved, int recordsTotal, String message);
    void onError(int segment, String message);

    void onResult(String entityName, String message);
    int getCode();
}
