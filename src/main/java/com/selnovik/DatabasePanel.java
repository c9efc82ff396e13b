package com.selnovik;

import com.drarara.ui.WorkAreaTab;
import com.drarara.ui.components.ButtonMenuPanel;

import javax.swing.JButton;

/**
 * A panel which implements the Buttons panel in MVC
 */
public class DatabasePanel extends ButtonMenuPanel {
    private static final String DATABASE_TITLE = "Database Management";
    private static final String BACKUPS_TITLE = "Database Backups";

    JButton managementButton;
    JButton backupsButton;

    /** The view which this panel controls */
    private DatabaseTab owner;

    /**
     * Construct a new instance
     * @param parent
     */
    public DatabasePanel(DatabaseTab parent) {
        super(parent);
        owner = parent;

        //show database management by default
        setTitle(DATABASE_TITLE);
        // The buttons are assigned only in buildButtons, which must have run before they are used
        // here.
        ButtonSelection.markSelected(managementButton);

        // One listener serves both buttons and tells them apart by event source.
        DatabaseButtonListener buttonListener = new DatabaseButtonListener(this, parent);

        managementButton.addActionListener(buttonListener);
        backupsButton.addActionListener(buttonListener);
    }

    /* (non-Javadoc)
     * @see com.drarara.ui.components.ButtonMenuPanel#buildButtons(com.drarara.ui.WorkAreaTab)
     */
    @Override
    public void buildButtons(WorkAreaTab parent) {
        managementButton = new JButton("importExportWorkArea/databaseManagement");
        backupsButton = new JButton("preferenceWorkArea/databaseBackups");

        buttonBar.add(managementButton);
        buttonBar.add(backupsButton);
    }

    /**
     * @return int category of menu buttons
     */
    @Override
    protected int getCategory() {
        return 1;
    }

    /**
     * Switch to the automated backup view
     */
    protected void showBackups() {
        // The buttons are reset before the new selection is marked.
        resetButtons();
        owner.showView(DatabaseTab.BACKUP_KEY);
        setTitle(BACKUPS_TITLE);
        // This must follow showView, because refreshView reloads backups only when the backup view
        // is current.
        owner.refreshView();
        ButtonSelection.markSelected(backupsButton);
    }

    /**
     * Switch to the database management view
     */
    protected void showManagement() {
        resetButtons();
        // Unlike the backups view, switching to management triggers no refresh.
        owner.showView(DatabaseTab.MANAGEMENT_KEY);
        setTitle(DATABASE_TITLE);
        ButtonSelection.markSelected(managementButton);
    }
}
