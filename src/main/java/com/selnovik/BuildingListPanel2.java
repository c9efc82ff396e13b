/*
 * Lists buildings in a sortable table, with filter combos for building type, status and landlord,
 * plus view, add and delete buttons. Button clicks go through BuildingButtonListener to
 * editBuilding, addBuilding and deleteBuildings. Combo changes go through FilterListener, which
 * updates the table's filters, stores them as user settings and refreshes the table. loadFilters
 * reads those settings back into the combos. Editing loads the selected building into the
 * workarea's "buildingEntry" card.
 */
package com.selnovik;

import com.drarara.core.data.Building;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuildingListPanel2 extends JPanel {

   private static Logger logger = LoggerFactory.getLogger(BuildingListPanel2.class);
   /**
    * Preference keys; FilterListener writes its settings under the same strings.
    */
   private static final String LANDLORD_FILTER_KEY = "buildingFilter.landlord";
   private static final String BUILDING_TYPE_KEY = "buildingFilter.buildingType";
   private static final String BUILDING_STATUS_KEY = "buildingFilter.buildingStatus";
   BuildingTable table;

   JButton addButton = new JButton();
   JButton editButton = new JButton();
   JButton deleteButton = new JButton();
   BuildingWorkArea context;
   SortedFilterComboBox landlordFilter = new SortedFilterComboBox( 0);
   /**
    * Offers BuildingType.typeNames, so "All" is the first entry.
    */
   BaseComboBox<String> typeFilter = new BaseComboBox<String>( BuildingType.typeNames);
   OptionComboBox2 statusFilter = new OptionComboBox2( "All", true);
   private FilterListener filterListener;
	private JLabel landlordLabel;
	private JLabel statusLabel;

   public BuildingListPanel2( BuildingWorkArea context) {
      this.context = context;
      this.table = new BuildingTable( this, context);

      this.setLayout(new BorderLayout());
      this.add(table);
      // Several rows can be selected for a batch delete, while editing uses the single selected
      // row the table reports.
      table.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

      JPanel southPanel = new JPanel();
      southPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

      southPanel.add( new JLabel("Filters: "));
      landlordLabel = new JLabel("Landlord");
      statusLabel = new JLabel("Status");
      southPanel.add( new JLabel("Building Type"));
      southPanel.add( typeFilter);
      southPanel.add( statusLabel);
      southPanel.add( statusFilter);

      southPanel.add(landlordLabel);
      southPanel.add( landlordFilter);
      southPanel.setBackground( UiColors.BACKGROUND);

      // The filter row sits above the table.
      this.add( southPanel, BorderLayout.NORTH);
      ButtonIcons.styleButton(editButton, "tabbedPanel/viewTabbedButton");
      ButtonIcons.styleButton(addButton, "tabbedPanel/newTabbedButton");
      ButtonIcons.styleButton(deleteButton, "tabbedPanel/deleteTabbedButton");
      Vector<JButton> buttons = new Vector<JButton>();

      buttons.add( editButton);
      buttons.add( addButton);
      buttons.add( deleteButton);

      this.add( UiUtil.createButtonPanel(buttons), BorderLayout.EAST);

      // One listener serves all three buttons and tells them apart by event source.
      BuildingButtonListener listener = new BuildingButtonListener( this, context);

      addButton.addActionListener( listener);
      editButton.addActionListener( listener);
      deleteButton.addActionListener( listener);

      filterListener = new FilterListener( this, context);
      typeFilter.addActionListener( filterListener);
      landlordFilter.addActionListener(filterListener);
      statusFilter.addActionListener( filterListener);
   }

   @Override
   public void setVisible( boolean visible) {
      try {
         UiUtil.clearBusy();

         // loadFilters runs before super.setVisible, so its own isVisible check sees the
         // visibility from before this call.
         if ( ! SharedFlags.active) loadFilters();

         super.setVisible( visible);
      } catch ( Exception e) {
         // Any exception, including a bad stored landlord ID, goes to the handler instead of
         // escaping. The finally block restores the cursor either way.
         ExceptionHandler.handleException( e, this.context);
      } finally {
         UiUtil.restoreCursorIfIdle();
      }
   }

   public void loadFilters() {
      // Does nothing unless the panel is visible and SharedFlags.active is false.
      if ( ! (this.isVisible() && ! SharedFlags.active)) return;

      // Landlord items are reloaded before a stored ID is selected among them.
      landlordFilter.loadItems();

      Link landlordLink = UserSession.getUserPreference( LANDLORD_FILTER_KEY);
      Link typeLink = UserSession.getUserPreference( BUILDING_TYPE_KEY);
      Link statusLink = UserSession.getUserPreference( BUILDING_STATUS_KEY);

      if ( landlordLink != null) {
         // The stored value is the ID string FilterListener saved. A non-numeric value makes
         // parseInt throw NumberFormatException.
         landlordFilter.selectById( Integer.parseInt( landlordLink.getValue()));
      }

      if ( typeLink != null) typeFilter.setSelectedItem( typeLink.getValue());
      if ( statusLink != null) statusFilter.setSelectedItem( statusLink.getValue());

      // Runs after the stored selections are applied, so users who fail isRoleZeroOrOne end up on
      // the landlord combo's first entry whatever was saved.
      updateFilterVisibility();

      table.refresh();
   }

   private void updateFilterVisibility() {
      boolean visible = UserSession.isRoleZeroOrOne();	
	   // The combo is reset before it is hidden, so a hidden landlord filter is left on its first
	   // entry.
	   if (! visible) landlordFilter.setSelectedIndex(0);
	   landlordFilter.setVisible(visible);
	   landlordLabel.setVisible( visible);
    }

   void addBuilding(){
		// Returns silently when the session is not authorized.
		if(!UserSession.ensureAuthorized()) return;
		context.getListPanel().setData(null);
   }
   
   void deleteBuildings(){
      // With nothing selected, shows an error and stops.
      if ( table.getSelectedRowCount() <= 0) {
         MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
         return;
      }

      String msg = table.getSelectedRowCount() == 1 ? "Are you sure you want to delete this entry ?" : "Are you sure you want to delete these entries ?";

      // Any result but 0 (OK) from the warning dialog cancels the deletion.
      if ( MessageDialogs2.showWarning( msg) != MessageDialogs2.RESULT_OK) return;
		// Authorization is checked only after the user confirms.
		if(!UserSession.ensureAuthorized()) return;

      UiUtil.clearBusy();
      // The same row indexes serve both the check loop and the delete loop.
      int[] rows = table.getSelectedRows2();

      AccessPermissions permissions = ServiceLocator.getDefault().getInstance(AccessPermissions.class);

      // Every selected building is checked before any is deleted. One building still in use, or
      // one no longer found, aborts the whole batch. Example: with three rows selected and the
      // second in use, the error names that building and none of the three are deleted.
      for ( int i = 0; i < rows.length; i++) {
         Building bldg = table.getBuildingAt( rows[i]);
         
         try {
            if ( ! permissions.isBuildingInUse( bldg.getID())) continue;

            MessageDialogs.showError("Cannot delete these entries because at lease one\n"
                              + "building (" + bldg.getName() + ") is still\n"
                              + "referenced by another workarea.", "Error Deleting Building");
            return;
         } catch ( NotFoundException e) {
            MessageDialogs.showError("Cannot delete these entries because at least one\n"
                              + "building (" + bldg.getName() + ") has been\n"
                              + "delete by another user.", "Error Deleting Building");
            return;
         }
      }

      BuildingRepository buildingRepository = ServiceLocator.getDefault().getInstance(BuildingRepository.class);

      // Deletes by ID; the table then reloads from the repository.
      for ( int i = 0; i < rows.length; i++) {
    	  buildingRepository.deleteBuilding( table.getBuildingAt( rows[i]).getID());
      }
      table.refresh();
   }

   public boolean editBuilding() {
      // A negative row means nothing is selected.
      int row = table.getSelectedRow2();
      if ( row < 0) {
         MessageDialogs.showError("You must first select which building to view", "No Building Selected");
         return false;
      }

      UiUtil.clearBusy();
      // getSelectedBuilding fetches the full building from the repository, so the entry card gets
      // more than the list row held.
      context.getEntryPanel("buildingEntry").setBuilding( table.getSelectedBuilding());

      context.showCard("buildingEntry");
   	context.prepareEntry();
      context.refreshEntry();
      return true;
   }

   public void printList() {
	   // The hidden data column supplies the Building objects for the printed list.
	   ReportPrinter.printReport(this, 
			                     ReportHelper.findReportFile("BuildingListPrint.xml"),
			                     BuildingReportTables.createBuildingTable(TableModelUtils.getColumnValues(table.getTableModel(), BuildingTable.COL_DATA)));
   }
}
