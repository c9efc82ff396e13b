package com.selnovik;

import javax.swing.JPanel;

import com.drarara.core.data.Tenant;
import com.drarara.ui.LandlordWindow;
import com.drarara.ui.UiContext;

/**
 * Main workarea for tenants. Contains two cards: the tenant list ("tenantList") and the tenant
 * entry ("tenantPanel"), which shows the residential or the commercial form by the tenant's type
 * above the tabs of the tenant's records.
 */
public class TenantWorkarea extends UiContext {
	public static final String LIST_CARD = "tenantList";
	public static final String ENTRY_CARD = "tenantPanel";

	private TenantListPanel listPanel;
	private TenantController tenantList = new TenantController(this) {
		@Override
		public void showData(Object data) {
			// The list's view opens the selected tenant in the entry, as the header's edit does.
			listPanel.viewItem();
		}
	};
	private TenantTabbedPanel entryPanel = new TenantTabbedPanel(this);
	private Tenant tenant;

	public TenantWorkarea(LandlordWindow parent) {
		super("tenant", parent);
		addCard(entryPanel, ENTRY_CARD);
		addCard(tenantList, LIST_CARD);
		showCard(LIST_CARD);
	}

	@Override
	public JPanel createLeftPanel() {
		listPanel = new TenantListPanel(this);
		return listPanel;
	}

	private static TenantRepository repository() {
		return ServiceLocator.getDefault().getInstance(TenantRepository.class);
	}

	private void showTenant(Tenant t) {
		tenant = t;
		entryPanel.setTenant(t);
	}

	/** Reads the tenant with all its records. */
	private static Tenant loadTenant(int id) {
		return repository().getTenantWithDetails(id, UserSession.getUserId());
	}

	/** Saves the tenant with all its records and returns the stored copy, read back. */
	private static Tenant storeTenant(Tenant t) {
		return repository().saveTenantWithDetails(t, UserSession.getUserId());
	}

	/** Loads all tenants into the list card. */
	public void showList() {
		tenantList.setTenants(repository().getTenantVector());
	}

	public void startNewTenant(boolean commercial) {
		Tenant t = new Tenant();
		t.setType(commercial ? Tenant.COMPANY_TYPE : Tenant.INDIVIDUAL_TYPE);
		showTenant(t);
	}

	/**
	 * Opens the tenant selected in the list; false when none is selected.
	 */
	public boolean showSelectedTenant() {
		Tenant selected = tenantList.getSelectedTenant();
		if (selected == null) {
			MessageDialogs.showError("You must first select which tenant to view", "No Tenant Selected");
			return false;
		}
		showCard(ENTRY_CARD);
		showTenant(loadTenant(selected.getID()));
		listPanel.setContextText(TenantListPanel.TENANT_ENTRY_TITLE);
		return true;
	}

	/** Saves the tenant in the entry and shows the stored copy. */
	public void saveTenant() {
		showTenant(storeTenant(entryPanel.collectTenant()));
	}

	public boolean canSave() {
		if (!hasName(entryPanel.collectTenant())) {
			MessageDialogs.showError("You must enter a name for the tenant.", "Missing Tenant Name");
			return false;
		}
		return true;
	}

	public boolean isTenantSelected() {
		return tenant != null && tenant.getID() != -1;
	}

	/** Converts the open tenant between residential and commercial and saves it. */
	public void convertTenant() {
		Tenant t = entryPanel.collectTenant();
		t.setType(t.isCommercial() ? Tenant.INDIVIDUAL_TYPE : Tenant.COMPANY_TYPE);
		showTenant(storeTenant(t));
	}

	public boolean hasTenantName() {
		return hasName(tenant);
	}

	private static boolean hasName(Tenant t) {
		return !TextUtils.isNullOrBlank(t.getDisplayName().replace(",", ""));
	}

	public void emailTenant() {
		if (getCurrentCard() == entryPanel) {
			if (TextUtils.isNullOrBlank(tenant.getEmail())) {
				MessageDialogs.showWarning("The tenant has no email address.", "No Email");
				return;
			}
			EmailSender.openEmailWindow(tenant.getEmail(), this);
		} else {
			Tenant selected = tenantList.getSelectedTenant();
			EmailSender.openEmailWindow(selected == null ? "" : selected.getEmail(), this);
		}
	}

	public void printTenant() {
		if (getCurrentCard() == entryPanel) {
			TenantReportPrinter.printTenantReport(tenant, this);
		} else {
			Tenant selected = tenantList.getSelectedTenant();
			if (selected == null) {
				MessageDialogs.showError("You must first select which tenant to print", "No Tenant Selected");
				return;
			}
			TenantReportPrinter.printTenantReport(loadTenant(selected.getID()), this);
		}
	}

	public boolean hasUnsavedChanges() {
		return listPanel.isDirty();
	}

	public void clearUnsavedChanges() {
		listPanel.markSaved();
	}

	/**
	 * A tab added, renewed or marked a record deleted: the tenant has unsaved edits.
	 */
	@Override
	public void reload() {
		if (getCurrentCard() == entryPanel) {
			markModified();
		}
	}

	@Override
	public void onEditingStarted() {
		listPanel.setEditingState();
	}

	@Override
	public void returnToList(boolean confirmLeave) {
		listPanel.setListState();
		listPanel.goToList(confirmLeave);
	}
}
