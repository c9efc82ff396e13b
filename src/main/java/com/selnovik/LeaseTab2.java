/*
 * Controls a tenant's lease list. It builds a LeaseTable, adds a renew button, and handles view,
 * new, delete and renew. Each action reads Lease objects from the table's hidden data column and
 * passes them to the LeaseTab form through loadData. New and renewed leases are added to the
 * tenant's lease list, while deleted ones are only marked with a data status and stay in it.
 * Adding, renewing and deleting go ahead only when UserSession.ensureAuthorized succeeds.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class LeaseTab2 extends TenantTabController {

	private LeaseTable leaseTable;
	private LeaseTab tenantPanel;
	private JButton renewButton;
	
	public LeaseTab2(LeaseTab tenantPanel, UiContext work) {
		
		super(work);
		this.tenantPanel = tenantPanel;

		TenantTable2 tablePanel = createTablePanel();
		tablePanel.setSelectionMode(2);

	}
	
	@Override
	public TenantTable2 createTable(UiContext work) {

		// Kept in leaseTable because every action method below reads its selection.
		leaseTable = new LeaseTable(this, work);
		leaseTable.setTenant(getTenant());

		return leaseTable;
  }

  @Override
  public JButton[] createExtraButtons(UiContext work) {

		JButton[] buttons = new JButton[1];

		renewButton = new JButton();

		renewButton.setActionCommand("tabbedPanel/renewTabbedButton");
		// A click on this button reaches renewLease through RenewActionForwarder.
		renewButton.addActionListener(new RenewActionForwarder(this, work));

		buttons[0] = renewButton;
		return buttons;

  }
    
	public void renewLease() {
		
		// Exactly one row must be selected; more than one row and no row are each rejected with
		// their own message.
		if (leaseTable.getSelectedRowCount() > 1) {
			
			MessageDialogs.showError("You can only renew one lease at a time.", "Too Many Leases Selected");
			return;
			
		} else if (leaseTable.getSelectedRowCount() <= 0) {
			
			MessageDialogs.showError("You must first select which lease to renew", "No Lease Selected");
			return;
			
		}

		if (!UserSession.ensureAuthorized())
			return;

		// The Lease comes from the hidden COL_DATA column of the selected row, not from the
		// visible cells.
		Lease oldLease = (Lease)leaseTable.getValueAt4(leaseTable.getSelectedRow2(), LeaseTable.COL_DATA);
		
		if (DateUtils.isUnset(oldLease.getLeaseEndDate())) {
			
			MessageDialogs.showError("Before lease can be renewed a \"Lease End Date\" is required.", "Error - Lease End Date Required");
			return;
		}
    
		if (TextUtils.isBlank(oldLease.getRentIncreaseAmount().trim())) {
			
			int doRenewal = MessageDialogs.showConfirmWithCancel(
					"Lease does not have a rent increase.\nAre you sure you want to renew this lease?",
					"Do you wish to renew?", "Renew", "Cancel");
			
			// Only a result equal to JOptionPane.NO_OPTION stops the renewal; any other result
			// goes on.
			if (doRenewal == JOptionPane.NO_OPTION)
				return;
		}

		Lease newLease = oldLease.createRenewal();
		// The renewal joins the tenant's leases before the form loads it.
		getTenant().getLeases().add(newLease);

		tenantPanel.loadData(newLease);
		tenantPanel.getWindow().reload();

		// show message after the form is loaded

		MessageDialogs.showCheckmark("New Lease Successfully Created" +

				"\n\nPlease adjust the following values:" +
			
			  "\n\n- Lease Begin Date" +
			  "\n- Security Deposit" +
			  "\n- Late Fee" +
			  "\n- Etc.",

					"Successfully Renewed Lease");
		
	}
		
	@Override
	public void onView() {
		
		int index = leaseTable.getSelectedRow2();
		
		if (index < 0) {
			
			MessageDialogs.showError("You must first select which lease to view", "No Lease Selected");
			return;
			
		}

		Lease lease = (Lease)leaseTable.getValueAt4(index, LeaseTable.COL_DATA);
		tenantPanel.loadData(lease);
		
	}
	
	@Override
	public void onNew() {

		if (!UserSession.ensureAuthorized())
			return;

    Lease lease = new Lease();
		lease.setTenantId(getTenant().getID());
		
		getTenant().getLeases().add(lease);
		
    tenantPanel.loadData(lease);
    tenantPanel.refreshLeaseForm();

  }
	
	@Override
	public void onDelete() {

		if (leaseTable.getSelectedRowCount() <= 0) {

			MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
			return;

		}

		// The confirmation comes before the authorization check, and its wording follows how many
		// rows are selected.
		int confirm = MessageDialogs2.showWarning(leaseTable.getSelectedRowCount()==1 ? "Are you sure you want to delete this entry ?": "Are you sure you want to delete these entries ?");

		if (confirm != JOptionPane.YES_OPTION)
			return;

		if (!UserSession.ensureAuthorized())
			return;

		int[] rows = leaseTable.getSelectedRows2();
		
		for (int i=0; i < rows.length; i++) {
			((Lease)(leaseTable.getValueAt4(rows[i], LeaseTable.COL_DATA))).setDataStatus(1);
			leaseTable.setTenant(getTenant());
		}

		leaseTable.refresh();

		tenantPanel.getWindow().reload();
		
	}

	
}
