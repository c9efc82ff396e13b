/*
 * Renderer for the tenant-grouped workorder report that builds a fresh JLabel per cell: column 0
 * shows the tenant's full name, other columns show formatted dates or the value's toString, and
 * null gives an empty label.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.joda.time.LocalDate;

class TenantCellRenderer implements TableCellRenderer {
	final WorkorderByTenantReport report;
	
	TenantCellRenderer(WorkorderByTenantReport report) {
		this.report = report;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel label = new JLabel();
		if (column == 0) {
			// Column 0 must hold a Tenant or null; any other type fails the cast.
			Tenant tenant = (Tenant) value;
			if (tenant != null) {
				label.setText(tenant.getFullName());
			}
		} else {
			if (value instanceof LocalDate) {
				LocalDate temp = (LocalDate) value;
				label.setText(UserSession.formatDate(temp));
			} else {
				if (value != null) {
					label.setText(value.toString());
				}
			}
		}
		
		return label;
	}
}
