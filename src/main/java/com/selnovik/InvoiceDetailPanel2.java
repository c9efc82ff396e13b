/*
 * Form that edits one scheduled invoice: landlord and tenant choices, its line items, and the
 * repeat, start date and advance-notice settings. populate copies an invoice into the widgets, and
 * collectInvoice writes the widgets back into that same held invoice, so populate must run before
 * collectInvoice or getInvoice. One shared combo listener on all four combo boxes and a document
 * listener on the date field report edits to the owning tab. reloadChoices refills the selector
 * lists while keeping the current selections.
 */
package com.selnovik;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.util.Vector;

import javax.swing.JLabel;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InvoiceDetailPanel2 extends StyledFormPanel {
    private static Logger logger = LoggerFactory.getLogger(InvoiceDetailPanel2.class);
    private TenantComboBox tenantSelector = new TenantComboBox(true);
    private SortedFilterComboBox landlordSelector = new SortedFilterComboBox();
	private JLabel landlordLabel;
	private PaymentsTabPanel itemsPanel;
	private OptionComboBox repeatCombo = new OptionComboBox();
	private RowLimitComboBox noticeCombo = new RowLimitComboBox();
	private DatePickerField startingField;
	private ScheduledInvoice invoice;
	private InvoiceComboListener comboListener;
	private InvoiceTextListener documentListener;

	//---------------------------------------------------------------
	public InvoiceDetailPanel2(InvoiceEditTab parent, UiContext context) {
		super(2);
        itemsPanel = new PaymentsTabPanel(false, parent, context);
		startingField = new DatePickerField(context);

		landlordLabel = addLabeledField("Landlord", landlordSelector);

		nextLine();

		addLabeledLine("Tenant", tenantSelector);
		addSectionRow("Items",itemsPanel);
		nextLine();
		nextLine();
		nextLine();
		addLabeled("Repeat",repeatCombo);
		addLabeled("Starting",startingField);
		addLabeled("Advance Notice",noticeCombo);
		finishForm();

		documentListener = new InvoiceTextListener(parent);
        comboListener = new InvoiceComboListener(parent);
		
		tenantSelector.addActionListener(comboListener);
		landlordSelector.addActionListener(comboListener);

		startingField.getDocument().addDocumentListener(documentListener); 

		repeatCombo.addActionListener(comboListener);
		noticeCombo.addActionListener(comboListener);

		repeatCombo.setEditable(false);
		noticeCombo.setEditable(false);
	}

	//---------------------------------------------------------------
	@SneakyThrows
	public void reloadChoices() {
		// The previous state is saved and put back in the finally block, so a caller that had
		// already suppressed the listener stays suppressed and an exception cannot leave the
		// combos muted.
		int state = comboListener.getState();
		comboListener.setState(InvoiceComboListener.STATE_SUPPRESSED);

		try {
			// Selections are read by ID before the lists are refilled and reapplied by ID
			// afterwards, so a refill keeps the same tenant and landlord.
			int tenantId = tenantSelector.getSelectedId();
			int landlordId = landlordSelector.getSelectedId();

			// The landlord choice is shown only when isRoleZeroOrOne is true, but it is still
			// loaded and collected otherwise.
			landlordSelector.setVisible(UserSession.isRoleZeroOrOne());
			landlordLabel.setVisible(UserSession.isRoleZeroOrOne());

			tenantSelector.loadItems();
			landlordSelector.loadItems();

			tenantSelector.selectById(tenantId);
			landlordSelector.selectById(landlordId);
		} catch (DataException | WarningException | ConfigurationException error) {
			// Logged here and rethrown; @SneakyThrows lets these checked exceptions leave without
			// a throws clause.
			logger.error(error.getMessage(), error);
			throw error;
		} finally {
			comboListener.setState(state);
		}
	}

    //---------------------------------------------------------------
    public boolean isEditable() {
		return true;
	}

    //---------------------------------------------------------------
    public void populate(ScheduledInvoice invoice){
        this.invoice = invoice;

        // Listeners are not suppressed here, so setting the combos, the date and the selections
        // can mark the tab dirty; the edit tab clears the flag after each populate.
        repeatCombo.setSelectedIndex(invoice.getRepeatIndex());
        noticeCombo.setSelectedIndex(invoice.getNoticeIndex());
        startingField.setDate(invoice.getStartingDate());

        landlordSelector.setVisible(UserSession.isRoleZeroOrOne());
        landlordLabel.setVisible(UserSession.isRoleZeroOrOne());
        // Schedule settings of an already stored invoice can no longer be changed.
        if (invoice.getID() != -1) {
        	startingField.setEditingEnabled(false);
        	repeatCombo.setEnabled(false);
        	noticeCombo.setEnabled(false);
		} else {
        	startingField.setEditingEnabled(true);
        	repeatCombo.setEnabled(true);
        	noticeCombo.setEnabled(true);
		}

		tenantSelector.loadItems();
		tenantSelector.selectById(invoice.getTenantId());

		landlordSelector.loadItems();
		landlordSelector.selectById(invoice.getLandlordId());

        itemsPanel.setPayments(invoice.getInvoiceLines());
    }

    //---------------------------------------------------------------
    public ScheduledInvoice getInvoice() {
        // Returns the same object populate received, overwritten with the form's values.
        return collectInvoice();
    }

    //---------------------------------------------------------------
    protected boolean isInputValid() {
        // Repeat must be chosen and the start date set; advance notice is not checked, so a notice
        // index of -1 still passes.
        if (repeatCombo.getSelectedIndex() < 0)
            return false;
        if(DateUtils.isUnset(startingField.getDate()))
            return false;
        return true;
    }

    //---------------------------------------------------------------
    public ScheduledInvoice collectInvoice() {
        // Mutates the held invoice in place rather than building a new one, so every holder of
        // that reference sees the form values.
        invoice.setTenantId(tenantSelector.getSelectedId());
        invoice.setLandlordId(landlordSelector.getSelectedId());
        invoice.setPayments(copyItems(itemsPanel.getPayments()));
        invoice.setRepeatIndex(repeatCombo.getSelectedIndex());
        invoice.setNoticeIndex(noticeCombo.getSelectedIndex());
        invoice.setStartingDate(startingField.getDate());

        return invoice;
    }

    //---------------------------------------------------------------
    private Vector<InvoiceLineItem> copyItems(Vector<InvoiceLine> items) {
        // Each line becomes a new InvoiceLineItem carrying its status, ID, description, amount and
        // update version, so the invoice receives new objects rather than the panel's own lines.
        Vector result = new Vector<>();

        for(int i=0;i<items.size();i++){
            InvoiceLine line = items.elementAt(i);
            InvoiceLineItem copy = new InvoiceLineItem();
            copy.setDataStatus(line.getDataStatus());
            copy.setID(line.getID());
            copy.setDescription(line.getDescription());
            copy.setAmount(line.getAmount());
            copy.setUpdateVersionNumber(line.getUpdateVersionNumber());
            result.add(copy);
        }

        return result;
    }

    //---------------------------------------------------------------

}
