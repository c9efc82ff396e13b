package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs how long each stage of an upgrade took: start() sets the clock, each mark(stage) logs the
 * time since the previous start or mark.
 */
public class UpgradeTimer {

	private static Logger log = LoggerFactory.getLogger(UpgradeTimer.class);

	private static long last = System.currentTimeMillis();

	public static synchronized void start() {
		last = System.currentTimeMillis();
	}

	public static synchronized void mark(String stage) {
		long now = System.currentTimeMillis();
		log.info(stage + ": " + (now - last) + " ms");
		last = now;
	}
}
