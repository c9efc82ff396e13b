package com.selnovik;

import com.drarara.ui.WorkAreaTab;

import javax.swing.JPanel;

/**
 * A container for the different views within the
 * database management panel
 */
public class DatabaseTab extends WorkAreaTab {
    private DatabasePanel dbPanel;
    private ServerDatabaseBackupPanel managementPanel;
    private BackupSettingsPanel backupPanel;

    /** Key used for the management view */
    public static final String MANAGEMENT_KEY = "databaseManagement";

    /** Key used for the backup view */
    public static final String BACKUP_KEY = "automatedDatabaseBackup";

    /**
     * Construct a new instance
     *
     * @param parent
     */
    public DatabaseTab(MainFrame parent) {
        super("Database Management", parent);
        // The management view is built with the frame, while the backup view gets this tab.
        managementPanel = new ServerDatabaseBackupPanel(parent);
        backupPanel = new BackupSettingsPanel(this);

        addView(managementPanel, MANAGEMENT_KEY);
        addView(backupPanel, BACKUP_KEY);
    }

    /* (non-Javadoc)
     * @see com.drarara.ui.WorkAreaTab#createView()
     */
    @Override
    public JPanel createView() {
        dbPanel = new DatabasePanel(this);
        return dbPanel;
    }

    /* (non-Javadoc)
     * @see com.drarara.ui.WorkAreaTab#refreshView()
     */
    @Override
    public void refreshView() {
        // While refreshes are suspended, nothing reloads.
        if(SharedFlags.active) {
            return;
        }

        // Only the automated backup view has data to reload here: its stored settings.
        if (getCurrentView() instanceof BackupSettingsPanel) {
            backupPanel.performCancel();
        }
    }

    /* (non-Javadoc)
     * @see com.drarara.ui.WorkAreaTab#onActivate()
     */
    @Override
    public void onActivate() {
    }

    /* (non-Javadoc)
     * @see com.drarara.ui.WorkAreaTab#onVisibilityChanged(boolean)
     */
    @Override
    public void onVisibilityChanged(boolean isShowing) {
        // Every visibility change, whether shown or hidden, returns to the management view. It
        // needs dbPanel from createView.
        dbPanel.showManagement();
    }
}
