/*
 * Workarea that pairs a list panel and a tab panel over one Vector of landlord–building links.
 * Each building setter goes through setBuildingsAndRefresh, which gives both panels the same
 * Vector instance and index and, by default, returns to the table view. Records cannot be set
 * through setData, which always throws.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.ui.UiContext;

import java.util.Vector;

public class BuildingAssociationWorkarea extends AbstractTablePanel {
    private BuildingAssociationTab tabPanel;
    private BuildingAssociationList listPanel;
    private int selectedIndex = -1;

    public BuildingAssociationWorkarea(UiContext context) {
        super(context);
        tabPanel.setContext(context);
    }

    @Override
    public void setData(BaseRecord data) {
        throw new InvalidStateException("2511030517pm");
    }

    
    @Override
	public void showData(Object data) {
		super.showData(data);
		// The data must be a LandlordBuildingLink; the cast fails for any other type.
		tabPanel.showAssociation((LandlordBuildingLink) data);
	}

	public Vector<LandlordBuildingLink> getBuildings() {
    	// When a record is open, reload pushes the form's edits into its link, so the returned
    	// list is up to date.
    	if(isDataShown()) {
    		tabPanel.reload();
    	}
        return listPanel.getBuildings();
    }

    public void setBuildings(Vector<LandlordBuildingLink> buildings, int index) {
        setBuildingsAndRefresh(buildings, index, true);
    }

    public void setBuildingsAndRefresh(Vector<LandlordBuildingLink> buildings, int index, boolean refresh) {
        // Both panels receive the same Vector instance, and the table view is shown afterwards when refresh is set.
        selectedIndex = index;
        listPanel.setBuildings(buildings, index);
        tabPanel.setBuildings(buildings, index);
        if(refresh) {
            showTable();
        }
    }

    public void setBuildingArray(LandlordBuildingLink[] buildings) {
        if(buildings == null) {
            // A null array becomes an empty list, and both branches reuse the stored
            // selectedIndex.
            setBuildings(new Vector<LandlordBuildingLink>(), selectedIndex);
            return;
        }
        // Copies the array into a new Vector, so later changes to the array are not seen.
        Vector<LandlordBuildingLink> vector = new Vector<LandlordBuildingLink>();
        for(int i=0; i < buildings.length; i++) {
            vector.add(buildings[i]);
        }
        setBuildings(vector, selectedIndex);
    }

    @Override
    public AbstractTabbedPanel createDataPanel(UiContext context) {
        tabPanel = new BuildingAssociationTab(this, context);
        return tabPanel;
    }

    @Override
    public AbstractDataPanel createTablePanel(UiContext context) {
        listPanel = new BuildingAssociationList(this, context); 
        return listPanel;
    }

	public void setTabPanel(BuildingAssociationTab tab) {
		this.tabPanel = tab;
	}

	public void setListPanel(BuildingAssociationList listPanel) {
		this.listPanel = listPanel;
	}
}
