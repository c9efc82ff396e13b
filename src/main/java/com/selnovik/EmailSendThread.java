/*
 * Runs the owner dialog's sendEmail on a separate thread, logging data, publish and configuration
 * failures as errors and warnings only at debug level.
 */
package com.selnovik;

class EmailSendThread extends Thread {
	final EmailDialog owner;

	EmailSendThread(EmailDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			owner.sendEmail();
		} catch (DataException | ReportPublishException | ConfigurationException e) {
			EmailDialog.log.error(e.getMessage(), e);
		} catch (WarningException e) {
			EmailDialog.log.debug(e.getMessage(), e);
		}
	}
}
