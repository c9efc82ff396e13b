package com.selnovik;

import com.drarara.core.data.Mortgage;
import com.drarara.ui.UiContext;

import java.util.Vector;

/**
 * Mortgages tab of a building: a table card and a detail card that share one mortgage list.
 */
public class MortgageComponentGroup extends TabbedContainer {
    private MortgageDetailView detailTab;
    private MortgageTabbedPanel tableTab;

    public MortgageComponentGroup(UiContext ctxt) {
        super(ctxt);
        // detailTab is assigned only in createDataPanel, during super(ctxt).
        detailTab.setContext(ctxt);
    }

    /**
     * The id (the building's) is copied onto every mortgage the table creates.
     */
    public void setSelectedIndex(int index) {
        tableTab.setEntryType(index);
    }

    @Override
    public void showData(Object data) {
        super.showData(data);
        detailTab.showMortgage((Mortgage) data);
    }

    public void setItems(Vector<Mortgage> mortgages) {
        setItemsQuietly(mortgages);
        showTable();
    }

    /**
     * Hands the list to both cards and keeps the card that is shown.
     */
    public void setItemsQuietly(Vector<Mortgage> mortgages) {
        tableTab.setMortgages(mortgages);
        detailTab.setMortgages(mortgages);
    }

    public UiContext getFrame() {
        return getContext();
    }

    @Override
    public PanelComponent createDataPanel(UiContext ctxt) {
        detailTab = new MortgageDetailView(this, ctxt);
        return detailTab;
    }

    @Override
    public TabbedTableComponent createTablePanel(UiContext ctxt) {
        tableTab = new MortgageTabbedPanel(this, ctxt);
        return tableTab;
    }
}
