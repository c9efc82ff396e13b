/*
 * Shows a modal progress dialog whose work is done by the subclass's process method, which runs on
 * a background ProgressTask started from setVisible(true). process receives the dialog as a
 * ProgressListener and reports through it. updateProgress drives the main bar and hides the dialog
 * at 100 or more. start and updateDetail expand the dialog to show a second bar, then collapse it
 * when that bar reaches exactly 100. An optional delay holds back showing the dialog.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public abstract class ProgressDialog extends ApplicationDialog implements
		ProgressListener {

	private final static int WIDTH = 400;
	private final static int HEIGHT = 125;
	private final static int EXPANDED_HEIGHT = 205;

	/**
	 * Kept apart from the bars; getValue and getProgress read the main bar instead.
	 */
	public int progressValue = -1;

	private PercentProgressBar progressBar = new PercentProgressBar();
	private JLabel descriptionLabel = new JLabel("Description");

	private JLabel titleLabel = new JLabel();
	private JLabel statusLabel = new JLabel();
	private PercentProgressBar detailProgressBar = new PercentProgressBar();
	private JPanel detailPanel;

	/**
	 * Both flags are written by ProgressTask on its worker thread once process returns; cancelled
	 * is set to true then, whatever process returned.
	 */
	boolean done = false;
	boolean cancelled = false;

	// seconds to wait before the dialog is shown
	private int delaySeconds = 0;

	/**
	 * Null until setError is called; hasError only tests for null.
	 */
	private Exception error;

	public abstract boolean process(ProgressListener progressDialog);

	/**
	 * Creates a new <code>ProgressDialog</code> object.
	 */
	public ProgressDialog(String title, String detailText) {

		this(title, detailText, 0);
	}

	/**
	 * Creates a new <code>ProgressDialog</code> object.
	 */
	public ProgressDialog(String title, String detailText, int delaySeconds) {

		super(UiUtil.getMainFrame());

		this.delaySeconds = delaySeconds;

		setTitle(title);

		setSize(new Dimension(WIDTH, HEIGHT));
		// Rows from top to bottom are the heading label, an empty 15px spacer, the main bar, the
		// description and the 80px detail area.
		FormLayout layout = new FormLayout("center:" + WIDTH + "px",
				"bottom:30px, center:15px, top:10px, center:40px, center:80px");

		getContentPane().setLayout(new BorderLayout(0, 0));

		progressBar.setValue(0);
		progressBar.setMaximumSize(new Dimension(WIDTH, 10));
		PanelBuilder panelBuilder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();

		// Must run before detailPanel is added below, since it creates that panel.
		createDetailPanel();

		panelBuilder.add(createLabelPanel(detailText), cc.xy(1, 1));
		panelBuilder.add(progressBar, cc.xy(1, 3));
		descriptionLabel.setFont(new Font("Tahoma", Font.PLAIN, 11));
		descriptionLabel.setForeground(UiColors.TEXT);
		panelBuilder.add(descriptionLabel, cc.xy(1, 4));
		panelBuilder.add(detailPanel, cc.xy(1, 5));

		JPanel contentPanel = panelBuilder.getPanel();
		getContentPane().add(contentPanel);

		initDialog(true);

		UiUtil.centerComponent(this);

		setModal(true);
		// The window's close button does nothing; the dialog hides through updateProgress at 100
		// or more, or through a setVisible(false) call.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}

	public void setProgressValue(int progressValue) {
		this.progressValue = progressValue;
	}

	public int getProgressValue() {
		return progressValue;
	}

	@Override
	public void start(String title, String details) {

		setSize(new Dimension(WIDTH, EXPANDED_HEIGHT));

		detailPanel.setVisible(true);

		this.titleLabel.setText(title);
		this.statusLabel.setText(details);
		detailProgressBar.setValue(0);

		validate();
		repaint();
	}

	public boolean hasError() {
		return error != null;
	}

	public Exception getError() {
		return error;
	}

	public void setError(Exception error) {
		this.error = error;
	}

	@Override
	public void updateDetail(int value, String message) {
		this.detailProgressBar.setValue(value);
		statusLabel.setText(message);

		// Only exactly 100 collapses the detail area; a value of 101 leaves it open.
		if (value == 100) {

			detailPanel.setVisible(false);

			setSize(new Dimension(WIDTH, HEIGHT));

			validate();
			repaint();
		}
	}

	private void createDetailPanel() {

		FormLayout layout = new FormLayout("center:310px",
				"center:30px, top:10px, center:40px");

		detailProgressBar.setValue(0);

		titleLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
		statusLabel.setFont(new Font("Tahoma", Font.PLAIN, 11));
		titleLabel.setForeground(UiColors.TEXT);
		statusLabel.setForeground(UiColors.TEXT);

		PanelBuilder panelBuilder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();

		panelBuilder.add(titleLabel, cc.xy(1, 1));
		panelBuilder.add(detailProgressBar, cc.xy(1, 2));
		panelBuilder.add(statusLabel, cc.xy(1, 3));

		detailPanel = panelBuilder.getPanel();

		detailPanel.setVisible(false);
	}

	@Override
	public void updateProgress(int value, String message) {

		progressBar.setValue(value);
		descriptionLabel.setText(message);

		// super.setVisible skips this class's override, which would start another task and run the
		// delay wait.
		if (value >= 100)
			super.setVisible(false);
	}

	@Override
	public void updateProgress(int current, int total, String message) {
		// Converts to a percentage with truncation: 3 of 12 gives 25, 1 of 3 gives 33, and current
		// equal to total gives 100, which hides the dialog.
		updateProgress((int) ((current / (double) total) * 100), message);
	}

	private JPanel createLabelPanel(String text) {

		JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JLabel progressLabel = new JLabel(text);

		progressLabel.setForeground(UiColors.TEXT);
		progressLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
		labelPanel.add(progressLabel);

		return labelPanel;
	}

	@Override
	public int getValue() {
		return progressBar.getValue();
	}

	/**
	 * These ProgressListener methods forward to start and the two updateProgress forms.
	 */
	@Override
	public void startStage(String headline, String fileName) {
		start(headline, fileName);
	}

	@Override
	public void setProgress(int value, int total, String text) {
		updateProgress(value, total, text);
	}

	@Override
	public void setOverallProgress(int value, String text) {
		updateProgress(value, text);
	}

	@Override
	public int getProgress() {
		return getValue();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public boolean isDone() {
		return done;
	}

	@Override
	public void setVisible(boolean visible) {

		// Each call with true starts a new task before showing, because showing a modal dialog
		// blocks until it is hidden.
		if (visible) {
			new ProgressTask(this, this).execute();
		}

		if (delaySeconds == 0) {// show without delay
			super.setVisible(visible);
			return;
		}

		Calendar finalTime = Calendar.getInstance();
		finalTime.add(Calendar.SECOND, delaySeconds);

		boolean done = false;
		// Spins on the calling thread with Thread.yield until the deadline, then shows or hides;
		// if the task has already set cancelled, it returns without showing. The local done is
		// never changed, so the loop ends only through its returns.
		while (delaySeconds > 0 && done == false) {

			if (cancelled) {
				return;
			}

			if (Calendar.getInstance().compareTo(finalTime) >= 0 || done) {
				super.setVisible(visible);
				return;
			}
			Thread.yield();
		}
	}
}
