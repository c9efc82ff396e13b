/*
 * Edits one Charge in a WorkorderPanel2 while holding the list it shares with the table tab. The
 * controller passes lists in through setItems and single records through showItem. onNew and
 * onList add entries to that list and drop them from it.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class ItemDetailView extends PanelComponent {
    private WorkorderPanel2 form;
    private Vector<Charge> items;

    public ItemDetailView(ItemController c, UiContext ctxt) {
        super(c, ctxt);
        items = new Vector<Charge>();
    }

    @Override
    public void setContext(UiContext ctxt) {
        super.setContext(ctxt);
        form.setParent(ctxt);
    }

    public void refreshForm() {
        form.buildForm();
    }

    public void clearForm() {
        form.enableStatus();
    }

    @Override
    public void loadData(Object data) {
        //do nothing.
    }

    public void showItem(Charge c) {
        form.loadWorkorder(c);
    }

    @Override
    public void reload() {
        form.getWorkorder();
    }

    @Override
    public JPanel createMainPanel(UiContext ctxt) {
        form = new WorkorderPanel2(ctxt);
        return form;
    }

    @Override
    public void onNew(ActionEvent e) {
        form.getWorkorder();

        Charge c = new Charge();
        getItems().add(c);
        form.loadWorkorder(c);
    }

    @Override
    public boolean hasNewButton() {
        return false;
    }

    @Override
    public boolean hasDeleteButton() {
        return false;
    }

    @Override
    public void onList(ActionEvent e) {
        Charge c = form.collectWorkorder();
        // A record left blank is taken off the shared list before the list view returns, so an
        // unfilled onNew entry does not stay behind.
        if (c.isEmpty()) {
            getItems().remove(c);
        }
        super.onList(e);
    }

    /**
     * Keeps the form in step with a new list. Nothing happens while the table is shown or while
     * the form holds no record; otherwise the entry with the same ID is loaded. For example, if
     * the form shows ID 7 and the new list holds ID 7, that new object is reloaded; with no ID 7
     * present, the parent shows the table.
     */
    public void setItems(Vector<Charge> items) {
        this.items = items;
        if (getParentPanel().isTableShown())  return;
        if (form.collectWorkorder() == null) return;

        Charge current = form.collectWorkorder();
        for (Charge c : items) {
            if (c.getID() == current.getID()) {
                form.loadWorkorder(c);
                return;
            }
        }
        getParentPanel().showTable();
    }

    public Vector<Charge> getItems() {
        return items;
    }

    @Override
    public void onDelete(ActionEvent e) {
        //do nothing.
    }
}
