/*
 * Adds the email, preview and export buttons to the template work area's context bar and runs the
 * template workflows for those buttons and for new and print. Each action first runs
 * confirmUnsavedChanges, then takes the current or selected template from TemplateWorkArea and
 * hands it to TemplateFiles; a null template ends the action quietly. Moving between the list and
 * entry views goes through TemplateWorkArea's switchPanel, together with the context text and the
 * list or editing state.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.ContextButtonPanel;

/**
 * Context button panel for the template work area.
 * Holds the buttons for both the table and the item, plus email, preview and export.
 */
public class TemplateListPanel extends ContextButtonPanel {
    protected static final String TITLE_TEMPLATE = "Template";
    protected static final String TITLE_TEMPLATE_LIST = "Template List";

    /**
     * The same work area passed to the superclass. Every template lookup, save and panel switch
     * goes through it.
     */
    private TemplateWorkArea workArea;

    // listPanel buttons
    private JButton emailButton;
    private JButton previewButton;
    private JButton exportButton;

    public TemplateListPanel(TemplateWorkArea workArea) {
        super(workArea);
        this.workArea = workArea;
        setContextText(TITLE_TEMPLATE_LIST);
    }

    @Override
    public void onButtonsReady(Vector<JButton> list, UiContext workArea) {
        /*
         *  1. create buttons and add to list
         *  2. add to actionListeners
         */
        emailButton = new JButton("email");
        previewButton = new JButton("templateWorkArea/preview");
        exportButton = new JButton("templateWorkArea/export");

        list.add(emailButton);
        list.add(previewButton);
        list.add(exportButton);

        // Each action object is given this panel, the context and an active flag of true.
        emailButton.addActionListener(new EmailAction(this, workArea, true));
        previewButton.addActionListener(new PreviewAction(this, workArea, true));
        exportButton.addActionListener(new ExportAction(this, workArea, true));
    }

    protected void sendEmail() {
        confirmUnsavedChanges();

        Attachment template = workArea.getCurrentTemplate();
        if (template == null) {
            return;
        }

        TemplateFiles.emailTemplate(template, "", workArea); //todo should we allow email options here?
    }

    protected void previewTemplate() {
        confirmUnsavedChanges();

        Attachment template = workArea.getCurrentTemplate();
        if (template == null) {
            return;
        }
        TemplateFiles.previewTemplate(template, workArea);
    }

    protected void exportTemplates() {
        confirmUnsavedChanges();

        // Export works on the array of selected templates rather than the current one. A null
        // array ends the action, while an empty array is still passed on.
        Attachment[] templates = workArea.getSelectedTemplates();
        if (templates == null) {
            return;
        }
        TemplateFiles.exportTemplates(templates, this, workArea);
    }

    @Override
    public boolean isSaveAllowed() {
        // Saving is delegated to the work area, and the save is always reported as allowed.
        workArea.saveEntry();
        return true;
    }

    /**
     * The prompt appears only when editState is 0, and only a reply of 0 saves. markSaved is
     * skipped when the save is declined, so the unsaved mark stays.
     */
    private void confirmUnsavedChanges() {
        // a new item offers to be saved before moving on
        if (editState == 0) {
            UiUtil.restoreCursorIfIdle();
            if (MessageDialogs.showConfirmWithCancel("Would you like to save before creating new item ? If you do not save this data will be lost",
                    "Do you wish to save?", "Save", "Do Not Save") == 0) {
                UiUtil.clearBusy();
                save();
            } else {
                return;
            }
        }
        // Reached after an accepted save or when no prompt was needed, so the unsaved mark is
        // cleared in both cases.
        markSaved();
    }

    @Override
    public void onNew(ActionEvent e) {
        confirmUnsavedChanges();

        // A null result leaves the view and the panel state unchanged.
        Attachment template = TemplateFiles.chooseAndLoadTemplate(this);
        if (template == null) {
            return;
        }

        // The steps run in this order: new state, load the template, switch to the entry panel,
        // set the title, then editing state.
        setNewState();
        workArea.loadTemplate(template);
        workArea.switchPanel(TemplateWorkArea.ENTRY_KEY);
        setContextText(TITLE_TEMPLATE);
        setEditingState();
    }

    @Override
    public void goToList(boolean allowParentContextButtonPanelDelagation) {
        // The superclass runs first with the flag. Then the work area returns to the list panel,
        // the unsaved mark is cleared, the list state and title are set, and the view is
        // refreshed.
        super.goToList(allowParentContextButtonPanelDelagation );
        workArea.switchPanel(TemplateWorkArea.LIST_KEY);
        markSaved();
        setContextText(TITLE_TEMPLATE_LIST);
        setListState();
        workArea.refreshView();
    }

    @Override
    public void viewItem() {
        // The superclass view step runs only when the work area managed to open the selected
        // entry.
        if (workArea.openSelectedEntry()) {
            super.viewItem();
        }
    }

    @Override
    public void onPrint(ActionEvent e) {
        confirmUnsavedChanges();

        Attachment template = workArea.getCurrentTemplate();
        if (template == null) {
            return;
        }
        TemplateFiles.printTemplate(template, workArea);
    }
}
