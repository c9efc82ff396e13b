/*
 * Edits one scheduled receipt held as RangeSettings in a two-column form. setReceipt copies a
 * record into the landlord, tenant, items, repeat, starting-date and notice fields, and
 * buildReceipt writes the fields back into that same record object. Combo box actions and edits to
 * the date text go to listeners built from the shared context. refreshFields rebuilds the tenant
 * and landlord lists while keeping their selections.
 */
package com.selnovik;

import java.util.Vector;

import javax.swing.JLabel;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.FormPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduledReceiptPanel extends FormPanel {
	private static Logger logger = LoggerFactory.getLogger(ScheduledReceiptPanel.class);

	private TenantComboBox tenantBox = new TenantComboBox(true);

	private LandlordComboBox landlordBox = new LandlordComboBox();
	private JLabel landlordLabel;

	private ItemsPanel itemsPanel;

	private RepeatComboBox repeatBox = new RepeatComboBox();
	private NoticeComboBox noticeBox = new NoticeComboBox();
	private DatePicker startingPicker;

	private RangeSettings receipt;

	private ReceiptActionListener actionListener;
	private ReceiptChangeListener documentListener;

	public ScheduledReceiptPanel(ScheduledReceiptContext context, UiContext uiContext) {
		super(2);

		itemsPanel = new ItemsPanel(false, context, uiContext);

		startingPicker = new DatePicker(uiContext);

		landlordLabel = addLabeledField("Landlord", landlordBox);

		addGap();

		addWideField("Tenant", tenantBox);
		addSpanningField("Items", itemsPanel);

		addGap();

		addGap();

		addGap();

		addField("Repeat", repeatBox);
		addField("Starting", startingPicker);

		addField("Advance Notice", noticeBox);

		finishLayout();

		documentListener = new ReceiptChangeListener(context);
		actionListener = new ReceiptActionListener(context);

		tenantBox.addActionListener(actionListener);
		landlordBox.addActionListener(actionListener);

		startingPicker.getDocument().addDocumentListener(documentListener);

		repeatBox.addActionListener(actionListener);
		noticeBox.addActionListener(actionListener);

		repeatBox.setEditable(false);
		noticeBox.setEditable(false);
	}

	public void refreshFields() throws DeletedRecordException, NotifyException, CodedException,
			ConnectionTimeoutException {
		// The action listener's state is set to 1 for the reload and restored in finally, so the
		// previous value returns even when a reload throws.
		int state = actionListener.getState();
		actionListener.setState(1);

		try {
			// Selected ids are read before the lists reload and set again after, so the same
			// tenant and landlord are selected once the lists are rebuilt.
			int selectedTenant = tenantBox.getSelectedId();
			int selectedLandlord = landlordBox.getSelectedId();

			landlordBox.setVisible(FeatureFlags.showLandlords());
			landlordLabel.setVisible(FeatureFlags.showLandlords());

			tenantBox.reload();
			landlordBox.reload();

			tenantBox.setSelectedId(selectedTenant);
			landlordBox.setSelectedId(selectedLandlord);

		} catch (DeletedRecordException ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		} catch (NotifyException | CodedException | ConnectionTimeoutException ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			actionListener.setState(state);
		}
	}

	public boolean isEditable() {
		return true;
	}

	public void setReceipt(RangeSettings r) {
		this.receipt = r;

		// Index equals count: a short count of 2 selects the third repeat entry, and buildReceipt
		// stores the index back as the count.
		repeatBox.setSelectedIndex(r.getShortCount());
		noticeBox.setSelectedIndex(r.getLongCount());

		startingPicker.setDate(r.getStartDate());

		landlordBox.setVisible(FeatureFlags.showLandlords());
		landlordLabel.setVisible(FeatureFlags.showLandlords());

		tenantBox.reload();
		tenantBox.setSelectedId(r.getTenantId());

		landlordBox.reload();
		landlordBox.setSelectedId(r.getLandlordId());

		itemsPanel.setItems(r.getItems());

		// An id of -1 marks an unsaved schedule; for a saved one the start date, repeat and notice
		// are locked, leaving landlord, tenant and items editable.
		if (r.getID() != -1) {
			startingPicker.setEditable(false);
			repeatBox.setEnabled(false);
			noticeBox.setEnabled(false);
		} else {
			startingPicker.setEditable(true);
			repeatBox.setEnabled(true);
			noticeBox.setEnabled(true);
		}
	}

	public RangeSettings getReceipt() {
		return buildReceipt();
	}

	/**
	 * Returns true if all the mandatory fields have been selected.
	 */
	protected boolean isInputValid() {
		// Only the repeat choice and the starting date are checked; a selected index of -1 means
		// no repeat is chosen.
		if (repeatBox.getSelectedIndex() < 0)
			return false;
		if (DateUtils.isUnset(startingPicker.getDate()))
			return false;
		return true;
	}

	/**
	 * Writes the form into the record stored by setReceipt and returns that same object, so
	 * setReceipt must have run first; getReceipt does the same.
	 */
	public RangeSettings buildReceipt() {
		receipt.setTenantId(tenantBox.getSelectedId());
		receipt.setLandlordId(landlordBox.getSelectedId());

		receipt.setItems(copyItems(itemsPanel.getItems()));

		receipt.setShortCount(repeatBox.getSelectedIndex());
		receipt.setLongCount(noticeBox.getSelectedIndex());

		receipt.setStartDate(startingPicker.getDate());

		return receipt;
	}

	/**
	 * Each entry is rebuilt as a DatedEntryWithRef with only status, id, title, note and version
	 * copied, so the record does not hold the panel's own entry objects.
	 */
	private Vector<DatedEntry> copyItems(Vector<DatedEntry> items) {
		Vector<DatedEntry> copy = new Vector<DatedEntry>();

		for (int i = 0; i < items.size(); i++) {
			DatedEntry orig = items.elementAt(i);

			DatedEntryWithRef entry = new DatedEntryWithRef();
			entry.setDataStatus(orig.getDataStatus());
			entry.setID(orig.getID());
			entry.setTitle(orig.getTitle());
			entry.setNote(orig.getNote());
			entry.setUpdateVersionNumber(orig.getUpdateVersionNumber());

			copy.add(entry);
		}

		return copy;
	}

}
