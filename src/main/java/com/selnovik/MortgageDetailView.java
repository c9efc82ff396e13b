package com.selnovik;

import com.drarara.core.data.Mortgage;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Detail card of the mortgages tab. After setMortgages, mortgages is the Vector shared with the
 * table card.
 */
public class MortgageDetailView extends PanelComponent {
    private MortgageForm form;
    private Vector<Mortgage> mortgages = new Vector<Mortgage>();

    public MortgageDetailView(MortgageComponentGroup group, UiContext ctxt) {
        super(group, ctxt);
    }

    @Override
    public void setContext(UiContext ctxt) {
        super.setContext(ctxt);
        form.setContext(ctxt);
    }

    @Override
    public JPanel createMainPanel(UiContext ctxt) {
        form = new MortgageForm(ctxt);
        return form;
    }

    @Override
    public void loadData(Object data) {
        // the mortgage arrives through showMortgage
    }

    @Override
    public void reload() {
        form.commit();
    }

    public void showMortgage(Mortgage mortgage) {
        form.setMortgage(mortgage);
    }

    /**
     * While a mortgage is shown, shows the one with the same ID from the new list, or goes back to
     * the table when there is none.
     */
    public void setMortgages(Vector<Mortgage> mortgages) {
        this.mortgages = mortgages;
        if (getParentPanel().isTableShown()) return;
        Mortgage current = form.getMortgage();
        for (Mortgage m : mortgages) {
            if (m.getID() == current.getID()) {
                form.setMortgage(m);
                return;
            }
        }
        getParentPanel().showTable();
    }

    @Override
    public boolean hasNewButton() {
        return false;
    }

    @Override
    public void onList(ActionEvent e) {
        form.commit();
        // An empty mortgage is dropped from the shared list before going back to the table.
        Mortgage m = form.getMortgage();
        if (m.isEmpty()) mortgages.remove(m);
        super.onList(e);
    }

    @Override
    public void onDelete(ActionEvent e) {
        if (MessageDialogs2.showWarning("Are you sure you want to delete this entry ?") != JOptionPane.YES_OPTION) return;
        // Marked deleted (data status 1); the building's save removes it.
        form.getMortgage().setDataStatus(1);
        getContext().markModified();
        getParentPanel().showTable();
    }
}
