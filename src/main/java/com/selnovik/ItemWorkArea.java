/*
 * Holds one contact list and passes it to a ContactController table and an ItemListPanel detail
 * side, both created by the factory overrides, which must run before setTemplates or refreshTable.
 * refreshTable resends the list to both, resets the detail view, then refreshes the table.
 */
package com.selnovik;

import java.util.Vector;

import com.drarara.ui.UiContext;

/**
 * {@link TableDataPanel} that keeps a list of contacts and hands it to its list and detail panels
 */
public class ItemWorkArea extends TableDataPanel {
    private ItemListPanel  listPanel;
    /**
     * The table controller created in createTablePanel; it receives the contacts before the list
     * panel does.
     */
    private ContactController detailPanel;

    private Vector<Contact> templates;

    public ItemWorkArea(TenantWorkarea workArea) {
        super(workArea);
    }

    public void setTemplates(Vector<Contact> templates) {
        this.templates = templates;

        detailPanel.setContacts(templates);
        listPanel.setItems(templates);
    }

    @Override
    public TabbedButtonPanel createDataPanel(UiContext context) {
        listPanel = new ItemListPanel(this, context);
        return listPanel;
    }

    @Override
    public TenantTabController createTablePanel(UiContext context) {
        detailPanel = new ContactController(this, context);
        return detailPanel;
    }

    @Override
    public void refreshTable() {
        detailPanel.setContacts(templates);

        listPanel.setItems(templates);
        listPanel.reset();

        detailPanel.refresh5();
    }
}
