/*
 * Edits one Vendor in a VendorForm2 and keeps that form in step with the list set by
 * VendorController. New and delete actions are refused with an exception. onList drops a vendor
 * left empty from the list before the superclass handles the action.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Vendor;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class VendorDetailView extends PanelComponent {
    private VendorForm2 form;
    /**
     * Null until setVendors is first called; the constructor creates no list.
     */
    private Vector<Vendor> vendors;

    public VendorDetailView(VendorController c, UiContext ctxt) {
        super(c, ctxt);
    }

    @Override
    public void setContext(UiContext ctxt) {
        super.setContext(ctxt);
        // VendorForm2 already calls setParentArea in its constructor; this call passes the context
        // that is given later.
        form.setParentArea(ctxt);
    }

    @Override
    public void loadData(Object data) {
        //do nothing.
    }

    public void refreshForm() {
        form.enableFields();
    }

    public void showVendor(Vendor v) {
        form.setVendor(v);
    }

    public void setVendors(Vector<Vendor> v) {
        vendors = v;
        if (getParentPanel().isTableShown())  return;
        if (form.getVendor() == null) return;
        
        // Records are compared as BaseRecord and the match is cast back to Vendor. If the current
        // ID is absent from the new list, the table is shown instead.
        BaseRecord current = form.getVendor();
        for (BaseRecord rec : v) {
            if (rec.getID() == current.getID()) {
                form.setVendor((Vendor) rec);
                return;
            }
        }
        getParentPanel().showTable();
    }

    @Override
    public void reload() {
        form.commit();
    }

    @Override
    public JPanel createMainPanel(UiContext ctxt) {
        form = new VendorForm2(ctxt);
        return form;
    }

    @Override
    public void onNew(ActionEvent e) {
        throw new InvalidStateException("2805031258pm");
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
        Vendor v = form.getVendor();
        if (v.isEmpty()) vendors.remove(v);
        super.onList(e);
    }

    @Override
    public void onDelete(ActionEvent e) {
        throw new InvalidStateException("2805030121pm");
    }
}
