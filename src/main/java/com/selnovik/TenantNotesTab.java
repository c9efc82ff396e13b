/*
 * Pairs a TenantNoteTable, as the data panel, with an OccupantPanelController, as the table panel.
 * Both are kept so refreshTable can call refresh5 and refreshDetails can re-enable the detail
 * fields.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

public class TenantNotesTab extends TableDataPanel {

  private TenantNoteTable detailTable;
  private OccupantPanelController tabPanel;

  public TenantNotesTab(UiContext work) {
    super(work);
  }

  @Override
  public TabbedButtonPanel createDataPanel(UiContext work) {

    detailTable = new TenantNoteTable(this, work);
    return detailTable;

  }

  @Override
  public TenantTabController createTablePanel(UiContext work) {

    tabPanel = new OccupantPanelController(this, work);
    return tabPanel;

  }

  @Override
  public void refreshTable() {
    tabPanel.refresh5();
  }

  public void refreshDetails() {
    detailTable.resetDetail();
  }

}
