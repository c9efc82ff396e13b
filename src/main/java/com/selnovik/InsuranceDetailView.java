package com.selnovik;

import com.drarara.core.data.Insurance;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Detail card of the insurances tab. After setInsurances, insurances is the Vector shared with the
 * table card.
 */
public class InsuranceDetailView extends PanelComponent {
    private InsuranceForm form;
    private Vector<Insurance> insurances = new Vector<Insurance>();

    public InsuranceDetailView(PolicyTabbedComponent group, UiContext ctxt) {
        super(group, ctxt);
    }

    @Override
    public void setContext(UiContext ctxt) {
        super.setContext(ctxt);
        form.setContext(ctxt);
    }

    @Override
    public JPanel createMainPanel(UiContext ctxt) {
        form = new InsuranceForm(ctxt);
        return form;
    }

    @Override
    public void loadData(Object data) {
        // the insurance arrives through showInsurance
    }

    @Override
    public void reload() {
        form.commit();
    }

    public void showInsurance(Insurance insurance) {
        form.setInsurance(insurance);
    }

    /**
     * While a policy is shown, shows the one with the same ID from the new list, or goes back to
     * the table when there is none.
     */
    public void setInsurances(Vector<Insurance> insurances) {
        this.insurances = insurances;
        if (getParentPanel().isTableShown()) return;
        Insurance current = form.getInsurance();
        for (Insurance m : insurances) {
            if (m.getID() == current.getID()) {
                form.setInsurance(m);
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
        // An empty policy is dropped from the shared list before going back to the table.
        Insurance m = form.getInsurance();
        if (m.isEmpty()) insurances.remove(m);
        super.onList(e);
    }

    @Override
    public void onDelete(ActionEvent e) {
        if (MessageDialogs2.showWarning("Are you sure you want to delete this entry ?") != JOptionPane.YES_OPTION) return;
        // Marked deleted (data status 1); the building's save removes it.
        form.getInsurance().setDataStatus(1);
        getContext().markModified();
        getParentPanel().showTable();
    }
}
