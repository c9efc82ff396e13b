/*
 * Switches between a table view and a data view with a CardLayout; both views come from abstract
 * factory methods called in the constructor. viewMode tracks the visible card so that refreshData
 * reloads the data panel only while it is shown. Choosing a tenant passes it to both views and
 * returns to the table.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;

public abstract class TableDataPanel extends JPanel {

	private UiContext window;
	private TenantTabController tablePanel;
	private TabbedButtonPanel dataPanel;
	private static final int VIEW_TABLE = 0;
	private static final int VIEW_DATA = 1;
	private int viewMode = VIEW_TABLE;
	private Tenant tenant;
	private JPanel cardPanel = new JPanel();
	private CardLayout cardLayout = new CardLayout();

	public TableDataPanel(UiContext window) {
		this.window = window;
		cardPanel.setLayout(cardLayout);
		// Both factories run inside the superclass constructor, before subclass fields are
		// initialized, so they must not depend on those fields.
		dataPanel = createDataPanel(window);
		tablePanel = createTablePanel(window);

		cardPanel.add(tablePanel, "table");
		cardPanel.add(dataPanel, "data");
		// Shows the table card first, to match the initial VIEW_TABLE mode.
		cardLayout.first(cardPanel);

		this.setLayout(new BorderLayout(5, 5));
		this.add(cardPanel);
	}

	/**
	 * Loads the record without switching cards or changing viewMode, unlike showData.
	 */
	public void showRecord(BaseRecord data) {
		dataPanel.loadData(data);
	}

	public void showData(Object data) {
		cardLayout.show(cardPanel, "data");
		viewMode = VIEW_DATA;
		dataPanel.loadData(data);
	}

	public void refreshData() {
		if (viewMode == VIEW_DATA) {
			dataPanel.refreshData();
		}
	}

	public boolean isTableShown() {
		return viewMode == VIEW_TABLE;
	}

	/**
	 * Calls refresh5 on the table panel, while showTable calls refresh.
	 */
	public void refreshTable() {
		tablePanel.refresh5();
	}

	public UiContext getWindow() {
		return window;
	}

	public abstract TabbedButtonPanel createDataPanel(UiContext window);

	public abstract TenantTabController createTablePanel(UiContext window);

	public void showTable() {
		cardLayout.show(cardPanel, "table");

		viewMode = VIEW_TABLE;
		tablePanel.refresh();
	}

	public void showTenant(Tenant tenant) {
		showTenant(tenant, true);
	}

	/**
	 * The boolean argument is not read; each call ends on the table view.
	 */
	public void showTenant(Tenant tenant, boolean first) {
		this.tenant = tenant;
		dataPanel.setTenant(tenant);
		tablePanel.setTenant(tenant);
		showTable();
	}

	public Tenant getTenant() {
		return tenant;
	}
}
