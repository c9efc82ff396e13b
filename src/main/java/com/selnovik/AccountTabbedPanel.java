package com.selnovik;

import com.drarara.core.data.Appliance;
import com.drarara.ui.UiContext;

import java.util.Vector;

/**
 * The appliances tab of a unit or single-unit building: a table card and an edit card that share
 * one appliance list.
 */
public class AccountTabbedPanel extends TabbedContainer {
    private EntryListController detailTab;
    private ApplianceTabbedTableComponent tableTab;

    public AccountTabbedPanel(UiContext ctxt) {
        super(ctxt);
        detailTab.setContext(ctxt);
    }

    public void setEntries(Vector<Appliance> appliances) {
        setEntriesAndRefresh(appliances, true);
    }

    public void setEntriesArray(Vector<Appliance> appliances) {
        setEntries(appliances);
    }

    /**
     * Both cards get the same Vector; with refresh false the card shown stays as it is.
     */
    public void setEntriesAndRefresh(Vector<Appliance> appliances, boolean refresh) {
        tableTab.setAppliances(appliances);
        detailTab.setEntries(appliances);
        if (refresh) showTable();
    }

    @Override
    public void showData(Object data) {
        super.showData(data);
        detailTab.showEntry((Appliance) data);
    }

    public UiContext getOwner() {
        return getContext();
    }

    @Override
    public EntryListController createDataPanel(UiContext ctxt) {
        detailTab = new EntryListController(this, ctxt);
        return detailTab;
    }

    @Override
    public ApplianceTabbedTableComponent createTablePanel(UiContext ctxt) {
        tableTab = new ApplianceTabbedTableComponent(this, ctxt);
        return tableTab;
    }
}
