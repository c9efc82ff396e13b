/*
 * About-page section with a single button whose listener shows the version-and-license content of
 * the owning AboutPage.
 */
package com.selnovik;

import com.drarara.ui.WorkArea;
import com.drarara.ui.components.SectionPanel;

import javax.swing.JButton;

public class VersionLicensePanel extends SectionPanel {
	
	private static final String TITLE = "Version & License";

	private JButton versionButton;
	private AboutPage aboutPage;
	
	public VersionLicensePanel(AboutPage owner) {
		super(owner);
		aboutPage = owner;
	}
	
	@Override
	protected int getPanelCount() {
		return 1;
	}
	
	@Override
	protected void buildWidgets(WorkArea page) {		
		versionButton = new JButton("extraWorkArea/versionAndLicense");
		
		buttonContainer.add(versionButton);		
	}
	
	@Override
	protected void bindListeners(WorkArea page) {
		versionButton.addActionListener(new VersionLicenseListener(this, page, true));
	}

	protected void showVersionPage() {
		// The key must be AboutPage.VERSION_TITLE, the name the content was registered under, not
		// the display title TITLE set below. refresh then reloads that content unless
		// SharedFlags.active is set.
		aboutPage.showPanel(AboutPage.VERSION_TITLE);
		aboutPage.refresh();
		
		deselectAll();
		title = TITLE;
		ButtonStateHelper.activate(versionButton);
	}
}
