/*
 * Dashboard section with start and stop buttons for the shared NettyServer. startServer and
 * stopServer check the server state, then change it. They highlight the button matching the last
 * action and tell the dashboard to start or stop its updates.
 */
package com.selnovik;

import com.drarara.ui.WorkArea;
import com.drarara.ui.components.SectionPanel;

import javax.swing.JButton;

public class ServerControlPanel extends SectionPanel {

	private static final String TITLE = "Server";
	
	private JButton startButton;
	private JButton stopButton;

	private DashboardPanel dashboardPage;
	
	public ServerControlPanel(DashboardPanel dashboard) {
		super(dashboard);
		dashboardPage = dashboard;
		
		title = TITLE;		
		// Highlights the start button whatever the real server state is; only updateButtonState
		// reads that state. startButton must already exist here, so the base constructor has to
		// have run buildWidgets.
		showStartButton();
	}
	
	@Override
	protected void buildWidgets(WorkArea page) {
		startButton = new JButton("dashboardWorkArea/startServer");
		stopButton = new JButton("dashboardWorkArea/stopServer");
		
		buttonContainer.add(startButton);
		buttonContainer.add(stopButton);
	}

	@Override
	protected int getPanelCount() {
		return 1;
	}
	
	@Override
	protected void bindListeners(WorkArea page) {
		startButton.addActionListener(new ParentRefreshListener(this));
		stopButton.addActionListener(new ParentReloadListener(this));
	}

	protected void updateButtonState() {
		deselectAll();
		
		// A running server highlights the start button and a stopped one the stop button, matching
		// what startServer and stopServer leave behind.
		if (NettyServer.getInstance().isRunning()) {
			ButtonStateHelper.activate(startButton);	
			
		} else {
			ButtonStateHelper.activate(stopButton);
		}
	}	
	
	protected void showStartButton() {		
		deselectAll();
		ButtonStateHelper.activate(startButton);
	}	
	
	protected void showStopButton() {		
		deselectAll();
		ButtonStateHelper.activate(stopButton);
	}
	
	final void startServer() {
		// If the server is already running, only a message dialog appears; the panel and the
		// dashboard are left as they are.
		if (NettyServer.getInstance().isRunning()) {
			DialogUtils.showMessage("Server is already running.", "Server is already running");
			
			return;
		}

		NettyServer.getInstance().start();
		
		showStartButton();
		dashboardPage.startUpdates();
	}
	
	final void stopServer() {
		// Mirrors startServer: a stopped server only gets a dialog, with no change to the
		// highlight or the dashboard updates.
		if (!NettyServer.getInstance().isRunning()) {
			DialogUtils.showMessage("Server is already stopped.", "Server is already stopped");
			
			return;
		}

		NettyServer.getInstance().stop();
		
		showStopButton();
		dashboardPage.stopUpdates();
	}	
}
