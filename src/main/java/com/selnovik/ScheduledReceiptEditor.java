package com.selnovik;

import java.util.Vector;

import javax.swing.JLabel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

/**
 * User interface for creating and editing a scheduled receipt.
 */
public class ScheduledReceiptEditor extends StyledFormPanel {

   private static Logger logger = LoggerFactory.getLogger(ScheduledReceiptEditor.class);

   /** The tenant selection combo box. */
   private TenantComboBox tenantSelector = new TenantComboBox(true);

   /** The landlord selection combo box. */
   private SortedFilterComboBox landlordSelector = new SortedFilterComboBox();
	
	/** The landlord selection field label. */
	private JLabel landlordLabel;
	
   /** The receipt item list. */
   private PaymentsPanel itemsTable;

   /** The repeat selection combo box. */
   private OptionComboBox repeatSelector = new OptionComboBox();
	
	/* The advance notice selection combo box. */
	private RowLimitComboBox advanceNoticeSelector = new RowLimitComboBox();

   /** The starting date field. */
   private DatePickerField startDateField;

   /** The currently active scheduled receipt. */
   private ScheduledReceipt currentEntry;
   
   /** A listener to prevent unnecessary steps while scheduled item is loading data. */
	private ChartTypeComboListener editGuard;
   
   /** Listens for changes to the start date field. */
	private TextChangeListener tenantListener;

   /**
    * Builds a two-column form. The guard listener is attached to every combo box and the text
    * listener to the start date document, and both are created from the same edit panel.
    */
   public ScheduledReceiptEditor(ReceiptEditPanel editPanel, UiContext context) {
      super(2);
      itemsTable = new PaymentsPanel(false, editPanel, context);
      startDateField = new DatePickerField(context);
		landlordLabel = addLabeledField("Landlord", landlordSelector);
      nextLine();
      addLabeledLine("Tenant", tenantSelector);
		addSectionRow("Items", itemsTable);
      nextLine();
      nextLine();
      nextLine();
      addLabeled("Repeat", repeatSelector);
      addLabeledComponent("Starting", startDateField);
		addLabeled("Advance Notice", advanceNoticeSelector);
	   finishForm();
		
		// listeners
		tenantListener = new TextChangeListener(editPanel);
		editGuard = new ChartTypeComboListener(editPanel);
		tenantSelector.addActionListener(editGuard);
		landlordSelector.addActionListener(editGuard);
		startDateField.getDocument().addDocumentListener(tenantListener);
		repeatSelector.addActionListener(editGuard);
		advanceNoticeSelector.addActionListener(editGuard);
		
		// Repeat and advance notice accept only choices from their lists, never typed text.
		repeatSelector.setEditable(false);
		advanceNoticeSelector.setEditable(false);
   }

   public void reloadChoices() {

		// The previous guard state is saved so the finally block can put it back even when loading
		// throws.
		int oldGuardState = editGuard.getChartType();
		// guard state while the selectors reload
		editGuard.setChartType(ChartTypeComboListener.BAR);

		try {
			// The selected ids are read before loadItems rebuilds the lists, so the same tenant
			// and landlord can be selected again afterwards.
			int selectedTenantId = tenantSelector.getSelectedId();
			int selectedLandlordId = landlordSelector.getSelectedId();
			
			// The landlord field and its label are shown only for roles zero and one, and are
			// always toggled together.
			landlordSelector.setVisible(UserSession.isRoleZeroOrOne());
			landlordLabel.setVisible(UserSession.isRoleZeroOrOne());
			tenantSelector.loadItems();
			landlordSelector.loadItems();
			
			tenantSelector.selectById(selectedTenantId);
			landlordSelector.selectById(selectedLandlordId);
			
		} catch (NotFoundException e) {
			logger.error(e.getMessage(), e);
			// These errors are only logged here and then rethrown, so the caller decides how to
			// report them.
			throw e;
		} catch (WarningException | DataException | ConfigurationException e) {
			logger.error(e.getMessage(), e);
			throw e;
		} finally {
			editGuard.setChartType(oldGuardState);
		}
   }
	
