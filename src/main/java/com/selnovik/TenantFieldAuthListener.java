/*
 * Shows an authorization error when a role-two user presses the tenant field; for other roles, a
 * press does nothing here.
 */
package com.selnovik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TenantFieldAuthListener extends MouseAdapter {
	final ReceiptFormPanel formPanel;

	TenantFieldAuthListener(ReceiptFormPanel formPanel) {
		this.formPanel = formPanel;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (UserSession.isRoleTwo()) {
			MessageDialogs.showError("You do not have the authorization to edit the Tenant", "Authorization Error");
		}
	}
}
