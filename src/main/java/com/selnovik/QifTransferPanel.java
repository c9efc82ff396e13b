/*
 * Form for writing application data to a QIF file and reading a QIF file back. Each side has a
 * path field, a Browse button that picks a file and runs the transfer at once, and an action
 * button that uses the typed path or falls back to the chooser when the path is blank. Export
 * takes its date range from two date pickers. Both transfers clear busy state first, show dialogs
 * for expected failures, rethrow data, warning and configuration exceptions and restore the
 * cursor.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QifTransferPanel extends JPanel {

	private static Logger log = LoggerFactory.getLogger(QifTransferPanel.class);

	/**
	 * No rows are declared; DefaultFormBuilder appends rows as components are added.
	 */
	private FormLayout formLayout = new FormLayout("right:max(75dlu;p), 4dlu, 500px, 4dlu, 65px, 4dlu, 65px, 4dlu",
		"");

	private PopupTextField exportPathField = new PopupTextField();
	private PopupTextField importPathField = new PopupTextField();

	/**
	 * Supplies the export's start date; importRange supplies its end date, and both sit in the
	 * export's date row.
	 */
	private DatePickerField exportRange;
	private DatePickerField importRange;

	JButton browseExportButton = new JButton("Browse");
	JButton exportButton = new JButton("Export");
	JButton browseImportButton = new JButton("Browse");
	JButton importButton = new JButton("Import");

	public QifTransferPanel(UiContext context) {
		exportRange = new DatePickerField(context);
		importRange = new DatePickerField(context);
		
		ButtonIcons.styleButton(browseExportButton, "extraWorkArea/browse");
		ButtonIcons.styleButton(exportButton, "extraWorkArea/export");
		ButtonIcons.styleButton(browseImportButton, "extraWorkArea/browse");
		ButtonIcons.styleButton(importButton, "extraWorkArea/import");

		DefaultFormBuilder builder = new DefaultFormBuilder(formLayout);
		builder.border(Borders.DIALOG);

		builder.appendSeparator("Export to Qif");
		// The label, path field and two buttons fill columns 1, 3, 5 and 7 of the form layout.
		builder.append("Export To", exportPathField, browseExportButton, exportButton);
		builder.append("Start Date", createDateRangePanel());
		builder.nextLine();

		builder.appendSeparator("Import from Qif");
		builder.append("Import From", importPathField, browseImportButton, importButton);

		setLayout(new BorderLayout(0, 0));
		JPanel panel = builder.getPanel();
		panel.setBackground(UiColors.BACKGROUND);
		add(panel);

		// One listener instance serves all four buttons.
		QifTransferActionListener listener = new QifTransferActionListener(this, context);
		exportButton.addActionListener(listener);
		browseExportButton.addActionListener(listener);
		importButton.addActionListener(listener);
		browseImportButton.addActionListener(listener);
	}

	private JPanel createDateRangePanel() {
		FormLayout layout = new FormLayout(
				"45dlu, 4dlu, 16px, 7dlu, right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu,right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu," +
				"right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu", "");

		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		// Start field and its button, the End Date label, then the end field and its button, laid
		// left to right.
		builder.append(exportRange.getTextField());
		builder.append(exportRange.getCalendarButton());
		builder.append("End Date");
		builder.append(importRange.getTextField());
		builder.append(importRange.getCalendarButton());
		JPanel panel = builder.getPanel();
		panel.setBackground(UiColors.BACKGROUND);
		return panel;
	}

	void chooseImportFile() {
		File qifFile = QifFileChoosers.showImportDialog(importPathField.getText(), this);
		// A null file, as from a cancelled chooser, leaves the path and the data untouched.
		if (qifFile == null)
			return;

		importPathField.setText(qifFile.getAbsolutePath());
		// Choosing a file both stores its path and imports it at once.
		importQif(qifFile);
	}

	void importFromPath() {
		if (TextUtils.isBlank(importPathField.getText())) {
			chooseImportFile();
			return;
		}

		File qifFile = new File(importPathField.getText());
		importQif(qifFile);
	}

	void chooseExportFile() {
		File qifFile = QifFileChoosers.showExportDialog(exportPathField.getText(), this);
		if (qifFile == null)
			return;

		exportPathField.setText(qifFile.getAbsolutePath());
		exportQif(qifFile);
	}

	private void exportQif(File qifFile) {
		try {
			UiUtil.clearBusy();
			// exportQif builds the content for the start and end dates, and AppPaths.writeFile
			// then writes it to the chosen file.
			AppPaths.writeFile(QifFormat.exportQif(exportRange.getDate(), importRange.getDate()),
				qifFile);
			MessageDialogs.showCheckmark("QIF successfully exported.", "Database Exported");
		} catch (InvalidQifDateException x) {
			log.error(x.getMessage(), x);
			MessageDialogs.showError(x.getMessage(), "Invalid Qif File Dates");
		} catch (DataException | WarningException | ConfigurationException x) {
			log.error(x.getMessage(), x);
			throw x;
		} catch (IOException x) {
			log.error(x.getMessage(), x);
			MessageDialogs.showError(x.getMessage(), "Cannot save to QIF file.");
		} finally {
			UiUtil.restoreCursorIfIdle();
		}
	}

	/**
	 * Bad dates, badly formed and unreadable files are shown as dialogs. Data-layer, warning and
	 * configuration exceptions are logged and rethrown. The cursor is restored either way.
	 */
	private void importQif(File qifFile) {

		try {
			UiUtil.clearBusy();
			QifFormat.importQif(qifFile);
			MessageDialogs.showCheckmark("Qif file successfully imported.", "QIF Imported");
		} catch (InvalidQifDateException x) {
			log.error(x.getMessage(), x);
			MessageDialogs.showError(x.getMessage(), "Invalid Qif File Dates");
		} catch (QifFormatException x) {
			log.error(x.getMessage(), x);
			MessageDialogs.showError(x.getMessage(), "Invalid Qif File");
		} catch (DocumentException x) {
			log.error(x.getMessage(), x);
			MessageDialogs.showError(x.getMessage(), "Error opening QIF file");
		} catch (DataException | WarningException | ConfigurationException x) {
			log.error(x.getMessage(), x);
			throw x;
		} finally {
			UiUtil.restoreCursorIfIdle();
		}
	}

	void exportToPath() {
		// A blank path opens the chooser instead of exporting to an empty file name.
		if (TextUtils.isBlank(exportPathField.getText())) {
			chooseExportFile();
			return;
		}

		File qifFile = new File(exportPathField.getText());
		exportQif(qifFile);
	}
}
