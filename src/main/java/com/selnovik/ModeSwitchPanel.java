/*
 * Pairs a mode selector with a card panel of three pick lists and shows the list that matches the
 * selected mode. Selector indices 1, 3 and 4 map to the first, second and third cards, while 0 and
 * 2 hide both the cards and the status label. User changes reach showCurrent through
 * ModeSwitchActionListener. setModeAndValue and refresh set the guard to MODE_ACTIVE around their
 * own changes, so the listener ignores the events they fire. addActionListener lets callers hear
 * changes from the selector and all three lists.
 */
package com.selnovik;

import java.awt.CardLayout;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import com.drarara.ui.UiContext;

public class ModeSwitchPanel {

	private static final int MODE_IDLE = 0;
	private static final int MODE_ACTIVE = 1;

	private static final String CARD_FIRST = CheckData.LABELS[1];
	private static final String CARD_SECOND = CheckData.LABELS[3];
	private static final String CARD_THIRD = CheckData.LABELS[4];

	private IndexedChoiceComboBox modeSelector = new IndexedChoiceComboBox();
	private SortedFilterComboBox firstPanel = new SortedFilterComboBox();
	private TenantComboBox secondPanel = new TenantComboBox();
	private VendorComboBox thirdPanel = new VendorComboBox();
	private JPanel cardContainer = new JPanel();
	private CardLayout cardLayout = new CardLayout();
	/**
	 * showCard dereferences this label for every mode, so setStatusLabel must be called before the
	 * first refresh, setModeAndValue or user mode change.
	 */
	private JLabel statusLabel;
	private ModeSwitchActionListener guard;

	public ModeSwitchPanel(UiContext context) {
		cardContainer.setLayout(cardLayout);
		cardContainer.add(firstPanel, CARD_FIRST);
		cardContainer.add(secondPanel, CARD_SECOND);
		cardContainer.add(thirdPanel, CARD_THIRD);
		cardLayout.show(cardContainer, CARD_FIRST);
		guard = new ModeSwitchActionListener(this, context);
		modeSelector.addActionListener(guard);
	}

	public void addActionListener(ActionListener data) {
		modeSelector.addActionListener(data);
		firstPanel.addActionListener(data);
		secondPanel.addActionListener(data);
		thirdPanel.addActionListener(data);
	}

	public IndexedChoiceComboBox getModeSelector() {
		return modeSelector;
	}

	public JPanel getPanel() {
		return cardContainer;
	}

	public void setStatusLabel(JLabel statusLabel) {
		this.statusLabel = statusLabel;
	}

	public void setModeAndValue(int mode, int id) {
		guard.setMode(MODE_ACTIVE);
		modeSelector.setSelectedIndex(mode);
		showCard(id);
		guard.setMode(MODE_IDLE);
	}

	public int getSelectedMode() {
		return modeSelector.getSelectedIndex();
	}

	public int getCurrentValue() {
		switch (modeSelector.getSelectedIndex()) {
		case 1:
			return firstPanel.getSelectedId();
		case 3:
			return secondPanel.getSelectedId();
		case 4:
			return thirdPanel.getSelectedId();
		default:
			// Modes 0 and 2, and an unselected selector at -1, have no list and give -1.
			return -1;
		}
	}

	public void refresh() {
		guard.setMode(MODE_ACTIVE);
		showCurrent();
		guard.setMode(MODE_IDLE);
	}

	final void showCurrent() {
		showCard(-1);
	}

	/**
	 * Indices outside 0 to 4 leave the view unchanged.
	 */
	private void showCard(int id) {
		switch (modeSelector.getSelectedIndex()) {
		case 0:
		case 2:
			this.cardContainer.setVisible(false);
			this.statusLabel.setVisible(false);
			return;
		case 1:
			showFirstCard(id);
			break;
		case 3:
			showSecondCard(id);
			break;
		case 4:
			showThirdCard(id);
			break;
		default:
			break;
		}
	}

	private void showThirdCard(int id) {
		cardContainer.setVisible(true);
		statusLabel.setVisible(true);
		statusLabel.setText(CheckData.LABELS[4]);
		// An id of -1 keeps the current pick: the ID is read before loadItems replaces the items
		// and is selected again afterwards. Passing 42 selects entry 42 instead.
		int vendorId = id == -1 ? thirdPanel.getSelectedId() : id;
		thirdPanel.loadItems();
		thirdPanel.selectById(vendorId);
		cardLayout.show(cardContainer, CARD_THIRD);
	}

	private void showSecondCard(int id) {
		cardContainer.setVisible(true);
		statusLabel.setVisible(true);
		statusLabel.setText(CheckData.LABELS[3]);
		int tenantId = id == -1 ? secondPanel.getSelectedId() : id;
		secondPanel.loadItems();
		secondPanel.selectById(tenantId);
		cardLayout.show(cardContainer, CARD_SECOND);
	}

	private void showFirstCard(int id) {
		cardContainer.setVisible(true);
		statusLabel.setVisible(true);
		statusLabel.setText(CheckData.LABELS[1]);
		int unitId = id == -1 ? firstPanel.getSelectedId() : id;
		firstPanel.loadItems();
		firstPanel.selectById(unitId);
		cardLayout.show(cardContainer, CARD_FIRST);
	}
}
