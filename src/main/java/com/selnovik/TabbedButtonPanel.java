/*
 * Abstract panel that places a subclass-supplied main panel beside a vertical column of buttons:
 * list, new, delete and any extras. Every button shares one ItemButtonListener, which calls back
 * into the on*Clicked handlers. The enclosing TableDataPanel is kept so that list and delete can
 * switch it back to its table view. The constructor calls the subclass hooks createMainPanel and
 * createExtraButtons, which run before the subclass's own field initializers.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class TabbedButtonPanel extends JPanel {
	private UiContext window;
	private JPanel buttonPanel;
	private Vector<JButton> buttons;
	private JPanel mainPanel;
	private TableDataPanel parentPanel;
	private Tenant tenant;

	// <GUI_CODE>
	JButton newButton = new JButton();
	JButton listButton = new JButton();
	JButton deleteButton = new JButton();

	// </GUI_CODE>

	public abstract JPanel createMainPanel(UiContext window);

	public abstract void loadData(Object object);

	public TabbedButtonPanel(TableDataPanel parentPanel, UiContext window) {
		this.window = window;
		this.parentPanel = parentPanel;
		// Column 1 (615px) holds the main panel and column 3 (72px) holds the buttons, with spacer
		// columns of 1px and 8px.
		FormLayout layout = new FormLayout("615px, 1px, center:72px, 8px", "top:default:grow");
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();

		mainPanel = createMainPanel(window);
		builder.add(mainPanel, cc.xy(1, 1));

		buttons = new Vector<>();

		// The order added here is the top-to-bottom order in the button column, and
		// UiUtil.createButtonPanel has room for seven buttons, so at most four extras fit.
		buttons.add(listButton);
		buttons.add(newButton);
		buttons.add(deleteButton);
		ButtonIcons.styleButton(listButton, "tabbedPanel/listTabbedButton");
		ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
		ButtonIcons.styleButton(deleteButton, "tabbedPanel/deleteTabbedButton");

		// Each extra is styled from its own action command, so a subclass must set that command to
		// an image basename before returning the button.
		JButton[] extras = createExtraButtons(window);

		if (extras != null) {
			for (int n = 0; n < extras.length; n++) {
				ButtonIcons.styleButton(extras[n], extras[n].getActionCommand());
				buttons.add(extras[n]);
			}
		}
		buttonPanel = UiUtil.createButtonPanel(buttons);

		builder.add(buttonPanel, cc.xy(3, 1));
		this.setLayout(new BorderLayout(0, 0));
		JPanel panel = builder.getPanel();
		panel.setBackground(UiColors.panelBackground);
		this.add(panel);
		// One listener is added to every button, including the extras, after the panel is built.
		ItemButtonListener listener = new ItemButtonListener(this, window);
		addButtonListeners(buttons, listener);
	}

	public JButton[] createExtraButtons(UiContext window) {
		return null;
	}

	public UiContext getWindow() {
		return window;
	}

	/**
	 * Requires createMainPanel to return a BaseTenantAction; any other panel throws
	 * ClassCastException here.
	 */
	public void refreshData() {
		((BaseTenantAction) mainPanel).reload();
	}

	public void setTenant(Tenant tenant) {
		this.tenant = tenant;
	}

	public TableDataPanel getParentPanel() {
		return parentPanel;
	}

	private void addButtonListeners(Vector<JButton> panelButtons, ItemButtonListener listener) {
		for (int n = 0; n < panelButtons.size(); n++) {
			JButton button = panelButtons.elementAt(n);
			button.addActionListener(listener);
		}
	}

	public Tenant getTenant() {
		return tenant;
	}

	public void onNewClicked(ActionEvent e) {
		// Always throws unless a subclass overrides it.
		throw new RuntimeException("Please contact support,the new button is not functioning correctly");
	}

	public void onListClicked(ActionEvent e) {
		parentPanel.showTable();
	}

	/**
	 * The window deletes first, then the parent shows its table, and showTable also refreshes it.
	 */
	public void onDeleteClicked(ActionEvent e) {
		this.getWindow().delete();
		parentPanel.showTable();
	}
}
