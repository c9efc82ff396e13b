/*
 * Picks the starting tab from the server state: if the NettyServer singleton reports it is
 * running, the primary tab is selected, otherwise the secondary one; only users with role 0 or 5
 * are eligible.
 */
package com.selnovik;

import com.drarara.core.data.User;
import com.drarara.ui.TabContainer;
import com.drarara.ui.WorkAreaTab;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Selects the initial tab depending on whether the server is running
 */
public class BackupTabSelector extends TabSelector {
    private static Logger logger = LoggerFactory.getLogger(BackupTabSelector.class);

    /**
     * @param owner
     * @param defaultTab
     */
    public BackupTabSelector(TabContainer owner, WorkAreaTab defaultTab) {
        super(owner, defaultTab);
    }

    @Override
    protected boolean isEligible(User role) {
        // Eligibility depends only on the role number, and any other value is rejected.
        return role.getRole() == 0 || role.getRole() == 5;
    }

    @Override
    protected void selectInitialTab() {
        if(NettyServer.getInstance().isRunning()) {
            selectTab(primaryTab);
        } else {
            selectTab(secondaryTab);
        }
    }
}
