/*
 * Shared layout and selection logic for the Outlook import and export panels. The constructor
 * builds a form with a header, a type label, the contact table and an action button, calling
 * abstract hooks that subclasses supply. Rows returned by loadRows keep their record at
 * DATA_COLUMN, and getSelectedData and getSelectedContacts read those records back for the
 * selected rows. Refreshes are skipped while SharedFlags.active is set.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public abstract class ContactTransferBase extends JPanel {
	static Logger log = LoggerFactory.getLogger(ContactTransferBase.class);

	// These are the combo box values
	protected static final String CONTACTS_TYPE = "Contacts";
	protected static final String TENANTS_TYPE = "Tenants";
	protected static final String VENDORS_TYPE = "Vendors";
	protected static final String LANDLORDS_TYPE = "Landlords";

	// The column containing the data
	protected static final int DATA_COLUMN = 2;

	// Combo box to select which type of contacts to view (Contacts, tenants, vendors, landlords)
	private String[] contactTypes = { CONTACTS_TYPE, TENANTS_TYPE, VENDORS_TYPE, LANDLORDS_TYPE };
	/**
	 * Initialized with the base fields, before the constructor body, so subclass hooks called
	 * during construction can already use getTypeCombo.
	 */
	private JComboBox<String> typeCombo = new JComboBox<String>(contactTypes);

	// The table and its model, which contains the data split by each column
	ContactTablePanel2 table;
	private UiContext parentWindow;

	protected JComboBox<String> getTypeCombo() {
		return typeCombo;
	}

	protected String getSelectedType() {
		return (String) getTypeCombo().getSelectedItem();
	}

	abstract public String getButtonText();

	abstract public JPanel createHeaderPanel();

	abstract public void configureButton(JButton button);

	abstract public void handleAction(ActionEvent e);

	/**
	 * Each row must hold its record object at DATA_COLUMN, since getDataAt reads it from there.
	 */
	abstract public Object[][] loadRows();

	/**
	 * Calls overridable hooks before the subclass's own field initializers have run, so those
	 * hooks may rely only on base state.
	 */
	@SuppressWarnings("unchecked")
	public ContactTransferBase(UiContext context) {
		parentWindow = context;
		// Columns 1 to 3 hold the header and table, column 5 the label or extra component and
		// column 7 the button; row 5 grows so the table takes spare height.
		FormLayout layout = new FormLayout(
				"right:max(20dlu;p), 4dlu, 400px, 4dlu, left:p, 4dlu, left:p, 4dlu",
				"p, 8dlu, top:p, 4dlu, fill:default:grow, 4dlu");

		StyledFormPanel panel = new StyledFormPanel(layout);
		ComboBoxUtils.setWidePrototype(typeCombo);
		typeCombo.addActionListener(new RefreshOnShowListener(this, context));

		PanelBuilder builder = new PanelBuilder(layout, panel);
		builder.setDefaultDialogBorder();
		CellConstraints cc = new CellConstraints();

		// Add data table
		table = new ContactTablePanel2(this, context);

		JPanel headerPanel = createHeaderPanel();
		headerPanel.setBackground(UiColors.BACKGROUND);
		JLabel labelTypeCombo = new JLabel(getLabelText());
		labelTypeCombo.setBackground(UiColors.BACKGROUND);

		builder.add(headerPanel, cc.xywh(1, 1, 3, 1));
		builder.add(labelTypeCombo, cc.xy(5, 1));
		builder.add(table, cc.xywh(1, 3, 3, 3));

		// Add the action button
		JButton exportToOutlook = new JButton(getButtonText());
		configureButton(exportToOutlook);
		JComponent extra = createExtraComponent();
		// A null extra component leaves its cell empty.
		if (extra != null)
		    builder.add(extra, cc.xy(5, 3));
		builder.add(exportToOutlook, cc.xy(7, 3));

		setLayout(new BorderLayout(0, 0));
		JPanel panel2 = builder.getPanel();
		panel2.setBackground(UiColors.BACKGROUND);
		add(panel2);

		exportToOutlook.addActionListener(new ActionButtonListener(this, context, true));
	}

	public void refresh() {
		// Reloads only while the panel is visible and the shared activity flag is clear.
		if (!SharedFlags.active && isVisible())
			table.refresh();
	}

	public JComponent createExtraComponent() {
		return null;
	}

	@SuppressWarnings("unchecked")
	public ContactTablePanel2 getTable() {
		return table;
	}

	/** Obtains the contact record behind the specified row. Note that the parameter is the model row. */
	public Object getDataAt(int row) {
		return getTable().getTable().getModel().getValueAt(row, DATA_COLUMN);
	}

	/**
	 * Each selected row's data must be a ContactData or the cast throws, so only panels whose rows
	 * hold ContactData can call this.
	 */
	public Vector<ContactData> getSelectedContacts() {
		int[] rows = table.getSelectedRows2();
		Vector<ContactData> contacts = new Vector<ContactData>();
		for (int i = 0; i < rows.length; i++)
			contacts.add((ContactData) getDataAt(rows[i]));

		return contacts;
	}

	public Vector<?> getSelectedData() {
		int[] rows = table.getSelectedRows2();
		Vector<Object> data = new Vector<Object>();
		for (int i = 0; i < rows.length; i++) {
			data.add(getDataAt(rows[i]));
		}

		return data;
	}

	@Override
	public void setVisible(boolean visible) {
		try {
			// Busy state is cleared first and the table reloaded before the panel becomes visible,
			// so it shows fresh rows; failures go to ExceptionHandler and the cursor is restored
			// regardless.
			UiUtil.clearBusy();
			if (visible && !SharedFlags.active)
				table.refresh();
			super.setVisible(visible);
		} catch (Exception x) {
			ExceptionHandler.handleException(x, parentWindow);
		} finally {
			UiUtil.restoreCursorIfIdle();
		}
	}

	public String getLabelText() {
		return "";
	}

	protected boolean shouldRefreshOnShow() {
		return false;
	}
}
