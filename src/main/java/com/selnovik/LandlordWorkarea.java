/*
 * Landlord workarea that switches between an entry panel and a browse panel by key, starting on
 * the list. Printing and submitting act on whichever panel is current and throw
 * InvalidStateException when neither is. Leaving asks whether to save when the landlord panel has
 * unsaved changes, and data changes are reported by marking that panel as modified.
 */
package com.selnovik;

import com.drarara.ui.UiContext;
import com.drarara.ui.LandlordWindow;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LandlordWorkarea extends UiContext {
    private static Logger log = LoggerFactory.getLogger(LandlordWorkarea.class);
    private LandlordListPanel2 landlordPanel;
    private LandlordPanel entryPanel = new LandlordPanel(this);
    private LandlordBrowsePanel listPanel = new LandlordBrowsePanel(this);

    public static final String ENTRY_KEY = "LandlordEntry";
    public static final String LIST_KEY = "LandlordList";
    
	public LandlordWorkarea(LandlordWindow controller) {
    	super("landlords", controller);
        addPanel(entryPanel, ENTRY_KEY);
        addPanel(listPanel, LIST_KEY);
        showPanel(LIST_KEY);
    }


    /**
     * The name is ignored; the one entry panel is returned every time.
     */
    public LandlordPanel getEntryPanel(String name) {
		return entryPanel;
	}

	
    @Override
    public JPanel createWorkareaPanel() {
        landlordPanel = new LandlordListPanel2(this);
        return landlordPanel;
    }

    public LandlordListPanel2 getLandlordPanel() {
		return landlordPanel;
	}

    public void showEntry(boolean newEntry) {
        // The flag is passed to the entry panel before the entry tab is brought to the front.
        entryPanel.createNew(newEntry);
        landlordPanel.showTab("Landlord Entry");
    }

    public boolean isSavePending() {
        JPanel panel = getCurrentPanel();
        // Returns false at once when the entry panel is current; otherwise switches to the entry
        // tab and returns the browse panel's viewSelected result.
        if(panel instanceof LandlordPanel) return false;
        landlordPanel.showTab("Landlord Entry");
        return listPanel.viewSelected();
    }
    
    @Override
    public boolean confirmLeave() {
        if(landlordPanel.hasUnsavedChanges()) {
            UiUtil.restoreCursorIfIdle();
            int choice = MessageDialogs.showConfirmWithCancel("Would you like to save before leaving this workarea ? If you do not save this data will be lost", "Do you wish to save?", "Save", "Do Not Save");
            // OK_OPTION is the Save button, and the result of saveEntry decides whether leaving
            // goes ahead, so a failed save keeps the user in this workarea.
            if(choice == JOptionPane.OK_OPTION) {
                UiUtil.clearBusy();
                return saveEntry();
            }
            // 1 is Do Not Save; closing the dialog (-1) stays.
            if(choice != 1) return false;
        }
        return true;
    }

    public void refreshEntry() {
    	landlordPanel.reloadEntry();
        landlordPanel.showTab("Landlord Entry");
	}
    
    @Override
    public void dataChanged() {
        landlordPanel.markModified();
    }

    @Override
    public void resetState() {
        landlordPanel.resetState();
    }

    @Override
    public void refreshCurrentPanel() {
    	// Nothing is refreshed while SharedFlags.active is set.
    	if(!SharedFlags.active) {
            JPanel panel = getCurrentPanel();
            if(panel instanceof LandlordPanel) {
            	entryPanel.refresh();
            }
            else if(panel instanceof LandlordBrowsePanel) {
            	listPanel.restoreFilter();
            }
    	}
    }

    @Override
    public void selectPanel(String tab) {
        showPanel(tab);
    }

    public boolean saveEntry() {
		return entryPanel.saveLandlord();
	}


	public void printCurrent() {
        JPanel panel = getCurrentPanel();
        if(panel instanceof LandlordPanel) {
            entryPanel.printReport();
            return;
        }
        if(panel instanceof LandlordBrowsePanel) {
        	listPanel.printList();
        	return;
        }
        throw new InvalidStateException("1811030248pm");
    }

    public void submitCurrent() {
        JPanel panel = getCurrentPanel();
        if(panel instanceof LandlordPanel) {
            entryPanel.emailLandlord(this);
            return;
        }
        if(panel instanceof LandlordBrowsePanel) {
        	listPanel.emailSelected(this);
        	return;
        }
        throw new InvalidStateException("2201091151am");
    }

	@Override
	public void activate(boolean first) {
		// prepareActivation runs before activate on every activation.
		landlordPanel.prepareActivation();
        landlordPanel.activate(first);
	}	
}
