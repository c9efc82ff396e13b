/*
 * Opens a JFreeReport preview window, either from a report definition file with table data and
 * settings or from a report already built. Every printReport overload funnels into the
 * seven-argument version, which builds the report through ReportHelper. Both that version and
 * printPreview clear the busy flag first and call restoreCursorIfIdle in a finally block, so the
 * cursor is reset on success and on failure.
 */
package com.selnovik;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import lombok.SneakyThrows;

import org.jfree.report.JFreeReport;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportPrinter {

	private static Logger logger = LoggerFactory.getLogger(ReportPrinter.class);

	/**
	 * The shorter overloads default to filterTotals true, filterAverages false and no image.
	 */
	public static void printReport(JPanel dataPanel, File reportFile, TableModel data,
			Hashtable<String, String> settings) {
		printReport(dataPanel, reportFile, data, settings, true);
	}

	public static void printReport(JPanel dataPanel, File reportFile, TableModel data,
			Hashtable<String, String> settings, BufferedImage image) {
		// Example chain: passing only an image goes to the six-argument form with filterTotals
		// true, then to the full form with filterAverages false.
		printReport(dataPanel, reportFile, data, settings, true, image);
	}

	public static void printReport(JPanel dataPanel, File reportFile, TableModel data,
			Hashtable<String, String> settings, boolean filterTotals) {
		printReport(dataPanel, reportFile, data, settings, filterTotals, false, null);
	}

	public static void printReport(JPanel dataPanel, File reportFile, TableModel data,
			Hashtable<String, String> settings, boolean filterTotals, BufferedImage image) {
		printReport(dataPanel, reportFile, data, settings, filterTotals, false, image);
	}

	public static void printReport(JPanel dataPanel, File reportFile, TableModel data,
			Hashtable<String, String> settings, boolean filterTotals, boolean filterAverages) {
		printReport(dataPanel, reportFile, data, settings, filterTotals, filterAverages, null);
	}

	/**
	 * Lombok's SneakyThrows lets the catch below rethrow checked exceptions unchanged without a
	 * throws clause.
	 */
	@SneakyThrows
	public static void printReport(JPanel dataPanel, File reportFile, TableModel data,
			Hashtable<String, String> settings, boolean filterTotals, boolean filterAverages, BufferedImage image) {
		try {
			// Clears the busy flag so the finally block's restoreCursorIfIdle restores the default
			// cursor, whether building the report succeeds or fails.
			UiUtil.clearBusy();

			JFreeReport report = ReportHelper.buildReport(reportFile, data, settings, filterTotals, filterAverages, image);
			PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(IconLoader.loadImage("icons/selnoVik16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ChartException | DataException | WarningException | ConfigurationException ex) {
			// Only these four types are logged here; any other exception leaves the method without
			// logging, though the finally block still runs.
			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			UiUtil.restoreCursorIfIdle();
		}
	}

	/**
	 * Unlike printReport, this catches every Exception, so the caller never sees the original
	 * type.
	 */
	@SneakyThrows
	public static void printPreview(JPanel dataPanel, JFreeReport report) {

		try {
			UiUtil.clearBusy();
			PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(IconLoader.loadImage("icons/selnoVik16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			// Any failure is rethrown as a ChartException that carries only the original message.
			throw new ChartException(ex.getMessage());
		} finally {
			UiUtil.restoreCursorIfIdle();
		}
	}

	/**
	 * This passes an empty settings table, which leads to filterTotals true, filterAverages false
	 * and no image.
	 */
	public static void printReport(JPanel dataPanel, File reportFile, TableModel data) {
		printReport(dataPanel, reportFile, data, new Hashtable<String, String>());
	}
}
