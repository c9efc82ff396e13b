/*
 * Form for viewing and editing one AccountEntry. buildComponents builds and lays out the fields,
 * then wires listeners that derive the date discrepancy and the amount remaining, report changes
 * to the work area, track record status, and keep the tenant and the location in step.
 * setAccountingData loads an entry into the fields with those listeners muted or detached.
 * collectAccountingData copies the fields back into that same entry, and isValidEntry does this
 * before checking personnel visibility and the building selection. The tenant-to-location and
 * location-to-tenant syncs each act only while their target is empty, so one filling the other
 * does not set off the reverse sync.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JLabel;
import javax.swing.JTextField;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountingEntryPanel extends StyledFormPanel {
    private static Logger LOG = LoggerFactory.getLogger(AccountingEntryPanel.class);
    DatePickerField datePaidField;
    SpecialCodeField amountPaidField = new SpecialCodeField();

    private PopupTextField descriptionField = new PopupTextField();
    private CategoryPanel accountSelector;
    TenantComboBox tenantField = new TenantComboBox(true);
    private VendorComboBox vendorField = new VendorComboBox();
    private AccountSelectorPanel accountField;
    BuildingUnitSelector2 locationSelector;
    private TextAreaPanel commentsField = new TextAreaPanel();
    DecimalField amountDueField = new DecimalField();
    DatePickerField dateDueField;
    private PaymentTypePanel paymentTypeSelector;
    private JTextField dateDiscrepancyField = new JTextField();
    private JTextField amountRemainingField = new JTextField();
    /**
     * The entry that the fields load from and collect into; the status listeners hold it as their
     * records, and createNewEntry replaces it.
     */
    private AccountEntry accountingData = new AccountEntry();
    private UiContext workArea;
    private ComboRefreshListener workAreaListener;
    private RefreshDocumentListener documentWorkAreaListener;
    private TenantSelectListener tenantListener;
    private BuildingUnitListener buildingUnitListener;
    private PaymentTypeListener paymentTypeListener;
    private DaysBetweenUpdater dateListener;
    private DerivedTextUpdater amountListener;
    private DocumentStatusListener dataDocumentListener;
    private ComboStatusActionListener dataActionListener;
    private JLabel vendorLabel;

    public AccountingEntryPanel(UiContext inWorkArea) {
        // Columns form four groups, each a right-aligned label, a 4dlu gap, a 65dlu field, a 4dlu
        // gap, a 16px slot and a 7dlu gap; the first label column is at least 50dlu wide and the
        // others are 30dlu.
        super(new FormLayout(
                "right:max(50dlu;p), 4dlu, 65dlu, 4dlu, 16px, 7dlu, right:30dlu, 4dlu, 65dlu, 4dlu, 16px, 7dlu,"
                        + "right:30dlu, 4dlu, 65dlu, 4dlu, 16px, 7dlu," + "right:30dlu, 4dlu, 65dlu, 4dlu, 16px, 7dlu",
                ""), UiColors.BACKGROUND);

        buildComponents(inWorkArea);


    }

    private void buildComponents(UiContext inWorkArea) {
        locationSelector = new BuildingUnitSelector2(inWorkArea);
        accountSelector = new CategoryPanel(this, inWorkArea);
        accountField = new AccountSelectorPanel(inWorkArea);
        paymentTypeSelector = new PaymentTypePanel(inWorkArea);

        dateDueField = new DatePickerField(inWorkArea);
        datePaidField = new DatePickerField(inWorkArea);

        // Each derived-value updater takes two source fields and the read-only field it pairs them
        // with: paid and due dates with the discrepancy, paid and due amounts with the remaining
        // amount.
        dateListener = new DaysBetweenUpdater(datePaidField, dateDueField, dateDiscrepancyField);
        amountListener = new DerivedTextUpdater(amountPaidField, amountDueField, amountRemainingField);
        paymentTypeListener = new PaymentTypeListener(this, inWorkArea);

        // The two derived fields are read-only; the updaters and setAccountingData fill them.
        dateDiscrepancyField.setEditable(false);
        amountRemainingField.setEditable(false);

        // 4 is SwingConstants.RIGHT, so the three amount fields line up on the right.
        amountRemainingField.setHorizontalAlignment(4);
        amountDueField.setHorizontalAlignment(4);
        amountPaidField.setHorizontalAlignment(4);

        addLabeledComponent("Date Due/Owed", dateDueField);
        nextLine();
        addLabeledComponent("Date Paid", datePaidField);
        nextLine();
        addLabeled("Date Discrepancy", dateDiscrepancyField);
        nextLine();
        addLabeledLine("Description", descriptionField);
        addLabeled("Amount Due/Owed", amountDueField);
        nextLine();
        addLabeled("Amount Paid", amountPaidField);
        nextLine();
        addLabeled("Amount Remaining", amountRemainingField);
        nextLine();

        addComboWithButton("Account", accountField.getAccountCombo(), accountField.getAddButton());
        nextLine();
        addComboWithButton("Type of Payment", paymentTypeSelector.getTypeCombo(), paymentTypeSelector.getPickButton());
        nextLine();
        addCategory(accountSelector);
        nextLine();
        // vendorLabel is kept so that setVendorVisible can hide the label together with the field.
        vendorLabel = addLabeledField("Vendor", vendorField);
        nextLine();
        addLabeledLine("Tenant", tenantField);
        addLabeledField("Building", locationSelector.getBuildingCombo());
        addLabeledField("Unit", locationSelector.getUnitCombo());
        addGrowingSection("Comments", commentsField);

        finishPanel();
        // addListeners needs every field and selector built above, so it runs only after the whole
        // form is laid out.
        addListeners();

        // The focus listeners fill an empty paid amount or paid date from the matching due value.
        amountPaidField.addFocusListener(new AmountPaidFocusListener(this));
        datePaidField.getTextField().addFocusListener(new PaidDateFocusListener(this));

        // The derived updaters are attached here rather than in addListeners, and
        // setAccountingData neither mutes nor detaches them.
        amountPaidField.getDocument().addDocumentListener(amountListener);
        amountDueField.getDocument().addDocumentListener(amountListener);
        datePaidField.getDocument().addDocumentListener(dateListener);
        dateDueField.getDocument().addDocumentListener(dateListener);
        // Of the listeners attached here, only paymentTypeListener is detached and reattached by
        // setAccountingData.
        paymentTypeSelector.getTypeCombo().addActionListener(paymentTypeListener);
    }

    /**
     * Shows the vendor label and field only when UserSession.isRoleZeroOrOne holds; this runs on
     * every entry load.
     */
    private void setVendorVisible()
    {
        vendorLabel.setVisible(UserSession.isRoleZeroOrOne());
        vendorField.setVisible(UserSession.isRoleZeroOrOne());
    }

    /**
     * Attaches four groups of listeners: refresh listeners for the work area on text documents and
     * combos, status listeners bound to accountingData, and the two cross-sync listeners. Every
     * combo shares the same refresh and status listener instances, so a single setMode call mutes
     * a whole group.
     */
    private void addListeners() {
        // setWorkArea later hands its context to this listener and to workAreaListener.
        documentWorkAreaListener = new RefreshDocumentListener(workArea);

        datePaidField.getDocument().addDocumentListener(documentWorkAreaListener);
        dateDueField.getDocument().addDocumentListener(documentWorkAreaListener);
        amountPaidField.getDocument().addDocumentListener(documentWorkAreaListener);
        amountDueField.getDocument().addDocumentListener(documentWorkAreaListener);
        descriptionField.getDocument().addDocumentListener(documentWorkAreaListener);
        commentsField.getDocument().addDocumentListener(documentWorkAreaListener);

        workAreaListener = new ComboRefreshListener(workArea);

        tenantField.addActionListener(workAreaListener);

        vendorField.addActionListener(workAreaListener);

        paymentTypeSelector.getTypeCombo().addActionListener(workAreaListener);

        locationSelector.getBuildingCombo().addActionListener(workAreaListener);

        locationSelector.getUnitCombo().addActionListener(workAreaListener);

        accountSelector.getCategoryCombo().addActionListener(workAreaListener);

        accountField.addAccountListener(workAreaListener);

        // Bound to the current accountingData; setAccountingData calls setRecords so that it
        // follows a replaced entry.
        dataDocumentListener = new DocumentStatusListener(accountingData);

        datePaidField.getDocument().addDocumentListener(dataDocumentListener);
        dateDueField.getDocument().addDocumentListener(dataDocumentListener);
        amountPaidField.getDocument().addDocumentListener(dataDocumentListener);
        amountDueField.getDocument().addDocumentListener(dataDocumentListener);
        descriptionField.getDocument().addDocumentListener(dataDocumentListener);
        commentsField.getDocument().addDocumentListener(dataDocumentListener);

        dataActionListener = new ComboStatusActionListener(accountingData);

        tenantField.addActionListener(dataActionListener);
        vendorField.addActionListener(dataActionListener);
        paymentTypeSelector.getTypeCombo().addActionListener(dataActionListener);
        locationSelector.getBuildingCombo().addActionListener(dataActionListener);
        locationSelector.getUnitCombo().addActionListener(dataActionListener);
        accountSelector.getCategoryCombo().addActionListener(dataActionListener);
        accountField.addAccountListener(dataActionListener);

        // A building or unit change fills in the tenant when no tenant is chosen.
        tenantListener = new TenantSelectListener(this, workArea);
        locationSelector.getBuildingCombo().addActionListener(tenantListener);
        locationSelector.getUnitCombo().addActionListener(tenantListener);

        // A tenant change fills in the building and unit when no building is chosen.
        buildingUnitListener = new BuildingUnitListener(this, workArea);
        tenantField.addActionListener(buildingUnitListener);
    }

    /**
     * Stores the context and passes it to the document and combo refresh listeners.
     */
    public void setWorkArea(UiContext inWorkArea) {
        workArea = inWorkArea;
        documentWorkAreaListener.setPanel(workArea);
        workAreaListener.setPanel(workArea);
    }

    /**
     * Copies every field into the current accountingData in place, with no validation; IDs come
     * from each selector's current choice, and the amounts are kept as text.
     */
    public void collectAccountingData() {
        accountingData.setDatePaid(datePaidField.getDate());
        accountingData.setAmountPaid(amountPaidField.getText());
        accountingData.setDescription(descriptionField.getText());
        accountingData.setComments(commentsField.getText());

        accountingData.setTenantId(tenantField.getSelectedId());

        accountingData.setVendorId(vendorField.getSelectedId());

        // The building combo item is cast to Building, and the unit comes from the selector; getID
        // is called on both, so both must be present.
        Building building = (Building) locationSelector.getBuildingCombo().getSelectedItem();
        accountingData.setBuildingId(building.getID());
        BuildingUnit unit = locationSelector.getSelectedUnit();
        accountingData.setUnitId(unit.getID());


        accountingData.setCategoryId(accountSelector.getSelectedId());

        accountingData.setAccountId(accountField.getSelectedAccountId());

        accountingData.setAmountDue(amountDueField.getText());
        accountingData.setDateDue(dateDueField.getDate());

        accountingData.setPaymentTypeId(paymentTypeSelector.getSelectedId());
    }

    /**
     * Collects first, so the entry reflects the form whether or not it passes. A role-two user is
     * warned when the entry would be hidden from personnel, and the building and unit selection
     * must then pass BuildingSelectionValidator.
     */
    public boolean isValidEntry() {

        collectAccountingData();


        if ((UserSession.isRoleTwo()) && (!isVisibleToPersonnel())) {
            int response = MessageDialogs.showConfirmWithCancel(
                    "The accounting data as entered will not be visible for your User Type (Personnel).\nDo you wish to save anyways?",
                    "Data Not Visible for Personnel",
                    "Yes", "No");
            // Only Yes (0) continues to the location check. No, or closing the dialog, rejects.
            if (response != 0) {
                return false;
            }
        }
        if (!BuildingSelectionValidator.validateSelection(tenantField.getSelectedId(), locationSelector.getSelectedBuilding(), locationSelector.getSelectedUnit())) {
            return false;
        }
        return true;
    }

    /**
     * Hidden from personnel when the selected category is flagged hidden or the paid date is
     * unset; either one alone is enough.
     */
    private boolean isVisibleToPersonnel()
{
    if (accountSelector.getSelectedCategory().isHiddenFromPersonnel())
    {
        return false;
    }
    if (DateUtils.isUnset(datePaidField.getDate()))
    {
        return false;
    }
    return true;
}

    /**
     * Replaces the held entry with a blank one and loads it, which clears every field.
     */
    public void createNewEntry() {
        accountingData = new AccountEntry();
        setAccountingData(accountingData);
    }

    public AccountEntry getAccountingData() {
        return accountingData;
    }

    /**
     * SneakyThrows lets the checked exceptions rethrown from the catch below leave the method
     * without a throws clause.
     */
    @SneakyThrows
    public void setAccountingData(AccountEntry entry) {
        // Change tracking and the cross-field listeners stay muted while the entry is loaded
        documentWorkAreaListener.setMode(1);
        workAreaListener.setMode(1);
        dataDocumentListener.setMode(1);
        dataActionListener.setMode(1);
        // The sync and payment-type listeners are removed outright rather than muted, so the
        // programmatic combo selections below cannot pull in a tenant or a location.
        tenantField.removeActionListener(buildingUnitListener);
        locationSelector.getBuildingCombo().removeActionListener(tenantListener);
        locationSelector.getUnitCombo().removeActionListener(tenantListener);
        paymentTypeSelector.getTypeCombo().removeActionListener(paymentTypeListener);

        // Vendor visibility is applied again on each load, following the current user role.
        setVendorVisible();
        
        // Assigned before the fields are set, so the finally block binds the status listeners to
        // this entry even if loading fails.
        accountingData = entry;

        datePaidField.setDate(accountingData.getDatePaid());
        dateDueField.setDate(accountingData.getDateDue());

        amountDueField.setText(accountingData.getAmountDue());
        amountPaidField.setText(accountingData.getAmountPaid());
        descriptionField.setText(accountingData.getDescription());
        commentsField.setText(accountingData.getComment());
        // The stored discrepancy and remaining amount are written after the dates and amounts,
        // whose documents still carry the unmuted derived updaters.
        dateDiscrepancyField.setText(Integer.toString(accountingData.getDateDiscrepancy()));
        amountRemainingField.setText(accountingData.getAmountRemaining());

        try {
            // Each combo reloads its items before its stored ID is selected, so the selection is
            // made against the current list.
            UiUtil.clearBusy();
            tenantField.loadItems();

            vendorField.loadItems();
            tenantField.selectById(accountingData.getTenantId());

            vendorField.selectById(accountingData.getVendorId());

            paymentTypeSelector.reloadTypes();
            paymentTypeSelector.selectTypeById(accountingData.getPaymentTypeId());

            accountSelector.reloadCategories();
            accountSelector.selectById(accountingData.getCategoryId());

            accountField.loadAccounts();
            accountField.selectAccountById(accountingData.getAccountId());
            // Building and unit are selected together, after the tenant; because the tenant
            // listener is detached, this selection leaves the tenant as loaded.
            locationSelector.selectBuildingAndUnit(accountingData.getBuildingId(), accountingData.getUnitId());
        } catch (DataException | WarningException | ConfigurationException ex) {
            // The exception is logged and rethrown; the finally block still restores the
            // listeners.
            LOG.error(ex.getMessage(), ex);
            throw ex;

        } finally {
            // Runs on success and on failure: the status listeners are bound to the loaded entry,
            // every mode goes back to 0, the sync and payment-type listeners are reset and
            // reattached, and the cursor is restored.
            dataDocumentListener.setRecords(accountingData);
            dataActionListener.setRecords(accountingData);

            dataDocumentListener.setMode(0);
            dataActionListener.setMode(0);
            documentWorkAreaListener.setMode(0);
            workAreaListener.setMode(0);
            buildingUnitListener.reset();
            tenantListener.reset();
            paymentTypeListener.reset();
            tenantField.addActionListener(buildingUnitListener);
            locationSelector.getBuildingCombo().addActionListener(tenantListener);
            locationSelector.getUnitCombo().addActionListener(tenantListener);
            paymentTypeSelector.getTypeCombo().addActionListener(paymentTypeListener);
            UiUtil.restoreCursorIfIdle();
        }
    }

    /**
     * Loads a blank entry; the effect is the same as createNewEntry.
     */
    public void clearEntry() {
        setAccountingData(new AccountEntry());
    }

    /**
     * Fills building and unit from the selected tenant's unit. An ID of -1 means no tenant; a unit
     * that is not found, or any failed lookup, leaves the location unchanged. Example: a tenant
     * with unit 12 in building 3 selects building 3 and unit 12, and the tenant listener then sees
     * a chosen tenant and does nothing.
     */
    void syncUnitFromTenant() {
        Tenant tenant = tenantField.getSelectedTenant();
        if (tenant.getID() == -1) {
            return;
        }
        try {
            BuildingUnit unit = ServiceLocator.getInjector().getInstance(BuildingUnitService.class)
                    .getUnitById(tenant.getUnitId());
            if (unit == null) {
                return;
            }
            locationSelector.selectBuildingAndUnit(unit.getBuildingId(), unit.getID());
        } catch (Exception ignored) {
        }
    }

    void syncTenantFromUnit() {
        // For a single-unit building the tenant is taken from the building itself, so no unit
        // choice is needed.
        if (locationSelector.getSelectedBuilding().isSingleUnit()) {
            Tenant tenant = ServiceLocator.getInjector().getInstance(TenantRepository.class)
                    .getTenantForBuilding(locationSelector.getSelectedBuilding());
            if (tenant == null) {
                return;
            }
            tenantField.selectById(tenant.getID());
        } else {
            // A multi-unit building needs a real unit (-1 means none) before any tenant is looked
            // up.
            if (locationSelector.getSelectedUnit().getID() == -1) {
                return;
            }
            Tenant[] tenants = ServiceLocator.getInjector().getInstance(TenantRepository.class)
                    .getTenantsForBuilding(locationSelector.getSelectedUnit().getID());
            if (tenants == null || tenants.length == 0) {
                return;
            }
            // When several tenants are returned, the first one is selected.
            tenantField.selectById(tenants[0].getID());
        }
    }
}
