/*
 * Detail side of a tab that works on a tenant's Occupant records. It shows one occupant in an
 * OccupantDetailPanel, creates new ones, and marks deletions. An occupant that is still empty is
 * removed when the user moves to a new one or back to the list. When the tenant changes, it
 * reloads the same occupant by ID from the new tenant, or goes back to the table if that occupant
 * is not found.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.StoredRecord;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TenantNoteTable extends TabbedButtonPanel {
    
  OccupantDetailPanel detailPanel;

  public TenantNoteTable(TenantNotesTab parentPanel, UiContext work) {
    super(parentPanel, work);
  }

  public void resetDetail() {
    detailPanel.enableFields();
  }

  @Override
  public JPanel createMainPanel(UiContext work) {

    detailPanel = new OccupantDetailPanel(work);
    return detailPanel;

  }

  @Override
  public void loadData(Object data) {
    detailPanel.loadOccupant((Occupant)data);
  }

  @Override
  public void setTenant(Tenant tenant) {

    super.setTenant(tenant);

    // Nothing needs updating while the table is showing or when the detail panel holds no
    // occupant.
    if (getParentPanel().isTableShown())
      return;

    if (detailPanel.buildOccupant() == null)
      return;

    StoredRecord cachedOccupant = detailPanel.buildOccupant();
    Vector<Occupant> list = tenant.getOccupants();
    
    // IDs are matched so the panel shows the instance from the new tenant's list.
    for (StoredRecord x : list) {
      if (x.getID() == cachedOccupant.getID()) {
        detailPanel.loadOccupant((Occupant)x);
        return;
      }
    }

    getParentPanel().showTable();

  }
  
  @Override
  public void onNewClicked(ActionEvent evt) {

    Occupant occupant = detailPanel.buildOccupant();
    
    // An occupant that reports isEmpty is removed first, so repeated New clicks leave no empty
    // records behind.
    if (occupant != null && occupant.isEmpty())
      getTenant().removeOccupant(occupant);

    occupant = new Occupant();
    occupant.setTenantId(getTenant().getID());

    getTenant().addOccupant(occupant);
    detailPanel.loadOccupant(occupant);

    detailPanel.enableFields();

  }

  @Override
  public void onListClicked(ActionEvent evt) {

    Occupant occupant = detailPanel.buildOccupant();
    
    if (occupant.isEmpty())
      getTenant().removeOccupant(occupant);

    super.onListClicked(evt);

  }


  @Override
  public void onDeleteClicked(ActionEvent evt) {

    if (MessageDialogs2.showWarning("Are you sure you want to delete this entry ?") != JOptionPane.YES_OPTION)
      return;

    if (!UserSession.ensureAuthorized())
      return;

    // The occupant is marked for deletion only after confirmation and authorization, and before
    // the base class handles the click.
    detailPanel.buildOccupant().setDataStatus(BaseRecord.DELETE_STATUS);
    super.onDeleteClicked(evt);

  }

}
