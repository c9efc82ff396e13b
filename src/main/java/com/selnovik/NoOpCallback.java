/*
 * A StatusCallback that ignores every status, progress, error and result notice and reports code
 * 0; it fits wherever a callback is required but no reaction is wanted.
 */
package com.selnovik;

public class NoOpCallback implements StatusCallback {
    @Override public void onStatus(int stage, String message) {
    }

    @Override public void onProgress(int recordsSaved, int recordsTotal, String message) {
    }

    @Override public void onError(int segment, String message) {
    }

    @Override public void onResult(String entityName, String message) {
    }

    @Override public int getCode() {return 0;}
}
