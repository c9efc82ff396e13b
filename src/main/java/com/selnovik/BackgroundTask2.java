package com.selnovik;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A batch job run on its own thread while a small progress window shows its stages. Showing the
 * window starts the job; the window closes when processBatch returns. Callers poll isFinished and
 * then read isSuccessful and getError.
 */
public abstract class BackgroundTask2 extends JDialog implements StatusCallback {

	private final JLabel messageLabel;
	private final JProgressBar progressBar;
	private volatile boolean finished = false;
	private volatile boolean successful = false;
	private volatile Throwable error;

	/**
	 * @param stages number of stages the job reports through onStatus
	 */
	public BackgroundTask2(String title, String message, int stages) {
		setTitle(title);
		messageLabel = new JLabel(message);
		progressBar = new JProgressBar(0, stages);
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		panel.add(messageLabel, BorderLayout.NORTH);
		panel.add(progressBar, BorderLayout.CENTER);
		setContentPane(panel);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		pack();
		setSize(Math.max(getWidth(), 360), getHeight());
		setLocationRelativeTo(null);
	}

	/**
	 * The job. Returns whether it succeeded; a failure may leave its cause with setError.
	 */
	public abstract boolean processBatch(StatusCallback callback);

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (!visible || finished) return;
		Thread worker = new Thread(new Runnable() {
			public void run() {
				try {
					successful = processBatch(BackgroundTask2.this);
				} catch (Throwable t) {
					error = t;
					successful = false;
				} finally {
					finished = true;
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							dispose();
						}
					});
				}
			}
		}, getTitle());
		worker.start();
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isSuccessful() {
		return successful;
	}

	public Throwable getError() {
		return error;
	}

	public void setError(Throwable error) {
		this.error = error;
	}

	private void show(final int stage, final String message) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (stage >= 0) progressBar.setValue(stage);
				if (message != null) messageLabel.setText(message);
			}
		});
	}

	public void onStatus(int stage, String message) {
		show(stage, message);
	}

	public void onProgress(int recordsSaved, int recordsTotal, String message) {
		show(-1, message + " (" + recordsSaved + " of " + recordsTotal + ")");
	}

	public void onError(int segment, String message) {
		show(-1, message);
	}

	public void onResult(String entityName, String message) {
		show(-1, message);
	}

	public int getCode() {
		return 0;
	}
}
