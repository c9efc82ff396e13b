/*
 * Form that edits one AccountEntry2: populate copies the entry into dates, amounts, description
 * and combos, and collectEntry writes them back into the same object. Choosing a building or unit
 * can fill in the tenant, and choosing a tenant can fill in building and unit, through two
 * listeners that read and update lastBuilding and lastUnit. populate detaches those listeners
 * while it sets values and reattaches them afterwards, so loading never triggers these lookups.
 * reloadChoices refreshes every list while keeping the current selections.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JLabel;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EntryDetailsPanel2 extends StyledFormPanel
{
	private final static Logger log = LoggerFactory.getLogger(EntryDetailsPanel2.class);

	private DatePickerField dateDue;

	private DatePickerField datePaid;

	private DecimalField amountDueField = new DecimalField();

	private SpecialCodeField amountPaidField = new SpecialCodeField();

	private PopupTextField descriptionField = new PopupTextField();

	private CategoryPanel typeField;

	TenantComboBox tenantCombo = new TenantComboBox(true);

	private VendorComboBox vendorField = new VendorComboBox();

	private AccountSelectorPanel accountCombo;

	BuildingUnitSelector2 propertyPanel;

	private PaymentTypePanel paymentTypePanel;

	private AccountEntry2 entry;

	/**
	 * Hold the item from the most recent listener event; populate clears them so the first event
	 * after loading always counts as a change.
	 */
	Object lastUnit;

	Object lastBuilding;

	private BuildingSelectionListener2 buildingListener;

	private UnitSelectionListener2 unitListener;

	private JLabel vendorLabel;

	public EntryDetailsPanel2(AccountingEntryFormPanel panel3, UiContext ui)
	{
		super(2);
		this.propertyPanel = new BuildingUnitSelector2(ui);

		this.typeField = new CategoryPanel(this, ui);
		accountCombo = new AccountSelectorPanel(ui);
		this.paymentTypePanel = new PaymentTypePanel(ui);
		dateDue = new DatePickerField(ui);
		this.datePaid = new DatePickerField(ui);

		addLabeledComponent("Date Due", dateDue);
		addLabeledComponent("Date Paid", datePaid);

		nextLine();

		addLabeledLine("Description", descriptionField);

		addLabeled("Amount Due", amountDueField);

		addLabeled("Amount Paid", amountPaidField);

		addComboWithButton("Type of Payment", paymentTypePanel.getTypeCombo(), paymentTypePanel.getPickButton());

		addCategory(this.typeField);

		addComboWithButton("Account", accountCombo.getAccountCombo(), accountCombo.getAddButton());
		vendorLabel = addLabeledField("Vendor", vendorField);

		nextLine();
		addLabeledLine("Tenant", tenantCombo);

		addLabeledField("Building", propertyPanel.getBuildingCombo());

		addLabeledField("Unit", propertyPanel.getUnitCombo());

		finishPanel();

		// Combos are made non-editable after finishPanel, so only listed items can be chosen.
		this.typeField.getCategoryCombo().setEditable(false);
		tenantCombo.setEditable(false);
		vendorField.setEditable(false);
		propertyPanel.getBuildingCombo().setEditable(false);
		propertyPanel.getUnitCombo().setEditable(false);
		// One building listener serves both the building and unit combos, while the unit listener
		// watches the tenant combo.
		this.buildingListener = new BuildingSelectionListener2(this, ui);
		this.propertyPanel.getBuildingCombo().addActionListener(buildingListener);
		this.propertyPanel.getUnitCombo().addActionListener(buildingListener);
		this.unitListener = new UnitSelectionListener2(this, ui);
		this.tenantCombo.addActionListener(unitListener);
	}

	@SneakyThrows
	public void populate(AccountEntry2 entry)
	{
		this.entry = entry;
		// Listeners come off before any value is set, so loading selections fires no automatic
		// tenant or unit lookup.
		tenantCombo.removeActionListener(unitListener);
		propertyPanel.getBuildingCombo().removeActionListener(buildingListener);
		propertyPanel.getUnitCombo().removeActionListener(buildingListener);
		// Vendor label and field are shown only when UserSession.isRoleZeroOrOne() is true.
		vendorLabel.setVisible(UserSession.isRoleZeroOrOne());
		vendorField.setVisible(UserSession.isRoleZeroOrOne());
		this.dateDue.setDate(entry.getDateDue());

		this.datePaid.setDate(entry.getDatePaid());
		amountDueField.setText(entry.getAmountDue());
		this.amountPaidField.setText(entry.getAmountPaid());
		this.descriptionField.setText(entry.getDescription());
		this.lastBuilding = null;
		this.lastUnit = null;

		try
		{
			tenantCombo.loadItems();
			tenantCombo.selectById(entry.getTenantId());
			vendorField.loadItems();
			vendorField.selectById(entry.getVendorId());
			accountCombo.loadAccounts();
			accountCombo.selectAccountById(entry.getAccountId());
			typeField.reloadCategories();
			typeField.selectById(entry.getCategoryId());
			this.paymentTypePanel.reloadTypes();
			this.paymentTypePanel.selectTypeById(entry.getPaymentTypeId());

			// Building and unit are selected last, after all lists are loaded.
			this.propertyPanel.selectBuildingAndUnit(entry.getBuildingId(), entry.getUnitId());
		}
		catch (DataException | WarningException | ConfigurationException e1) {
			log.error(e1.getMessage(), e1);
			throw e1;
		}
		finally
		{
			// Runs on success and on failure, so the form never stays without its listeners.
			this.tenantCombo.addActionListener(unitListener);
			this.propertyPanel.getBuildingCombo().addActionListener(buildingListener);
			this.propertyPanel.getUnitCombo().addActionListener(buildingListener);
		}
	}

	public void reloadChoices()
	{
		// A hidden form is skipped and keeps its old lists until the next call.
		if(!isVisible()) {
			return;
		}
		// Every id is read before any list reloads and reapplied afterwards, so current choices
		// survive the reload; unlike populate, the listeners stay attached.
		int tenantId = this.tenantCombo.getSelectedId();
		int vendorId = this.vendorField.getSelectedId();
		int accountId = this.accountCombo.getSelectedAccountId();
		int categoryId = this.typeField.getSelectedId();
		int buildingId = propertyPanel.getSelectedBuildingId();
		int unitId = propertyPanel.getSelectedUnit().getID();
		int paymentTypeId = paymentTypePanel.getSelectedId();
		tenantCombo.loadItems();
		vendorField.loadItems();
		accountCombo.loadAccounts();
		typeField.reloadCategories();
		paymentTypePanel.reloadTypes();
		propertyPanel.selectBuildingAndUnit(buildingId, unitId);
		tenantCombo.selectById(tenantId);
		vendorField.selectById(vendorId);
		accountCombo.selectAccountById(accountId);
		typeField.selectById(categoryId);
		paymentTypePanel.selectTypeById(paymentTypeId);
	}

	public boolean hasValidSelection()
	{
		// Validation rests only on tenant, building and unit; the other fields are not checked
		// here.
		return BuildingSelectionValidator.validateSelection(tenantCombo.getSelectedId(), this.propertyPanel.getSelectedBuilding(),
				this.propertyPanel.getSelectedUnit());
	}

	public AccountEntry2 readEntry()
	{
		return collectEntry();
	}

	public AccountEntry2 collectEntry()
	{
		// Requires populate to have run, since it fills the entry object passed there and returns
		// that same instance.
		entry.setDateDue(dateDue.getDate());
		entry.setDatePaid(datePaid.getDate());

		entry.setDescription(this.descriptionField.getText());
		entry.setAmountPaid(this.amountPaidField.getText());
		entry.setAmountDue(this.amountDueField.getText());
		entry.setTenantId(this.tenantCombo.getSelectedId());
		entry.setVendorId(this.vendorField.getSelectedId());
		entry.setAccountId(this.accountCombo.getSelectedAccountId());
		entry.setPaymentTypeId(this.paymentTypePanel.getSelectedId());
		// Building comes from the combo's selected item and unit from getSelectedUnit; both must
		// be non-null here.
		Building building = (Building) propertyPanel.getBuildingCombo()
			.getSelectedItem();
		entry.setBuildingId(building.getID());
		BuildingUnit unit = this.propertyPanel.getSelectedUnit();
		entry.setUnitId(unit.getID());
		entry.setCategoryId(this.typeField.getSelectedId());
		return entry;

	}

	void selectUnitForTenant()
	{
		Tenant selectedItem = tenantCombo.getSelectedTenant();
		// -1 marks no tenant; nothing is looked up then.
		if(selectedItem.getID() == -1) {
			return;
		}
		try
		{
			BuildingUnitRepository repository = ServiceLocator.getInjector().getInstance(BuildingUnitRepository.class);
			// The tenant's unit is looked up so its building and the unit can be selected
			// together.
			BuildingUnit unit = repository.getUnitById(selectedItem.getUnitId());
			if(unit != null) {
				this.propertyPanel.selectBuildingAndUnit(unit.getBuildingId(), unit.getID());
			}
		} catch(Exception e) {
			// just leave selection unchanged
		}
	}

	void selectTenantForUnit()
	{
		BuildingUnit unit = (BuildingUnit) this.propertyPanel.getUnitCombo()
			.getSelectedItem();
		// A single-unit building is matched by building regardless of the unit combo; otherwise a
		// unit with an id other than -1 is needed. No match leaves the tenant unchanged.
		if(this.propertyPanel.getSelectedBuilding()
			.isSingleUnit()) {
			TenantRepository repository = ServiceLocator.getInjector().getInstance(TenantRepository.class);
			Tenant tenant = repository.getTenantForBuilding(this.propertyPanel.getSelectedBuilding());
			if(tenant == null) {
				return;
			}
			tenantCombo.selectById(tenant.getID());

		} else if(unit != null && unit.getID() != -1) {
			TenantRepository repository = ServiceLocator.getInjector().getInstance(TenantRepository.class);
			Tenant tenant = repository.getTenantByUnit(unit.getID());
			if(tenant == null) {
				return;
			}
			tenantCombo.selectById(tenant.getID());
		}
	}
}
