package com.selnovik;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Highlights the selected tab of a tabbed pane when the selection changes.
 */
public class TabHighlightListener implements ChangeListener {

	@Override
	public void stateChanged(ChangeEvent e) {
		JTabbedPane pane = (JTabbedPane) e.getSource();
		for (int i = 0; i < pane.getTabCount(); i++) {
			boolean selected = i == pane.getSelectedIndex();
			pane.setBackgroundAt(i, selected ? UiColors.BACKGROUND : UiColors.TAB_BACKGROUND);
			pane.setForegroundAt(i, selected ? UiColors.ACCENT : UiColors.TAB_TEXT);
		}
	}
}
