package com.selnovik;

/**
 * Passes the progress a ProgressListener receives on to a StatusCallback, the way DatabaseSchema
 * does for the database start.
 */
public class StatusCallbackProgress implements ProgressListener {
	private final StatusCallback callback;
	private int progress;

	public StatusCallbackProgress(StatusCallback callback) {
		this.callback = callback;
	}

	@Override
	public void startStage(String headline, String fileName) {
		callback.onResult(headline, fileName);
	}

	@Override
	public void updateDetail(int value, String text) {
		callback.onStatus(progress, text);
	}

	@Override
	public void setProgress(int value, int total, String text) {
		callback.onProgress(value, total, text);
	}

	@Override
	public void setOverallProgress(int value, String text) {
		progress = value;
		callback.onStatus(value, text);
	}

	@Override
	public int getProgress() {
		return progress;
	}
}
