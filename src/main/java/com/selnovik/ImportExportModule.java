/*
 * Work area that hosts the Outlook, database and Qif panels under string keys and starts on the
 * Qif panel. The Outlook panel is created and added only when import/export is enabled.
 * refreshLicense goes through the ImportExportPanel from createPanel, which also updates the
 * buttons and title. A full version selects the database page; otherwise the Qif page is selected.
 */
package com.selnovik;

import javax.swing.JPanel;

import com.drarara.ui.LandlordWindow;
import com.drarara.ui.WorkArea;

public class ImportExportModule extends WorkArea {

  private ImportExportPanel workArea;
  private ContactTransferPanel outlookModule;
  private DatabaseBackupPanel databaseModule;
  private QifTransferPanel qifModule;
  public static final String IMPORT_EXPORT_KEY = "importExport";
  public static final String DATABASE_KEY = "db";
  public static final String QIF_KEY = "qif";

  public ImportExportModule(LandlordWindow contributor) {
    super("Import Export", contributor);

    if (AppSettings.isImportExportEnabled()) {
      outlookModule = new ContactTransferPanel(this);
    }
    databaseModule = new DatabaseBackupPanel(contributor);
    qifModule = new QifTransferPanel(this);

    if (AppSettings.isImportExportEnabled()) {
      addModule(outlookModule, IMPORT_EXPORT_KEY);
    }
    addModule(databaseModule, DATABASE_KEY);
    addModule(qifModule, QIF_KEY);

    showModule(QIF_KEY);
  }

  @Override
  public JPanel createPanel() {
    workArea = new ImportExportPanel(this);
    return workArea;
  }

  @Override
  public void refresh() {
    // Refreshes only when SharedFlags.active is false and the Outlook panel is the current module.
    // That panel can be current only if it was created, so outlookModule is non-null here.
    if (!SharedFlags.active) {
      if (getCurrent() instanceof ContactTransferPanel) {
        outlookModule.refreshCurrent();
      }
    }
  }

  @Override
  public void onHide() {}

  @Override
  public void switchTo(String key) {
    showModule(key);
  }

  @Override
  public void refreshLicense(boolean refresh) {
    if (AppSettings2.fullVersion) {
      // workArea is assigned in createPanel, so refreshLicense depends on createPanel having run
      // first.
      workArea.selectDatabase();
    } else {
      workArea.selectQif();
    }
  }
}
