/*
 * Shows a fixed modal message dialog while the subclass's generate method runs on a
 * ReportGenerationThread. start2 launches the thread and then shows the dialog, which blocks the
 * caller. The thread records succeeded and finished, waits until the dialog is visible, then hides
 * it. That lets start2 return so the caller can read isSuccessful.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public abstract class ReportProgressDialog extends ApplicationDialog {

	private final static int WIDTH = 400;
	private final static int HEIGHT = 125;

	private JLabel generatingLabel = new JLabel("Generating the report...");
	private JLabel hintLabel = new JLabel("This may take a few moments");

	/**
	 * Written by ReportGenerationThread before it hides the dialog, so they hold their final
	 * values once start2 returns.
	 */
	boolean succeeded = false;
	boolean finished = false;

	public abstract boolean generate(ReportProgressDialog progressDialog);

	/**
	 * Creates a new <code>ReportProgressDialog</code> object.
	 */
	public ReportProgressDialog(String title, String detailText) {

		super(UiUtil.getMainFrame());

		setTitle(title);

		setSize(new Dimension(WIDTH, HEIGHT));
		FormLayout layout = new FormLayout("center:" + WIDTH + "px",
				"bottom:30px, center:15px, top:10px, center:40px");

		getContentPane().setLayout(new BorderLayout(0, 0));

		PanelBuilder panelBuilder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();

		styleLabel(hintLabel);

		styleLabel(generatingLabel);

		panelBuilder.add(createLabelPanel(detailText), cc.xy(1, 1));
		panelBuilder.add(hintLabel, cc.xy(1, 3));
		panelBuilder.add(generatingLabel, cc.xy(1, 4));

		JPanel contentPanel = panelBuilder.getPanel();
		getContentPane().add(contentPanel);

		initDialog(false);

		UiUtil.centerOn(UiUtil.getMainFrame(),this);

		setModal(true);
		// Closing from the window frame does nothing, so the dialog is hidden by the generating
		// thread.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}

	private JPanel createLabelPanel(String text) {

		JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JLabel progressLabel = new JLabel(text);

		progressLabel.setForeground(UiColors.TEXT);
		progressLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
		labelPanel.add(progressLabel);

		return labelPanel;
	}

	private void styleLabel(JLabel label) {
		label.setFont(new Font("Tahoma", Font.PLAIN, 11));
		label.setForeground(UiColors.TEXT);
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isSuccessful() {
		return succeeded;
	}

	public void start2() {

		// The thread starts first because setVisible(true) on this modal dialog doesn't return
		// until the thread hides it.
		ReportGenerationThread thread = new ReportGenerationThread(this, this);
		thread.start();
		this.setVisible(true);
	}

}
