/*
 * Switches between a record list and a detail view for one owning record, using a CardLayout with
 * a "table" card and a "data" card. The subclass supplies both views. viewState mirrors which card
 * is showing, and the refresh, commit and data calls branch on it. setData passes the record to
 * both views and returns to the table, while showData opens the detail view and loads the chosen
 * entry into it. Many public methods are aliases that end in showTableView or refreshView.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;

import com.drarara.core.data.BaseRecord;
import com.drarara.ui.UiContext;

public abstract class AbstractTablePanel extends JPanel {

	private static final int VIEW_TABLE = 0;
	private static final int VIEW_DATA = 1;

	private AbstractDataPanel tablePanel;
	private AbstractTabbedPanel dataPanel;
	private JPanel cardHolder = new JPanel();
	private CardLayout cardLayout = new CardLayout();
	private BaseRecord currentData;
	private UiContext context;
	/**
	 * CardLayout does not report the visible card, so this field is the only record of it and must
	 * be set whenever a card is shown.
	 */
	private int viewState = VIEW_TABLE;

	public AbstractTablePanel(UiContext context) {
		this.context = context;
		cardHolder.setLayout(cardLayout);
		if (hasDataPanel()) {
			// The data panel is created before the table panel, and stays null when hasDataPanel
			// returns false.
			dataPanel = createDataPanel(context);
		}
		tablePanel = createTablePanel(context);
		cardHolder.add(tablePanel, "table");

		if (hasDataPanel()) {
			cardHolder.add(dataPanel, "data");
		}
		cardLayout.first(cardHolder);
		setLayout(new BorderLayout(5, 5));
		add(cardHolder);
	}

	public abstract AbstractTabbedPanel createDataPanel(UiContext context);

	public abstract AbstractDataPanel createTablePanel(UiContext context);

	public void refreshTable() {
		tablePanel.refresh2();
	}

	public boolean hasDataPanel() {
		return true;
	}

	public void showData(Object data) {
		cardLayout.show(cardHolder, "data");
		viewState = VIEW_DATA;
		// The card is switched and viewState set before loadData, so the detail view is already
		// visible when it is filled.
		this.dataPanel.loadData(data);
	}

	public void display(Object data) {
		showData(data);
	}

	public UiContext getContext() {
		return context;
	}

	public boolean isDataShown() {
		return viewState == VIEW_DATA;
	}

	public boolean isTableShown() {
		return viewState == VIEW_TABLE;
	}

	public void showTable() {
		showTableView(true);
	}

	public void showTablePanel() {
		showTable();
	}

	/**
	 * Before the owning record is saved, each tab copies an open entry's fields into it and goes
	 * back to its table.
	 */
	public void commitEdits() {
		refreshData();
		showTable();
	}

	public void commitData() {
		commitEdits();
	}

	public void commitChanges() {
		commitEdits();
	}

	public void clear() {
		showTable();
	}

	public void setEditMode(boolean refresh) {
		showTableView(refresh);
	}

	public void setDataMode(boolean refresh) {
		showTableView(refresh);
	}

	public void setRefreshing(boolean refresh) {
		showTableView(refresh);
	}

	/**
	 * Reloads whichever view is shown.
	 */
	public void refreshView() {
		if (viewState == VIEW_DATA)
			dataPanel.reload();
		else
			refreshTable();
	}

	public void refresh() {
		refreshView();
	}

	public void createLayout() {
		refreshView();
	}
	
	public void showTableView(boolean refresh) {
		cardLayout.show(cardHolder, "table");
		viewState = VIEW_TABLE;
		if (refresh) {
			this.tablePanel.refresh();
		}
	}

	public void setData(BaseRecord data) {
		setDataAndRefresh(data, true);
	}

	public void setDataAndRefresh(BaseRecord data, boolean refresh) {
		currentData = data;
		dataPanel.setData(data);
		tablePanel.setData(data);
		this.showTable();
	}

	public void refreshData() {
		if (viewState == VIEW_DATA)
			dataPanel.reload();
	}

	public BaseRecord getData() {
		return this.currentData;
	}
}
