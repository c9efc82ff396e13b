/*
 * Builds Logback's setup in code. configure clears the root logger, adds a console appender and a
 * file appender with one shared pattern, sets the root level to DEBUG in development or INFO
 * otherwise, and quiets the org.docx4j logger. Further appenders can be attached to the root
 * later, including a single pane appender whose target JTextPane can be swapped at any time. All
 * methods reach Logback through the SLF4J factory, so Logback must be the bound implementation.
 */
package com.selnovik;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.ConsoleAppender;
import ch.qos.logback.core.FileAppender;

import java.io.File;

import javax.swing.JTextPane;

import org.slf4j.LoggerFactory;

/**
 * Configures LogBack at run time based on the mode (development or production).
 */
public class LogConfig {

	public static final String LOG_FILE_NAME = "llmax.log";

	private static final String FILE_APPENDER_NAME = "llmaxFileAppender";
	private static final String CONSOLE_APPENDER_NAME = "llmaxConsoleAppender";
	
	/**
	 * One shared instance: attachToPane only changes its target pane, so the registration made by
	 * addPaneAppender stays valid across pane changes.
	 */
	private static final SwingLogAppender paneAppender = new SwingLogAppender();

	public static void configure() {
		LoggerContext loggerContext = LogConfig.getLoggerContext();
		Logger rootLogger = loggerContext.getLogger(Logger.ROOT_LOGGER_NAME);

		// Clearing first stops the existing appenders and lets configure run again without
		// duplicating appenders.
		rootLogger.detachAndStopAllAppenders();
		addConsoleAppender(loggerContext, rootLogger);
		addFileAppender(loggerContext, rootLogger);

		rootLogger.setLevel(Platform.isDevelopment() ? Level.DEBUG : Level.INFO);

		configureDocx4jLogging(loggerContext);

		// Logged after the level is set; INFO passes in both modes.
		rootLogger.info("Build version: 3942");
	}

	private static void configureDocx4jLogging(LoggerContext loggerContext) {
		ch.qos.logback.classic.Logger docx4jLogger = loggerContext.getLogger("org.docx4j");
		// Development still shows docx4j warnings, while production shows only its errors.
		docx4jLogger.setLevel(Platform.isDevelopment() ? Level.WARN : Level.ERROR);

	}

	/**
	 * Attaches the current (master) paneAppender of LogConfig to the supplied text pane.
	 * 
	 * This setup allows the text pane to be changed after the appender was added without having to re-register the paneAppender.
	 */
	public static void attachToPane(JTextPane textPane) {
		paneAppender.setTextPane(textPane);
	}

	/**
	 * Adds the paneAppender
	 */
	public static void addPaneAppender(String name) {
		paneAppender.setName(name);
		paneAppender.start();
		getRootLogger().addAppender(paneAppender);
	}	
	
	public static void addStartedAppender(AsyncErrorAppender appender) {
		// In development the appender is left unstarted and unattached.
		if (Platform.isDevelopment()) {
			// Not added in development.
			return;
		}
		appender.start();
		getRootLogger().addAppender(appender);
	}

	public static LoggerContext getLoggerContext() {
		// The cast throws ClassCastException unless Logback is the SLF4J binding.
		return (LoggerContext) LoggerFactory.getILoggerFactory();
	}

	public static Logger getRootLogger() {
		return LogConfig.getLoggerContext().getLogger(Logger.ROOT_LOGGER_NAME);
	}

	public static void addAppender(Appender<ILoggingEvent> appender) {
		getRootLogger().addAppender(appender);
	}

	private static void addConsoleAppender(LoggerContext loggerContext, Logger rootLogger) {
		PatternLayoutEncoder encoder = new PatternLayoutEncoder();
		encoder.setContext(loggerContext);
		encoder.setPattern("%date{dd-MMM-yyyy HH:mm:ss.SSS} %5p %t [%c:%L] %m%n");
		encoder.start();

		ConsoleAppender<ILoggingEvent> consoleAppender = new ConsoleAppender<>();
		consoleAppender.setName(CONSOLE_APPENDER_NAME);
		consoleAppender.setEncoder(encoder);
		consoleAppender.start();
		rootLogger.addAppender(consoleAppender);
	}

	private static void addFileAppender(LoggerContext loggerContext, Logger rootLogger) {

		PatternLayoutEncoder encoder = new PatternLayoutEncoder();
		encoder.setContext(loggerContext);
		encoder.setPattern("%date{dd-MMM-yyyy HH:mm:ss.SSS} %5p %t [%c:%L] %m%n");
		encoder.start();

		FileAppender<ILoggingEvent> fileAppender = new FileAppender<>();
		fileAppender.setContext(loggerContext);
		fileAppender.setName(FILE_APPENDER_NAME);
		fileAppender.setFile(getLogFilePath());
		fileAppender.setEncoder(encoder);
		fileAppender.start();
		rootLogger.addAppender(fileAppender);
	}

	private static String getLogFilePath() {
		// Lands in the Mac application-support folder or the Windows app-data folder; in
		// development Platform.getWindowsAppDataDir returns the base folder without the
		// application-name subfolder.
		if (Platform.isMac()) {
			return Platform.getMacAppSupportDir() + File.separator + LOG_FILE_NAME;
		} else {
			return Platform.getWindowsAppDataDir() + File.separator + LOG_FILE_NAME;
		}
	}

}
