package com.selnovik;

/**
 * start2 passes the same dialog as both arguments.
 */
class ReportGenerationThread extends Thread {

	final ReportProgressDialog dialog;
	private ReportProgressDialog target;
	
	public ReportGenerationThread(ReportProgressDialog dialog, ReportProgressDialog progressDialog) {
		super();
		this.dialog=dialog;
		this.target = progressDialog;
	}

	@Override
	public void run() {
		
		dialog.repaint();
		

		dialog.succeeded = dialog.generate(this.target);
		dialog.finished = true;

		// wait until the modal dialog is shown before hiding it again
		while (!dialog.isVisible()) {
			Thread.yield();
		}
		
		// Hiding ends the blocking setVisible(true) call in start2.
		dialog.setVisible(false);
	}

}
