/*
 * Runs the dialog's process method on a SwingWorker background thread, stores its result in the
 * dialog's done flag, then sets cancelled.
 */
package com.selnovik;

import javax.swing.SwingWorker;

class ProgressTask extends SwingWorker {

	private ProgressDialog listener;
	final ProgressDialog dialog;

	public ProgressTask(ProgressDialog dialog, ProgressDialog progressDialog) {
		super();
		this.dialog=dialog;
		this.listener = progressDialog;
	}

	protected Integer runTask() {

		this.dialog.done = listener.process(listener);
		this.dialog.cancelled = true;
		return 1;
	}

	@Override
	protected Object doInBackground() {
		return runTask();
	}

}
