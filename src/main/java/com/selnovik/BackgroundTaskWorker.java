/*
 * Runs a WaitDialog's work() on a SwingWorker background thread; when done() runs on the event
 * thread, it marks the dialog cancelled, disposes it and calls its onFinished callback.
 */
package com.selnovik;

import javax.swing.SwingWorker;

class BackgroundTaskWorker extends SwingWorker {
	final WaitDialog dialog;

	BackgroundTaskWorker(WaitDialog waitdialog) {
		super();
		dialog = waitdialog;
	}

	protected Boolean runTask() {
		dialog.work();
		return Boolean.valueOf(true);
	}

	@Override
	protected void done() {
		((WaitDialog) dialog).cancelled = true;
		dialog.dispose();
		dialog.onFinished();
	}

	@Override
	protected Object doInBackground() {
		return runTask();
	}
}
