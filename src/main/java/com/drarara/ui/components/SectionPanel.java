package com.drarara.ui.components;

import com.drarara.ui.WorkArea;
import com.selnovik.ButtonIcons;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Header of a server page: the section title over the page's buttons. Subclasses add their buttons
 * to buttonContainer in buildWidgets and wire them in bindListeners.
 */
@SuppressWarnings("serial")
public abstract class SectionPanel extends JPanel {

	protected String title = "";

	protected JPanel buttonContainer;

	public SectionPanel(WorkArea page) {
		super(new BorderLayout());
		buttonContainer = new JPanel(new GridLayout(getPanelCount(), 0));
		add(new JLabel() {
			@Override
			public String getText() {
				return title;
			}
		}, BorderLayout.NORTH);
		add(buttonContainer, BorderLayout.CENTER);
		buildWidgets(page);
		for (Component button : buttonContainer.getComponents()) {
			ButtonIcons.setupButton((JButton) button, ((JButton) button).getText());
		}
		bindListeners(page);
	}

	protected abstract void buildWidgets(WorkArea page);

	protected abstract int getPanelCount();

	protected abstract void bindListeners(WorkArea page);

	/**
	 * Shows every button unselected.
	 */
	protected void deselectAll() {
		for (Component button : buttonContainer.getComponents()) {
			ButtonIcons.applyNormalIcon((JButton) button);
		}
	}
}
