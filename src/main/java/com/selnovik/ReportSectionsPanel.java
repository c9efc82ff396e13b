/*
 * Builds the reports header: a painted "Reports" tab over a separator line, with a combo of report
 * sections below it. refreshSections fills the combo from the current user's role and tells the
 * host which section to show. Later choices in the combo reach the host through
 * SectionComboListener. Both paths turn the display name into a key with toSectionKey before
 * calling host.selectSection.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ReportSectionsPanel extends JPanel {
	private static final String ALL_SECTION = "All";
	private static final String ACCOUNTING_SECTION = "Accounting";
	private static final String CASHFLOW_SECTION = "Cashflow";
	private static final String CHECKS_SECTION = "Checks";
	private static final String WORKORDER_SECTION = "Workorder";
	private static final String TENANT_SECTION = "Tenant";
	private static final String VENDOR_SECTION = "Vendor";
	
	private static final String LANDLORD_SECTION = "Landlord";
	private static final String BUILDING_SECTION = "Building";
	private static final String UNIT_SECTION = "Unit";
	private static final String INVOICES_SECTION = "Invoices";
	private static final String RECEIPTS_SECTION = "Receipts";
	private static final String OTHER_SECTION = "Other";

	/**
	 * Starts empty; refreshSections supplies the items.
	 */
	BaseComboBox<String> sectionCombo = (BaseComboBox<String>) new BaseComboBox (
			new String[] {});
	private JLabel sectionLabel;
	ReportsModule host;

	public ReportSectionsPanel(ReportsModule host) {
		this.host = host;

		// Column 1 is 199px, which matches the tab painter's 184px body plus its 15px slanted tip.
		// The rows are 2px, 4px, 23px and 4px.
		FormLayout l = new FormLayout(
				"199px, 15px, 65px, 6px, 65px, 6px, 65px, 6px, 65px, 6px, 65px, 6px, 65px, 6px:grow",
				"2px, 4px, 23px, 4px");
		PanelBuilder b = new PanelBuilder(l);
		CellConstraints cellc = new CellConstraints();
		setLayout(new BorderLayout(0, 0));

		// The tab spans rows 2 to 4, giving 4+23+4 = 31px, of which it paints the top 25.
		b.add(new ReportsTabPainter(this), cellc.xywh(1, 2, 1, 3));
		// The separator spans all 14 columns of the 2px first row.
		b.add(new SectionSeparatorPanel(this), cellc.xywh(1, 1, 14, 1));

		JPanel p = b.getPanel();
		p.setBackground(UiColors.BACKGROUND);

		FormLayout fl = new FormLayout(
				"right:59dlu, 4dlu, 100dlu, 7dlu, right:p:grow", "");

		DefaultFormBuilder builder = new DefaultFormBuilder(fl);
		builder.border(Borders.DIALOG);

		this.sectionLabel = builder.append("Select Section", sectionCombo);

		this.setLayout(new BorderLayout());
		JPanel p2 = builder.getPanel();
		p2.setBackground(UiColors.BACKGROUND);

		this.add(p, BorderLayout.NORTH);
		this.add(p2);

		SectionComboListener sectionComboListener = new SectionComboListener(this);
		sectionCombo.addActionListener(sectionComboListener);
		
	}

	protected void refreshSections() {
		// Without a logged-in user, the combo is left as it is.
		if (UserSession.getCurrentUser () == null)
			return;
		
		if (!UserSession.isRoleTwo () && !UserSession.isRoleFour ()) {
			sectionCombo.setVisible(true);
			sectionLabel.setVisible (true);


			String[] arr = null;
			// Later checks overwrite earlier ones, so a user matching several roles gets the list
			// of the last one matched; for example, role six wins over three, which wins over zero
			// and one.
			if (UserSession.isRoleZero () || UserSession.isRoleOne () || UserSession.isRoleTwo ()) {
				arr = new String[]{ALL_SECTION,ACCOUNTING_SECTION,CASHFLOW_SECTION,CHECKS_SECTION,WORKORDER_SECTION,
						TENANT_SECTION,VENDOR_SECTION,LANDLORD_SECTION,BUILDING_SECTION,UNIT_SECTION,INVOICES_SECTION,
						RECEIPTS_SECTION,OTHER_SECTION};
			}

			if (UserSession.isRoleThree ()) {
				arr = new String[] {WORKORDER_SECTION};
			}

			if (UserSession.isRoleSix ()) {
				arr = new String[] {ACCOUNTING_SECTION};
			}
			
			if (UserSession.isRoleFour ()) {
				arr = new String[] {ALL_SECTION,ACCOUNTING_SECTION,CASHFLOW_SECTION,WORKORDER_SECTION, TENANT_SECTION,
						VENDOR_SECTION,BUILDING_SECTION,UNIT_SECTION,INVOICES_SECTION,
						RECEIPTS_SECTION,OTHER_SECTION};
			}


			// If no role matched, the section selector stays hidden and no section is selected.
			if (arr == null) {
				sectionCombo.setVisible(false);
				sectionLabel.setVisible (false);
				return;
			}

			ComboBoxUtils.setItems(sectionCombo, arr);
			// Setting the row count to the item count shows the whole list without scrolling, for
			// example 13 rows for the full list.
			sectionCombo.setMaximumRowCount (arr.length);

			// The host is told which section is now selected, so the view matches the new list.
			String key = this.toSectionKey (sectionCombo.getSelectedItem().toString());
			host.selectSection(key);
			
		}
		else {
			sectionCombo.setVisible(false);
			sectionLabel.setVisible (false);
		}
	}

	/**
	 * Maps each display name to a lowercase key, some of them singular such as "check", "invoice"
	 * and "receipt". Any other name yields "All".
	 */
	final String toSectionKey(String sectionName) {
		switch (sectionName) {
		case ALL_SECTION:			
			return "all";
		case ACCOUNTING_SECTION:
			return "accounting";
		case CASHFLOW_SECTION:
			return "cashflow";	
		case CHECKS_SECTION:
			return "check";
		case WORKORDER_SECTION:
			return "workorder";
		case TENANT_SECTION:
			return "tenant";
		case VENDOR_SECTION:
			return "vendor";
		case LANDLORD_SECTION:
			return "landlord";
		case BUILDING_SECTION:
			return "building";
		case UNIT_SECTION:
			return "unit";
		case INVOICES_SECTION:		
			return "invoice";
		case RECEIPTS_SECTION:
			return "receipt";
		case OTHER_SECTION:
			return "other";

		default:
			return "All";
		}

	}

}
