package com.drarara.ui.components;

import com.drarara.ui.WorkAreaTab;
import com.selnovik.ButtonIcons;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Title and menu buttons heading a page with several views. Subclasses add their buttons to
 * buttonBar in buildButtons and wire them in attachListeners; isButtonEnabled decides which
 * buttons can be used.
 */
@SuppressWarnings("serial")
public abstract class ButtonMenuPanel extends JPanel {

	protected JPanel buttonBar = new JPanel(new FlowLayout(FlowLayout.LEFT));

	private JLabel titleLabel = new JLabel();

	public ButtonMenuPanel(WorkAreaTab parent) {
		super(new BorderLayout());
		add(titleLabel, BorderLayout.NORTH);
		add(buttonBar, BorderLayout.CENTER);
		buildButtons(parent);
		for (Component button : buttonBar.getComponents()) {
			ButtonIcons.setupButton((JButton) button, ((JButton) button).getText());
		}
		attachListeners(parent);
	}

	public abstract void buildButtons(WorkAreaTab parent);

	protected void attachListeners(WorkAreaTab parent) {
	}

	protected boolean isButtonEnabled(JButton button) {
		return true;
	}

	protected abstract int getCategory();

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	/**
	 * Shows every button unselected, enabled as isButtonEnabled says.
	 */
	public void resetButtons() {
		for (Component button : buttonBar.getComponents()) {
			ButtonIcons.applyNormalIcon((JButton) button);
			button.setEnabled(isButtonEnabled((JButton) button));
		}
	}
}
