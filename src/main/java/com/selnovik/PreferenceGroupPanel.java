package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Groups of preference pages: a combo selects the group, whose page shows below it with Save and
 * Reset buttons that are enabled while the page has changes.
 */
@SuppressWarnings("serial")
public abstract class PreferenceGroupPanel extends JPanel {

	private final JComboBox<String> groupSelector = new JComboBox<String>();
	private final JLabel titleLabel = new JLabel("Preference Group");
	private final CardLayout cards = new CardLayout();
	private final JPanel pagePanel = new JPanel(cards);
	private final JButton saveButton = new JButton("Save");
	private final JButton resetButton = new JButton("Reset");
	private final Hashtable<String, PreferenceEditPanel> pages;
	private String currentGroup;

	public PreferenceGroupPanel(UiContext env) {
		super(new BorderLayout(0, 0));
		setBackground(UiColors.BACKGROUND);
		pages = createPanels(env);
		for (String name : new TreeSet<String>(pages.keySet())) {
			groupSelector.addItem(name);
			pagePanel.add(pages.get(name), name);
		}
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.setBackground(UiColors.BACKGROUND);
		top.add(titleLabel);
		top.add(groupSelector);
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		bottom.setBackground(UiColors.BACKGROUND);
		bottom.add(resetButton);
		bottom.add(saveButton);
		pagePanel.setBorder(BorderFactory.createLineBorder(UiColors.SHADOW));
		add(top, BorderLayout.NORTH);
		add(pagePanel, BorderLayout.CENTER);
		add(bottom, BorderLayout.SOUTH);
		groupSelector.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showGroup((String) groupSelector.getSelectedItem());
			}
		});
		saveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				getCurrentPage().save();
			}
		});
		resetButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				getCurrentPage().refresh();
			}
		});
		if (groupSelector.getItemCount() > 0) {
			showGroup(groupSelector.getItemAt(0));
		}
		afterCreate();
	}

	/**
	 * Runs once the pages exist, e.g. to choose the group shown first.
	 */
	public void afterCreate() {
	}

	/**
	 * The pages of this panel by group name.
	 */
	public abstract Hashtable<String, PreferenceEditPanel> createPanels(UiContext env);

	/**
	 * Runs before the pages show their stored values again.
	 */
	protected void beforeReload() {
	}

	/**
	 * Shows the stored values of the current page again, e.g. when the workarea is opened.
	 */
	public void reload() {
		beforeReload();
		if (currentGroup != null) {
			getCurrentPage().refresh();
		}
	}

	public void selectGroup(String name) {
		groupSelector.setSelectedItem(name);
		showGroup((String) groupSelector.getSelectedItem());
	}

	private void showGroup(String name) {
		if (name == null || name.equals(currentGroup)) {
			return;
		}
		if (currentGroup != null && !canLeave()) {
			groupSelector.setSelectedItem(currentGroup);
			return;
		}
		currentGroup = name;
		cards.show(pagePanel, name);
		getCurrentPage().refresh();
	}

	public PreferenceEditPanel getCurrentPage() {
		return pages.get(currentGroup);
	}

	public JComboBox<String> getGroupSelector() {
		return groupSelector;
	}

	public JLabel getTitleLabel() {
		return titleLabel;
	}

	void onPageChanged(PreferenceEditPanel page) {
		if (page == getCurrentPage()) {
			saveButton.setEnabled(page.isDirty());
			resetButton.setEnabled(page.isDirty());
		}
	}

	/**
	 * A page with unsaved changes may be left only after asking; the answer Save stores them.
	 */
	public boolean canLeave() {
		PreferenceEditPanel page = getCurrentPage();
		if (page == null || !page.isDirty()) {
			return true;
		}
		int answer = MessageDialogs.showConfirmWithCancel("Save the changes to the preferences?", "Preferences", "Save",
				"Discard");
		if (answer == 0) {
			page.save();
		} else if (answer == 1) {
			page.refresh();
		} else {
			return false;
		}
		return true;
	}
}
