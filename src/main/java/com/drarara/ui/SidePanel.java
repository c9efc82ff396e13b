package com.drarara.ui;

import com.selnovik.ToolbarButton;
import com.selnovik.UiColors;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Side menu of the main window: the top buttons above, the bottom buttons at the foot. Subclasses
 * create their buttons in initItems, which runs in this constructor, and route clicks in
 * handleAction.
 */
@SuppressWarnings("serial")
public abstract class SidePanel extends JPanel implements ActionListener {

	private MainWindow host;
	private Vector<ToolbarButton> buttons = new Vector<ToolbarButton>();

	public SidePanel(MainWindow host) {
		this.host = host;
		setLayout(new BorderLayout(0, 0));
		setBackground(UiColors.PANEL_BACKGROUND);
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		initItems();
		rebuildLayout();
	}

	protected abstract void initItems();

	protected abstract Vector<ToolbarButton> createTopButtons();

	protected abstract Vector<ToolbarButton> createBottomButtons();

	protected abstract void handleAction(ActionEvent ae);

	protected MainWindow getHost() {
		return host;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		handleAction(ae);
	}

	/**
	 * Lays out the buttons that createTopButtons and createBottomButtons return now, e.g. after a
	 * different user logged in.
	 */
	public void rebuildLayout() {
		removeAll();
		buttons = new Vector<ToolbarButton>();
		add(column(createTopButtons()), BorderLayout.NORTH);
		add(column(createBottomButtons()), BorderLayout.SOUTH);
		revalidate();
		repaint();
	}

	private JPanel column(Vector<ToolbarButton> list) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setOpaque(false);
		for (ToolbarButton button : list) {
			panel.add(button);
			panel.add(Box.createVerticalStrut(2));
			buttons.add(button);
		}
		return panel;
	}

	/**
	 * Clears the selection of every button shown.
	 */
	public void refreshButtons() {
		for (ToolbarButton button : buttons) {
			button.deselect();
		}
	}
}
