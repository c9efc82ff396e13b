package com.selnovik;

import com.drarara.ui.UiContext;

import java.util.Vector;

/**
 * Landlords tab of a building: the landlords owning a share of it, in a table card and a detail
 * card that are given the same Vector of links.
 */
public class TabbedLandlordController extends TabbedContainer {
    private LandlordAssociationTab tabPanel;
    private LandlordAssociationList listPanel;

    public TabbedLandlordController(UiContext context) {
        super(context);
        // tabPanel is assigned only in createDataPanel, during super(context).
        tabPanel.setContext(context);
    }

    @Override
    public void showData(Object data) {
        super.showData(data);
        tabPanel.showAssociation((LandlordBuildingLink) data);
    }

    public void showLandlords(Vector<LandlordBuildingLink> landlords, int buildingId) {
        updateLandlords(landlords, buildingId, true);
    }

    /**
     * With initTable false the shown card stays, and a shown link is replaced by the one with the
     * same ID from the new list.
     */
    public void updateLandlords(Vector<LandlordBuildingLink> landlords, int buildingId, boolean initTable) {
        listPanel.setLandlords(landlords, buildingId);
        tabPanel.setLandlords(landlords);
        if (initTable) showTable();
    }

    @Override
    public AbstractTabbedPanel createDataPanel(UiContext context) {
        tabPanel = new LandlordAssociationTab(this, context);
        return tabPanel;
    }

    @Override
    public AbstractDataPanel createTablePanel(UiContext context) {
        listPanel = new LandlordAssociationList(this, context);
        return listPanel;
    }
}
