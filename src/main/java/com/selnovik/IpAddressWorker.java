package com.selnovik;

import javax.swing.SwingWorker;

/**
 * Determine the current ip address using a
 * background thread so as not to slow the UI
 */
class IpAddressWorker extends SwingWorker {
    private String ipAddress = null;
    final DashboardInfoPanel panel;

    IpAddressWorker(DashboardInfoPanel panel) {
        super();
        this.panel = panel;
    }

    protected Boolean fetchIpAddress() {
        // This runs off the event thread, and it always reports true regardless of the lookup
        // result.
        ipAddress = NetworkUtil.getIpAddress();
        return true;
    }

    @Override
    protected void done() {
        // done runs on the event thread after doInBackground, so the Swing label is set here.
        panel.ipAddressLabel.setText(ipAddress);
    }

    @Override
    protected Object doInBackground() {
        return fetchIpAddress();
    }
}
