package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

/**
 * A busy-guarded combo box listener that remembers the selection each handled event left, so
 * that onAction can refuse a choice with restoreSelection. Until the first event after reset the
 * remembered selection is the first item.
 */
public abstract class ComboBoxSelectionListener extends BusyGuardedActionListener {
	private int lastIndex = 0;
	private boolean restoring = false;

	public ComboBoxSelectionListener(UiContext panel, boolean busy) {
		super(panel, busy);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// the event fired by restoreSelection itself is not handled again
		if (restoring) {
			return;
		}
		super.actionPerformed(e);
		if (e.getSource() instanceof JComboBox) {
			lastIndex = ((JComboBox<?>) e.getSource()).getSelectedIndex();
		}
	}

	/** puts the combo box back on the selection before the event being handled */
	public void restoreSelection(JComboBox<?> combo) {
		restoring = true;
		try {
			combo.setSelectedIndex(lastIndex);
		} finally {
			restoring = false;
		}
	}

	/** forgets the remembered selection, after a panel has set the combo boxes itself */
	public void reset() {
		lastIndex = 0;
	}
}