   /**
    * This never blocks saving; field checks happen in validateInput.
    */
   public boolean canSave() {
      return true;
   }

	/** 
	 * Fills the scheduled receipt entry user interface with the
	 * specified data for editing.
	 * @param entry the data to bind to the data source.
	 */
   public void loadEntry(ScheduledReceipt entry) {
      // The entry is kept so that updateEntry writes the form values back into this same object.
      // Until this method runs, currentEntry is null.
      currentEntry = entry;
      // The stored repeat and advance notice values are used directly as list positions, so they
      // must be valid indexes in each combo box.
      repeatSelector.setSelectedIndex(entry.getRepeat());
		advanceNoticeSelector.setSelectedIndex(entry.getAdvanceNotice());
      startDateField.setDate(entry.getStartDate());
		
		landlordSelector.setVisible(UserSession.isRoleZeroOrOne());		
		landlordLabel.setVisible(UserSession.isRoleZeroOrOne());
		
		// Each list is reloaded before selecting by id, so the entry's tenant and landlord are
		// present in it.
		tenantSelector.loadItems();
      tenantSelector.selectById(entry.getTenantId());
		
		landlordSelector.loadItems();
		landlordSelector.selectById(entry.getLandlordId());

		itemsTable.setPayments(entry.getReceiptItems());
	
		// An ID of -1 marks an entry that has not been saved yet. Only such an entry may have its
		// start date, repeat and advance notice changed.
		if (entry.getID() != -1) {
			startDateField.setEditingEnabled(false);
			repeatSelector.setEnabled(false);
			advanceNoticeSelector.setEnabled(false);
		} else {
			startDateField.setEditingEnabled(true);
			repeatSelector.setEnabled(true);
			advanceNoticeSelector.setEnabled(true);
		}
   }

   /**
    * Returns the updated scheduled receipt entry.
	 * @return the updated scheduled receipt.
    */
   public ScheduledReceipt getEntry() {
      // Each call copies the form into currentEntry, so it changes that object and needs loadEntry
      // to have run first.
      return updateEntry();
   }

   /**
    * Tenant, landlord and items are not checked. Only a missing repeat choice (index -1) or a
    * blank start date fails.
    */
   protected boolean validateInput() {
      // make sure repeat option is selected
      if (repeatSelector.getSelectedIndex() < 0) {
         return false;
      }
      // make sure start date is specified
      if (DateUtils.isUnset(startDateField.getDate())) {
         return false;
      }
      return true;
   }

   /**
    * Applies the editable fields to the current entry.
	 * @return The updated scheduled recept.
    */
   public ScheduledReceipt updateEntry() {
      currentEntry.setTenantId(tenantSelector.getSelectedId());
		currentEntry.setLandlordId(landlordSelector.getSelectedId());
      currentEntry.setItems(copyLines(itemsTable.getPayments()));
      // Repeat and advance notice are stored as list positions, which are the same numbers
      // loadEntry selects back.
      currentEntry.setRepeat(repeatSelector.getSelectedIndex());
		currentEntry.setAdvanceNotice(advanceNoticeSelector.getSelectedIndex());
      currentEntry.setStartDate(startDateField.getDate());
      return currentEntry;
   }

	/**
	 * Copies item lines to a new vector.
	 * @param lines the source to copy.
	 * @return the new list.
	 */
	private Vector<ScheduledReceiptPayment> copyLines(Vector<ReceiptItem> lines) {
		// Each ReceiptItem becomes a new ScheduledReceiptPayment that keeps only its status, ID,
		// amount, description and update version. An empty list gives an empty result.
		Vector result = new Vector();
		for  (int i=0; i < lines.size(); i++) {
			ReceiptItem item = (ReceiptItem) lines.elementAt(i);
			ScheduledReceiptPayment line = new ScheduledReceiptPayment();
			line.setDataStatus(item.getDataStatus());
			line.setID(item.getID());
			line.setAmount(item.getAmount());
			line.setDescription(item.getDescription());
			line.setUpdateVersionNumber(item.getUpdateVersionNumber());
			result.add(line);
		}
		return result;
	}
}
