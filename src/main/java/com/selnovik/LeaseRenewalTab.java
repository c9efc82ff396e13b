/*
 * Tab that shows one lease of the current tenant in a LeaseForm and adds a renew button to the
 * inherited tabbed button panel. createMainPanel must run before the other methods here, since
 * they read the lease back with buildLease and display results with showLease. The new, list and
 * delete handlers edit the tenant's lease list directly: blank leases are dropped before leaving
 * or replacing the form, and renewing appends a copy. New, renew and delete first check the user
 * session authorization.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class LeaseRenewalTab extends TabbedButtonPanel {

	private LeaseForm leasePanel;
	private JButton renewButton;

	public LeaseRenewalTab(LeaseTab parent, UiContext ui) {
		super(parent, ui);
	}

	public void enableFields() {
		// Only valid after createMainPanel has created leasePanel.
		leasePanel.enableFields();
	}

	@Override
	public JPanel createMainPanel(UiContext ui) {
		leasePanel = new LeaseForm(ui);
		return leasePanel;
	}

	@Override
	public JButton[] createExtraButtons(UiContext ui) {
		JButton[] extras = new JButton[1];
		renewButton = new JButton();
		// Clicks reach this tab through WorkAreaActionForwarder with this command string.
		renewButton.setActionCommand("tabbedPanel/renewTabbedButton");
		renewButton.addActionListener(new WorkAreaActionForwarder(this,ui));
		extras[0] = renewButton;
		return extras;
	}

	@Override
	public void loadData(Object entity) {
		// Cast without a check, so callers must pass a Lease.
		Lease lease = (Lease)entity;
		leasePanel.showLease(lease);
	}

	@Override
	public void setTenant(Tenant tenant)
	{
		super.setTenant(tenant);
		// In table view no lease is on screen, so there is nothing to resync.
		if (getParentPanel().isTableShown()) {
			return;
		}
		if (leasePanel.buildLease() == null) {
			return;
		}
		// Shows the new tenant's lease with the same ID; if none matches, the parent falls back to
		// its table.
		Lease lease = leasePanel.buildLease();
		for (Lease record2 : tenant.getLeases()) {
			if (record2.getID() == lease.getID()) {
				leasePanel.showLease((Lease)record2);
				return;
			}
		}
		getParentPanel().showTable();
	}

	public void renewLease() {
		if (!UserSession.ensureAuthorized()) {
			return;
		}
		Lease lease = leasePanel.buildLease();
		if (DateUtils.isUnset(lease.getLeaseEndDate()))
		{
			MessageDialogs.showError("Before lease can be renewed a \"Lease End Date\" is required.", "Error - Lease End Date Required");
			return;
		}
		// Only a NO_OPTION answer aborts; any other answer goes on to renew.
		if (TextUtils.isBlank(lease.getRentIncrease().trim())) {
			if (MessageDialogs.showConfirmWithCancel("Lease does not have a rent increase.\nAre you sure you want to renew this lease?","Do you wish to renew?","Renew","Cancel") == JOptionPane.NO_OPTION) {
				return;
			}
		}
		// The renewed lease joins the tenant's list and replaces the form contents; the old lease
		// stays in the list.
		Lease newLease = lease.renew();
		getTenant().getLeases().add(newLease);
		leasePanel.showLease(newLease);
		getWindow().reload();
		MessageDialogs.showCheckmark("New Lease Successfully Created\n\nPlease adjust the following values:\n\n- Lease Begin Date\n- Security Deposit\n- Late Fee\n- Etc.", "Successfully Renewed Lease");
	}

	@Override
	public void onNewClicked(ActionEvent event) {
		if (!UserSession.ensureAuthorized()) {
			return;
		}
		Lease lease = leasePanel.buildLease();
		// A lease left blank is removed so abandoned empty entries do not pile up in the tenant.
		if(lease.isEmpty()) {
			getTenant().removeLease(lease);
		}
		lease = new Lease();
		lease.setTenantId(getTenant().getID());
		getTenant().addLease(lease);
		leasePanel.showLease(lease);
		leasePanel.enableFields();
	}

	@Override
	public void onListClicked(ActionEvent event) {
		Lease lease = leasePanel.buildLease();
		if (lease.isEmpty()) {
			getTenant().removeLease(lease);
		}
		super.onListClicked(event);
	}

	@Override
	public void onDeleteClicked(ActionEvent action)
	{
		// Confirmation is asked before the authorization check.
		if (ConfirmDialog.confirm("Are you sure you want to delete this entry ?") == JOptionPane.NO_OPTION) {
			return;
		}
		if (!UserSession.ensureAuthorized()) {
			return;
		}
		Lease lease = leasePanel.buildLease();
		// Marks the form's lease with data status 1 before the inherited delete runs.
		lease.setDataStatus(1);
		super.onDeleteClicked(action);
	}
}
