/*
 * Lists template attachments for a TemplateWorkArea in a TemplateTablePanel, with View, New and
 * Delete buttons that all share one EntryListActionListener. Viewing reloads the picked attachment
 * through AttachmentService and hands it to the work area's "TemplateEntry" card. New loads an
 * attachment from TemplateFiles and starts a new entry on that card. Delete asks for confirmation,
 * removes each selected row through the service, then refreshes. The selection helpers show an
 * error dialog and return null or false when the selection does not fit the action.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;

public class EntryListPanel2 extends JPanel {
    private TemplateTablePanel entryTable;
    ToolbarButton viewButton;
    ToolbarButton newButton;
    ToolbarButton deleteButton;
    private TemplateWorkArea controller;

    public EntryListPanel2(TemplateWorkArea ta) {
        controller = ta;
        entryTable = new TemplateTablePanel(ta);
        // Gives the table a reference back to this panel.
        entryTable.setListArea(this);
        setLayout(new BorderLayout());
        add(entryTable);
        entryTable.setSelectionMode(2);

        viewButton = new ToolbarButton("View", 1);
        newButton = new ToolbarButton("New", 1);
        deleteButton = new ToolbarButton("Delete", 1);

        // build the buttons panel
        Vector buttons = new Vector();
        buttons.add(viewButton);
        buttons.add(newButton);
        buttons.add(deleteButton);

        add(UiUtil.createButtonPanel(buttons), BorderLayout.EAST);

        // attach the action listener(s)
        EntryListActionListener idHandler = new EntryListActionListener(this, ta);
        viewButton.addActionListener(idHandler);
        newButton.addActionListener(idHandler);
        deleteButton.addActionListener(idHandler);
    }
    
    @Override
    public void setVisible(boolean b) {
        try {
            UiUtil.clearBusy();
            // refresh runs before super.setVisible, so it reloads the table only if the panel was
            // already visible at this call; it is skipped entirely while SharedFlags.active is
            // set.
            if (!SharedFlags.active) {
                refresh();
            }
            super.setVisible(b);
        } catch (Exception ex) {
            ExceptionHandler.handleException(ex, controller);
        } finally {
            UiUtil.restoreCursorIfIdle();
        }    
    }
    
    public void refresh() {
        if (isVisible()) {
            entryTable.refresh();
        }
    }
	
	/**
	 * The work area is marked saved and its entry reset between showing and selecting the card, so
	 * a just-loaded template starts out unmodified.
	 */
	private void reloadTemplate() {
		controller.showCard("TemplateEntry");
		controller.markSaved();
		controller.resetEntry();
		controller.selectCard("TemplateEntry");
    }

    public Attachment[] getSelectedEntries() {
        // With no rows selected this shows an error and returns null, so callers must check for
        // null; otherwise the array follows the order of the selected indices.
        if (entryTable.getSelectedRowCount() <= 0) {
            MessageDialogs.showError("You must first select which items to action", "No Item Selected");
            return null;
        }
        int[] rows = entryTable.getSelectedRowIndices();
        Attachment[] tenantlist = new Attachment[rows.length];
        for (int i = 0; i < rows.length; i++) {
            tenantlist[i] = entryTable.getTemplateAt(rows[i]);
        }
        return tenantlist;
    }
    
    public Attachment getSelectedEntry() {
        if (entryTable.getSelectedRowIndex() < 0) {
            MessageDialogs.showError("You must first select which item to action", "No Item Selected");
            return null;
        }
        // Exactly one row must be selected: none or several both give an error and null.
        if (entryTable.getSelectedRowCount() > 1) {
            MessageDialogs.showError("You can only select one item for this action", "Too Many Items Selected");
            return null;
        }
        return entryTable.getSelectedTemplate();
    }

    public boolean viewSelectedEntry() {
        if (entryTable.getSelectedRowIndex() < 0) {
            MessageDialogs.showError("You must first select which item to view", "No Item Selected");
            return false;
        }
        UiUtil.clearBusy();
        Attachment selectedTemplate = entryTable.getSelectedTemplate();
        AttachmentService service = ServiceLocator.getContainer().getInstance(AttachmentService.class);

        // Uses the stored copy fetched by ID rather than the table row's object, so the card shows
        // the service's current data.
        Attachment actualTemplate = service.getAttachment(selectedTemplate.getID());

        controller.getEntryArea("TemplateEntry").showTemplate(actualTemplate);
    	reloadTemplate();
        UiUtil.restoreCursorIfIdle();
        return true;
    }

    void deleteSelectedEntries() {
        if (entryTable.getSelectedRowCount() <= 0) {
            MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
            return;
        }
        int answer = MessageDialogs2.showWarning((entryTable.getSelectedRowCount() == 1)
                                                ? "Are you sure you want to delete this entry ?"
                                                : "Are you sure you want to delete these entries ?");
        // Only a result of 0 (OK) goes on with the delete; 1 or closing the dialog cancels.
        if (answer != MessageDialogs2.RESULT_OK) {
            return;
        }
        UiUtil.clearBusy();
        // Indices are read once and the table is refreshed only after every delete, so the indices
        // stay valid throughout the loop.
        int[] rows = entryTable.getSelectedRowIndices();
        for (int i = 0; i < rows.length; i++) {
        	Attachment tenant = entryTable.getTemplateAt(rows[i]);

            // perform the delete action
        	AttachmentService tenantService = ServiceLocator.getContainer().getInstance(AttachmentService.class);
            tenantService.deleteAttachment(tenant.getID());
        }
        refresh();
        UiUtil.restoreCursorIfIdle();
    }

    void newEntry() {
        Attachment template = TemplateFiles.chooseAndLoadTemplate(this);
    	// A null template ends the action without touching the work area.
    	if (template == null) {
    		return;
    	}
    	
    	controller.getEntryArea("TemplateEntry").setTemplate(template);
    	// The work area enters its new state before the card is shown and the list refreshed.
    	controller.enterNewState();
    	controller.showCard("TemplateEntry");
    	controller.refreshList();
    	controller.selectCard("TemplateEntry");
    }

    public void unsupportedAction() {
        throw new InvalidStateException("To implement");
    }
}
