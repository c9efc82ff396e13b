/*
 * Form panel for editing one AccountingEntry through text fields, combos and a starting-date
 * picker. loadEntry copies an entry into the controls, readEntry writes the controls back into
 * that same entry object, and refreshFromStore reloads combo contents while keeping the current
 * selections. Change listeners report edits to the owning EntryFormComponent so it can mark itself
 * dirty. BuildingUnitComboListener and TenantComboListener call selectTenantFromUnit and
 * selectTenantUnit to fill one side of the tenant/unit pair from the other, reading the
 * package-private fields.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.accountdata.AccountingEntry;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EntryDetailsPanel extends StyledFormPanel {
	private static Logger log = LoggerFactory.getLogger(EntryDetailsPanel.class);
	/**
	 * Holds the entry's amount, shown under the Amount label; see loadEntry and readEntry.
	 */
	private DecimalField descriptionField = new DecimalField();
	/**
	 * Holds the entry's description, shown under the Description label.
	 */
	private PopupTextField amountField = new PopupTextField();
	private CategoryPanel accountPicker;
	TenantComboBox tenantCombo = new TenantComboBox( true );
	private VendorComboBox vendorField = new VendorComboBox();
	private AccountSelectorPanel accountCombo;
	BuildingUnitSelector2 buildingUnitPicker;
	private OptionComboBox repeatCombo = new OptionComboBox();
	private RowLimitComboBox noticeCombo = new RowLimitComboBox();
	private DatePickerField startingDatePicker;
	private PaymentTypePanel paymentTypeCombo;
	private AccountingEntry entry;
	private EntryChangeListener entryChangeListener;
	private TextChangeListener4 documentListener;
	/**
	 * Last items seen by TenantComboListener and BuildingUnitComboListener; loadEntry clears both
	 * to null.
	 */
	Object selectedTenant;
	Object selectedUnit;
	private BuildingUnitComboListener unitComboListener;
	private TenantComboListener tenantComboListener;
	/**
	 * Receives dirty notifications and is reset when a refreshed entry no longer exists.
	 */
	private EntryFormComponent owner;

	public EntryDetailsPanel(EntryFormComponent owner, UiContext ctx) {
		super(2);
		this.owner = owner;
		buildingUnitPicker = new BuildingUnitSelector2(ctx);
		accountPicker = new CategoryPanel(this,ctx);
		accountCombo = new AccountSelectorPanel(ctx);
		paymentTypeCombo = new PaymentTypePanel(ctx);
		startingDatePicker = new DatePickerField(ctx);
		addLabeledLine("Description",amountField);
		addLabeled("Amount",descriptionField);
		addBlankRow();
		addComboWithButton("Type of Payment",paymentTypeCombo.getTypeCombo(),paymentTypeCombo.getPickButton());
		nextLine();
		addCategory(accountPicker);
		addComboWithButton("Account",accountCombo.getAccountCombo(),accountCombo.getAddButton());
		addLabeledField("Vendor",vendorField);
		nextLine();
		addLabeledLine( "Tenant", tenantCombo);		
		addLabeledField("Building",buildingUnitPicker.getBuildingCombo());
		addLabeledField("Unit",buildingUnitPicker.getUnitCombo());
		nextLine();
		addLabeled("Repeat",repeatCombo);
		addLabeledComponent("Starting",startingDatePicker);
		addLabeled("Advance Notice",noticeCombo);
		finishPanel();
		// Typing in the amount, description or date field reports to the owner through this
		// listener.
		documentListener = new TextChangeListener4(owner);
		descriptionField.getDocument().addDocumentListener(documentListener);
		amountField.getDocument().addDocumentListener(documentListener);
		startingDatePicker.getDocument().addDocumentListener(documentListener);
		// A single listener instance is shared by every combo, so its duplicate check compares
		// across them.
		entryChangeListener = new EntryChangeListener(owner);
		accountPicker.getCategoryCombo().addActionListener(entryChangeListener);
		tenantCombo.addActionListener( entryChangeListener);
		vendorField.addActionListener( entryChangeListener);		
		accountCombo.addAccountListener( entryChangeListener );
		paymentTypeCombo.getTypeCombo().addActionListener(entryChangeListener);
		buildingUnitPicker.getBuildingCombo().addActionListener(entryChangeListener);
		buildingUnitPicker.getUnitCombo().addActionListener(entryChangeListener);
		repeatCombo.addActionListener(entryChangeListener);
		noticeCombo.addActionListener(entryChangeListener);
		// Attached to both the building and the unit combo, so a change in either can fill in the
		// tenant.
		unitComboListener = new BuildingUnitComboListener(this,ctx);
		buildingUnitPicker.getBuildingCombo().addActionListener(unitComboListener);
		buildingUnitPicker.getUnitCombo().addActionListener(unitComboListener);
		tenantComboListener = new TenantComboListener(this,ctx);
		tenantCombo.addActionListener(tenantComboListener);
        // Combos are selection-only; no typed values reach the listeners.
        accountPicker.getCategoryCombo().setEditable(false);
		tenantCombo.setEditable(false);
		vendorField.setEditable(false);
		buildingUnitPicker.getBuildingCombo().setEditable(false);
		buildingUnitPicker.getUnitCombo().setEditable(false);
		repeatCombo.setEditable(false);
		noticeCombo.setEditable(false);

	}

	public boolean hasValidSelection() {
	   // Valid only if BuildingSelectionValidator accepts the tenant id together with the selected
	   // building and unit.
	   if (!BuildingSelectionValidator.validateSelection(
	     tenantCombo.getSelectedId(),
	     buildingUnitPicker.getSelectedBuilding(), 
	     buildingUnitPicker.getSelectedUnit())) {
	    return false;
	   }
	   
	   return true;
	  }

	   public void refreshFromStore() {
	    // A hidden panel reloads nothing.
	    if (!isVisible()) {
	     return;
	    }
	    
	    int oldMode     = entryChangeListener.getMode();
	    // Reloading combos fires selection events; silent mode keeps them from marking the form
	    // dirty until the finally block restores the mode.
	    entryChangeListener.setMode(EntryChangeListener.MODE_SILENT);
	    
	    // remember ui state through refresh
	    int categoryId   = accountPicker.getSelectedId();
	    int tenantId     = tenantCombo.getSelectedId();
	    int vendorId     = vendorField.getSelectedId();
	    int accountId    = accountCombo.getSelectedAccountId();
	    int buildingId   = buildingUnitPicker.getSelectedBuildingId();
	    // getSelectedUnit must be non-null here, before the try.
	    int unitId       = buildingUnitPicker.getSelectedUnit().getID();
	    int typeId       = paymentTypeCombo.getSelectedId();
	    try {
	     // load entry from database and reinitialize it
	     if (entry.getID() != -1)
	      entry = ServiceLocator.injector().getInstance( AccountDataSource.class).getEntryById(entry.getID());
	     
	     // reload category
	     accountPicker.reloadCategories();
	     // Each combo is reloaded, then reselected by the id captured before the try, so the
	     // user's choice survives the new contents.
	     accountPicker.selectById(categoryId);

	     // reload tenants
	     tenantCombo.loadItems();
	     tenantCombo.selectById(tenantId);

	     // reload vendors
	     vendorField.loadItems();
	     vendorField.selectById(vendorId);

	     // reload accounts
	     accountCombo.loadAccounts();
	     accountCombo.selectAccountById(accountId);

	     paymentTypeCombo.reloadTypes();
	     paymentTypeCombo.selectTypeById( typeId );
	     // Building and unit are restored together so that the unit is chosen within the right
	     // building.
	     buildingUnitPicker.selectBuildingAndUnit(buildingId, unitId);

	    
	    } catch (NotFoundException ex) {
	     // An entry that no longer exists shows an error and resets the owner form instead of
	     // rethrowing; the finally block still restores the mode.
	     MessageDialogs.showNotFoundError(ex);
	     // reset panel
	     owner.resetForm();
	     return;
	    } catch (DataAccessException ex) {
	     // Other data errors are logged and rethrown to the caller.
	     log.error(ex.getMessage(), ex);
	     throw ex;
	    } catch (WarningException ex) {
	     log.error(ex.getMessage(), ex);
	     throw ex;
	    } catch (ConfigurationException ex) {
	     log.error(ex.getMessage(), ex);
	     throw ex;
	    } finally {
	     // Restores the previous mode rather than MODE_NORMAL, so a caller that was already silent
	     // stays silent.
	     entryChangeListener.setMode(oldMode);
	    }
	    
	   }

	public void loadEntry(AccountingEntry newEntry) {
		entry = newEntry;
		// Detaching these listeners stops programmatic selections from auto-linking tenant and
		// unit or marking the form dirty. The other combos keep entryChangeListener, so setData,
		// onNew and saveScheduled reset the clean state after this returns.
		tenantCombo.removeActionListener(tenantComboListener);
		tenantCombo.removeActionListener(entryChangeListener);
		buildingUnitPicker.getBuildingCombo().removeActionListener(unitComboListener);
		buildingUnitPicker.getUnitCombo().removeActionListener(unitComboListener);
		buildingUnitPicker.getBuildingCombo().removeActionListener(entryChangeListener);
		buildingUnitPicker.getUnitCombo().removeActionListener(entryChangeListener);
		// The amount goes into descriptionField and the description into amountField, the reverse
		// of readEntry.
		descriptionField.setText(entry.getAmount());
		amountField.setText(entry.getDescription());
		repeatCombo.setSelectedIndex(entry.getRepeatIndex());
		noticeCombo.setSelectedIndex(entry.getAdvanceNoticeIndex());
		startingDatePicker.setDate(entry.getStartDate());
		// A stored entry (id not -1) locks the start date, repeat and notice controls; a new entry
		// (id -1) leaves them editable.
		if (entry.getID() != -1) {
			startingDatePicker.setEditingEnabled(false);
			repeatCombo.setEnabled(false);
			noticeCombo.setEnabled(false);
		} else {
			startingDatePicker.setEditingEnabled(true);
			repeatCombo.setEnabled(true);
			noticeCombo.setEnabled(true);
		}
		
		// Clearing these means the first selection after loading is never treated as a duplicate
		// by the tenant or unit listener.
		selectedUnit = null;
		selectedTenant = null;
		try {
			// reload tenants
			tenantCombo.loadItems();
			tenantCombo.selectById(entry.getTenantId());
			// reload vendors
			vendorField.loadItems();
			vendorField.selectById(entry.getVendorId());
			// reload accounts
			accountCombo.loadAccounts();
			accountCombo.selectAccountById(entry.getAccountId());
			// reload category
			accountPicker.reloadCategories();
			accountPicker.selectById(entry.getCategoryId());			
			paymentTypeCombo.reloadTypes();
			paymentTypeCombo.selectTypeById( entry.getPaymentTypeId() );
			buildingUnitPicker.selectBuildingAndUnit(entry.getBuildingId(), entry.getUnitId());
		} catch (DataAccessException ex) {
			log.error(ex.getMessage(), ex);
			throw ex;
		} catch (WarningException ex) {
			log.error(ex.getMessage(), ex);
			throw ex;
		} catch (ConfigurationException ex) {
			log.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			// Listeners are reattached in finally, so they come back even when a reload exception
			// is rethrown.
			tenantCombo.addActionListener(tenantComboListener);
			tenantCombo.addActionListener(entryChangeListener);
			buildingUnitPicker.getBuildingCombo().addActionListener(unitComboListener);
			buildingUnitPicker.getUnitCombo().addActionListener(unitComboListener);
			buildingUnitPicker.getBuildingCombo().addActionListener(entryChangeListener);
			buildingUnitPicker.getUnitCombo().addActionListener(entryChangeListener);
		}
	}

	public AccountingEntry getEntry() {
		// Same as readEntry: it overwrites the held entry from the controls and returns that
		// instance.
		return readEntry();
	}
	protected boolean isFormComplete() {
		// A repeat index of -1 (nothing chosen) or an unset starting date makes the form
		// incomplete, and saveScheduled refuses to save.
		if (repeatCombo.getSelectedIndex() < 0) {
			return false;
		}
		if (DateUtils.isUnset(startingDatePicker.getDate())) {
			return false;
		}
		return true;
	}

	public AccountingEntry readEntry() {
	    // Writes into the entry passed to the last loadEntry, so loadEntry must have run first.
	    entry.setAmount(descriptionField.getText());
	    entry.setDescription(amountField.getText());
	    entry.setTenantId(tenantCombo.getSelectedId());
	    entry.setVendorId(vendorField.getSelectedId());
	    entry.setAccountId(accountCombo.getSelectedAccountId());
	    entry.setPaymentTypeId( paymentTypeCombo.getSelectedId() );
	    // The building combo must have a selected item, since its id is read directly.
	    Building building =  (Building)buildingUnitPicker.getBuildingCombo().getSelectedItem();
	    entry.setBuildingId(building.getID());	    
	    BuildingUnit unit = buildingUnitPicker.getSelectedUnit();
	    entry.setUnitId(unit.getID());
	    entry.setCategoryId(accountPicker.getSelectedId());
	    entry.setRepeatIndex(repeatCombo.getSelectedIndex());
	    entry.setAdvanceNoticeIndex(noticeCombo.getSelectedIndex());
	    
	    entry.setStartDate(startingDatePicker.getDate());
	    return entry;
	   }

	void selectTenantUnit() {
		Tenant tenant = tenantCombo.getSelectedTenant();
		// Tenant id -1 means no tenant, so no unit is looked up.
		if( tenant.getID() == -1 ) {
			return;
		}
		try {
			BuildingUnitRepository repository = ServiceLocator.injector().getInstance(BuildingUnitRepository.class);
			// A null unit leaves the building and unit selection unchanged.
			BuildingUnit unit = repository.getUnitById(tenant.getUnitId());
			if( unit != null ) {
				buildingUnitPicker.selectBuildingAndUnit(unit.getBuildingId(), unit.getID());
			}
		} catch (Exception ex) {
			// not an issue
		}		
	}

	void selectTenantFromUnit() {
		BuildingUnit unit = (BuildingUnit) buildingUnitPicker.getUnitCombo().getSelectedItem();
		// For a single-unit building the tenant is found by building and the unit combo is
		// ignored; otherwise a null unit or unit id -1 stops the lookup.
		if( buildingUnitPicker.getSelectedBuilding().isSingleUnit()) {
			TenantRepository repository = ServiceLocator.injector().getInstance( TenantRepository.class);
			Tenant tenant = repository.getTenantForBuilding(buildingUnitPicker.getSelectedBuilding());
			if( tenant == null) {
				return;
			}
			tenantCombo.selectById(tenant.getID());
		} else {
			if( unit == null || unit.getID() == -1 ) {
				return;
			}
			TenantRepository repository = ServiceLocator.injector().getInstance(TenantRepository.class);
			Tenant tenant = repository.getTenantByUnit(unit.getID());
			if( tenant == null) {
				return;
			}
			tenantCombo.selectById(tenant.getID());
		}
	}
	
}
