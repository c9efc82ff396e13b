package com.selnovik;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.LandlordWindow;
import com.drarara.ui.UiContext;

/**
 * There are two work areas that are displayed in a card manner:
 * list - for the table
 * entry - for a single entry
 */
public class TemplateWorkArea extends UiContext {
    private static Logger log = LoggerFactory.getLogger(TemplateWorkArea.class);

    private TemplateListPanel templatePanel;
    /**
     * Both cards are built during field initialisation, before the constructor adds them under
     * their keys.
     */
    private TemplateEntryPanel entryArea = new TemplateEntryPanel(this);
    private EntryListPanel2 listArea = new EntryListPanel2(this);

    public static final String ENTRY_KEY = "TemplateEntry";
    public static final String LIST_KEY = "TemplateList";

    public TemplateWorkArea(LandlordWindow rStartupController) {
        super("todo", rStartupController);
        addCard(entryArea, ENTRY_KEY);
        addCard(listArea, LIST_KEY);
        // The list card is shown first, so getCurrentCard starts out on the list.
        showCard(LIST_KEY);
    }

    /**
     * The key is ignored; the same entry panel is always returned.
     */
    public TemplateEntryPanel getEntryArea(String key) {
        return entryArea;
    }

    @Override
    public boolean confirmLeave() {
        // templatePanel is assigned only in createMainPanel, so that call must have happened
        // first. Closing the prompt (-1) stays; Save (0) saves and Do Not Save (1) leaves.
        if (templatePanel.isEditing()) {
            UiUtil.restoreCursorIfIdle();
            int choice = MessageDialogs.showConfirmWithCancel("Would you like to save before leaving this workarea ? If you do not save this data will be lost",
                "Do you wish to save?", "Save", "Do Not Save");
            if (choice == 0) {
                UiUtil.clearBusy();
                saveEntry();
            } else if (choice != 1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public JPanel createMainPanel() {
        templatePanel = new TemplateListPanel(this);
        return templatePanel;
    }

    @Override
    public void refreshView() {
        // While SharedFlags.active is set, neither the entry nor the list reloads.
        if (!SharedFlags.active) {
            if (getCurrentCard() instanceof TemplateEntryPanel) {
                entryArea.reload(); //user is viewing just this entry
            } else {
                listArea.refresh(); //user is viewing a list
            }
        }
    }

    public void loadTemplate(Attachment template) {
        entryArea.setTemplate(template);
        templatePanel.setContextText(TemplateListPanel.TITLE_TEMPLATE);
    }

    /**
     * Checks whether the list area is being displayed and, if so, shows the selected entry.
     *
     * @return false if the entry is being displayed, otherwise the result of viewing the selected entry.
     */
    public boolean openSelectedEntry() {
        // On the list card the title changes to TITLE_TEMPLATE only when viewSelectedEntry
        // returns true.
        if (getCurrentCard() instanceof TemplateEntryPanel) {
            return false;
        }
        if (listArea.viewSelectedEntry()) {
            templatePanel.setContextText(TemplateListPanel.TITLE_TEMPLATE);
            return true;
        }
        return false;
    }

    @Override
    public void beginEditing() {
        templatePanel.setEditingState();
    }

    public void resetEntry() {
        templatePanel.setViewingState();
        templatePanel.setContextText(TemplateListPanel.TITLE_TEMPLATE);
    }

    @Override
    public void onSaved() {
        templatePanel.markSaved();
    }

    /**
     * Only puts the panel into editing state; nothing is reloaded.
     */
    public void refreshList() {
        templatePanel.setEditingState();
    }

    public void enterNewState() {
        templatePanel.setNewState();
    }

    @Override
    public void switchPanel(String key) {
        showCard(key);
    }

    public void saveEntry() {
        entryArea.save();
    }

    /**
     * List card: the list's selection as returned. Entry card: a one-element array, or null
     * without a template. Any other card throws.
     */
    public Attachment[] getSelectedTemplates() {
        JPanel panel = getCurrentCard();
        if (panel instanceof EntryListPanel2) {
            return listArea.getSelectedEntries();

        } else if (panel instanceof TemplateEntryPanel) {
            Attachment template = entryArea.getTemplate();
            if (template == null) {
                return null;
            }
            return new Attachment[]{template};
        }
        throw new InvalidStateException("1803140638pm");
    }

    /**
     * Same card rules as getSelectedTemplates, but returns a single template, and null passes
     * through from either card.
     */
    public Attachment getCurrentTemplate() {
        JPanel panel = getCurrentCard();

        if (panel instanceof TemplateEntryPanel) {
            return entryArea.getTemplate();
        } else if (panel instanceof EntryListPanel2){
            return listArea.getSelectedEntry();
        } else {
            throw new InvalidStateException("1803140637pm");
        }

    }

    @Override
    public void open(boolean rbRegisterOpen) {
        // List state is set before goToList runs its own state changes and refresh.
        templatePanel.setListState();
        templatePanel.goToList(rbRegisterOpen);
    }
}
