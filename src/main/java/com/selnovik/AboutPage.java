/*
 * About page work area with one version-and-license section. The constructor registers a content
 * panel under VERSION_TITLE, and createPanel builds the side section that switches to it. refresh
 * reloads that content only while it is the panel on show.
 */
package com.selnovik;

import com.drarara.ui.WorkArea;

import javax.swing.JPanel;

public class AboutPage extends WorkArea {

	public static final String VERSION_TITLE = "Version and License";
	
	private VersionLicensePanel versionPanel;
	private ServerAboutContentPanel versionContainer = new ServerAboutContentPanel(this);
	
	public AboutPage(MainFrame mainFrame) {
		super(MainFrame.PAGE_ABOUT, mainFrame);
		
		addPanel(versionContainer, VERSION_TITLE); 
	}

	@Override
	public JPanel createPanel() {
		versionPanel = new VersionLicensePanel(this);
		
		return versionPanel;
	}

	@Override
	public void onShow() {
	}

	@Override
	public void refresh() {
		// While SharedFlags.active is set, refresh does nothing at all.
		if (SharedFlags.active) {
			return;
		}
		
		if (getCurrentPanel() instanceof ServerAboutContentPanel) {
			versionContainer.refresh();
		}
	}

	@Override
	public void onActiveChanged(boolean active) {
		versionPanel.showVersionPage();
		return;
	}
}
