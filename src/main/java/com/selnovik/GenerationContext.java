package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Progress of work done where no window shows it (entries and work orders generated in the
 * background, the server's schema work): it is logged.
 */
public class GenerationContext implements ProgressListener {

	private static Logger logger = LoggerFactory.getLogger(GenerationContext.class);

	private int progress;

	@Override
	public void startStage(String headline, String fileName) {
		logger.info(headline);
	}

	@Override
	public void updateDetail(int value, String text) {
		logger.debug(text);
	}

	@Override
	public void setProgress(int value, int total, String text) {
		logger.debug(text);
	}

	@Override
	public void setOverallProgress(int value, String text) {
		progress = value;
		logger.info(text);
	}

	@Override
	public int getProgress() {
		return progress;
	}
}
