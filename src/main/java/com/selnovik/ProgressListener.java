package com.selnovik;

/**
 * Receives the progress of a long task: an overall percentage with a text, and a detail stage with
 * its own percentage. The other method names used by callers forward to these.
 */
public interface ProgressListener {

	void startStage(String headline, String fileName);

	void updateDetail(int progress, String text);

	void setProgress(int value, int total, String text);

	void setOverallProgress(int value, String text);

	int getProgress();

	default void setProgress(int value, String text) {
		setOverallProgress(value, text);
	}

	default void report(int value, String text) {
		setOverallProgress(value, text);
	}

	default void update(int value, String text) {
		setOverallProgress(value, text);
	}

	default void updateProgress(int value, String text) {
		setOverallProgress(value, text);
	}

	default void setSubProgress(int value, String text) {
		updateDetail(value, text);
	}

	default void setTaskProgress(int value, String text) {
		updateDetail(value, text);
	}

	default void begin(String headline, String text) {
		startStage(headline, text);
	}

	default void beginSubProgress(String headline, String text) {
		startStage(headline, text);
	}

	default void startTask(String headline, String text) {
		startStage(headline, text);
	}

	default int current() {
		return getProgress();
	}

	default void start(String headline, String text) {
		startStage(headline, text);
	}

	default void updateProgress(int value, int total, String text) {
		setProgress(value, total, text);
	}

	default int getValue() {
		return getProgress();
	}
}
