package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.FlowLayout;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

import org.joda.time.LocalDate;

/**
 * Picks a date in a spinner. An unset date starts on today. getResult is 2 when cancelled.
 */
@SuppressWarnings("serial")
public class DatePickerDialog extends ButtonDialog {

	// Set from createContentPanel, which runs inside the ButtonDialog constructor: no initialiser.
	private JSpinner dateSpinner;

	public DatePickerDialog(LocalDate date, UiContext context) {
		super(null, context);
		LocalDate start = DateUtils.isUnset(date) ? LocalDate.now() : date;
		dateSpinner.setValue(start.toDate());
		setSize(250, 110);
		UiUtil.centerComponent(this);
	}

	@Override
	public String getDialogTitle() {
		return "Select Date";
	}

	@Override
	public String getSaveIconKey() {
		return "dialogs/ok";
	}

	@Override
	public JPanel createContentPanel(UiContext context) {
		dateSpinner = new JSpinner(new SpinnerDateModel());
		dateSpinner.setEditor(new JSpinner.DateEditor(dateSpinner, "MM/dd/yyyy"));
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		panel.setBackground(UiColors.BACKGROUND);
		panel.add(dateSpinner);
		return panel;
	}

	public LocalDate getSelectedDate() {
		return LocalDate.fromDateFields((Date) dateSpinner.getValue());
	}
}
