/*
 * Shows one building at a time in a card layout that holds a single-unit and a multi-unit detail
 * panel. The current building's isMultiUnit flag picks the visible card and the panel that most
 * calls forward to. setBuilding or createBuilding must run first, because refreshPanel,
 * saveCurrent, isTabsVisible, getBuilding and the later steps of loadPanel all read the building
 * field. loadPanel treats a building whose ID is -1 as unsaved and replaces it with a fresh one
 * from the matching panel.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.tablemodels.reports.BuildingTableModel;

import java.awt.CardLayout;
import java.util.Hashtable;

import javax.swing.JPanel;

public class BuildingCardPanel extends JPanel {

	private SingleUnitPanel singleUnitPanel;
	private MultiUnitPanel multiUnitPanel;
	private CardLayout cardLayout = new CardLayout();
	
	/**
	 * Both cards are registered under these names, and showCard switches between them by name.
	 */
	private static final String SINGLE_CARD = "single";
	private static final String MULTI_CARD = "multi";
	private Building building;
	
	public BuildingCardPanel(BuildingWorkArea context)
	{
		singleUnitPanel = new SingleUnitPanel(context);
		multiUnitPanel = new MultiUnitPanel(context);
	
		setLayout( cardLayout);
		
		add(singleUnitPanel, SINGLE_CARD);
		add(multiUnitPanel, MULTI_CARD);
		
		// The single-unit card stays visible until a building is set.
		cardLayout.show( this, SINGLE_CARD);
	}
	
	public void refreshPanel() {
	   if ( building.isMultiUnit()) multiUnitPanel.refreshTabs();
	   else singleUnitPanel.refreshTabs();
	}
	
	public void loadPanel() {
	   // With no building set, loading does nothing.
	   if ( building == null) return;
	   
	   // An ID of -1 marks a building that is not yet saved. Instead of refreshing it, a new empty
	   // building of the same kind is created and shown.
	   if ( building.getID() == -1) {
	      createBuilding( building.isMultiUnit());
	      return;
	   }
	   
	   // refreshReports on the panel reloads the full building from the repository, but only while
	   // that panel is visible.
	   if ( building.isMultiUnit()) multiUnitPanel.refreshReports();
	   else singleUnitPanel.refreshReports();
	   
	   showCard();
   }

   /**
    * Returns the panel's result: false when ownership validation stops the save, true once the
    * repository has saved it.
    */
   public boolean saveCurrent() {
      if ( building.isMultiUnit()) return multiUnitPanel.saveBuilding();

      return singleUnitPanel.saveBuilding();
   }

   public void createBuilding( boolean multiUnit) {
	   if ( multiUnit) {
	      // The field takes the new Building the panel made, so later calls route by that
	      // building's multi-unit flag.
	      building = multiUnitPanel.createBuilding( multiUnit);
	   
	      multiUnitPanel.refreshTabs();
      }
	   else {
	      building = singleUnitPanel.createBuilding( multiUnit);

	      singleUnitPanel.refreshTabs();
      }
	   
	   showCard();
   }

   private void showCard() {
      if ( building.isMultiUnit()) cardLayout.show( this, MULTI_CARD);
      else cardLayout.show( this, SINGLE_CARD);
   }

   public void setBuilding(Building building) {
	   this.building = building;
	   
	   // Only the panel that matches the building receives it; the other panel keeps whatever it
	   // held before.
	   if ( building.isMultiUnit()) multiUnitPanel.setBuilding(building);
	   else singleUnitPanel.setBuilding(building);
	   
	   showCard();
   }

   public boolean isTabsVisible() {
	   if ( building.isMultiUnit()) return multiUnitPanel.isTabsVisible();
	   
	   return singleUnitPanel.isTabsVisible();
   }

   /**
    * Reads the panel's copy. After a save, that copy is the object the repository returned, which
    * need not be the one last passed to setBuilding.
    */
   public Building getBuilding() {
	   if ( building.isMultiUnit()) return multiUnitPanel.getBuilding();
	   		
	   return singleUnitPanel.getBuilding();
   }
   
   public void printReport(){
	   // The report gets an empty table model, so all building data reaches it through the
	   // parameter map.
	   ReportPrinter.printReport(this, 
			   ReportHelper.findReportFile("Building.xml"),
			   new BuildingTableModel(new String[0][]),
               reportParameters());
   }
   
   /**
    * Hashtable rejects null values, so each getter here must return non-null or put throws
    * NullPointerException. City and state are joined with a comma, for example "Dover" and "DE"
    * give "Dover, DE".
    */
   private Hashtable<String,String> reportParameters(){
	   Hashtable<String, String> reportParams = new Hashtable<String, String>();
	   
	   reportParams.put("report.building.name", getBuilding().getName());
	   reportParams.put("report.building.address", getBuilding().getAddress());
	   reportParams.put("report.building.cityAndState", getBuilding().getCity()+", "+getBuilding().getState());
	   reportParams.put("report.building.zip", getBuilding().getZip());
	   reportParams.put("report.building.country", getBuilding().getCountry());
	   reportParams.put("report.building.buildingType", getBuilding().getBuildingType());
	   reportParams.put("report.building.purchasePrice", getBuilding().getPurchasePrice());
	   
	   return reportParams;
   }
}
