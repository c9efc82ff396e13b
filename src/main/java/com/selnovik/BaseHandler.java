package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Progress of a task the server runs for a client or a scheduler. The server has no window to
 * show it in, so each step is only logged at debug level and the last value kept.
 */
public class BaseHandler implements ProgressListener {
	private static final Logger log = LoggerFactory.getLogger(BaseHandler.class);

	private int progress;

	@Override
	public void startStage(String headline, String fileName) {
		log.debug("{} {}", headline, fileName);
	}

	@Override
	public void updateDetail(int progress, String text) {
		log.debug("{}% {}", progress, text);
	}

	@Override
	public void setProgress(int value, int total, String text) {
		log.debug("{}/{} {}", value, total, text);
	}

	@Override
	public void setOverallProgress(int value, String text) {
		progress = value;
		log.debug("{}% {}", value, text);
	}

	@Override
	public int getProgress() {
		return progress;
	}
}
