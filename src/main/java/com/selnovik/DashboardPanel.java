package com.selnovik;

import com.drarara.ui.WorkAreaTab;

import javax.swing.JPanel;

public class DashboardPanel extends WorkAreaTab {
    public static final String DASHBOARD_TITLE = "Main Dashboard";

    private ServerControlPanel dashboardView;
    private DashboardInfoPanel infoPanel = new DashboardInfoPanel();

    public DashboardPanel(MainFrame parent) {
        super("Dashboard", parent);
        addView(infoPanel, DASHBOARD_TITLE);
        showView(DASHBOARD_TITLE);
        // refreshView dereferences dashboardView, which only createView assigns, so createView
        // must have run before this call.
        refreshView();
    }
    /* (non-Javadoc)
     * @see com.drarara.ui.WorkAreaTab#createView()
     */
    @Override
    public JPanel createView() {
        dashboardView = new ServerControlPanel(this);
        return dashboardView;
    }

    /* (non-Javadoc)
     * @see com.drarara.ui.WorkAreaTab#onActivate()
     */
    @Override
    public void onActivate() {
    }

    /**
     * Refresh data in active view
     *
     * @see WorkAreaTab#refreshView()
     */
    @Override
    public void refreshView() {
        // This updates the server buttons and then reloads every info label and gauge.
        dashboardView.updateButtonState();
        infoPanel.refreshAll();
    }

    /* (non-Javadoc)
     * @see com.drarara.ui.WorkAreaTab#onVisibilityChanged(boolean)
     */
    @Override
    public void onVisibilityChanged(boolean isShowing) {
    }

    /**
     * Mark the server as started in the info panel
     */
    protected void startUpdates() {
        // This resets the uptime clock to now and turns the start and uptime labels black.
        infoPanel.start();
    }

    /**
     * Mark the server as stopped in the info panel
     */
    protected void stopUpdates() {
        // This clears the start time, so both labels read "Server is not running." in red.
        infoPanel.stop();
    }
}
