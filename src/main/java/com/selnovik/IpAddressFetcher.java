/*
 * Looks up the local IP address on a SwingWorker background thread, then done, on the event
 * thread, writes it into the login panel's IP label.
 */
package com.selnovik;

import javax.swing.SwingWorker;

class IpAddressFetcher extends SwingWorker {

	final LoginPanel panel;
	private String ipAddress = null;

	IpAddressFetcher(LoginPanel panel) {
		super();
		this.panel = panel;
	}

	protected Boolean fetchIpAddress() {
		ipAddress = NetworkUtil.localIpAddress();
		return true;
	}

	@Override
	protected void done() {
		panel.ipLabel.setText(ipAddress);
	}

	@Override
	protected Object doInBackground() {
		return fetchIpAddress();
	}

}
