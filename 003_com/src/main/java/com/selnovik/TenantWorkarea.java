package com.selnovik;

import java.awt.CardLayout;

import javax.swing.JPanel;

import com.drarara.core.data.Tenant;
import com.drarara.ui.LandlordWindow;
import com.drarara.ui.UiContext;

/**
 * Main workarea for tenants. Contains two cards: the tenant list ("tenantList") and the tenant
 * entry ("tenantPanel"), which shows the residential or the commercial form by the tenant's type.
 */
public class TenantWorkarea extends UiContext {
	public static final String LIST_CARD = "tenantList";
	public static final String ENTRY_CARD = "tenantPanel";
	private static final String RESIDENTIAL = "residential";
	private static final String COMMERCIAL = "commercial";

	private TenantListPanel listPanel;
	private TenantController tenantList = new TenantController(this);
	private TenantForm2 residentialForm = new TenantForm2(this, TenantForm2.PERSON_TYPE);
	private TenantForm2 commercialForm = new TenantForm2(this, TenantForm2.COMPANY_TYPE);
	private CardLayout formLayout = new CardLayout();
	private JPanel entryPanel = new JPanel(formLayout);
	private TenantForm2 activeForm = residentialForm;
	private Tenant tenant;

	public TenantWorkarea(LandlordWindow parent) {
		super("tenant", parent);
		residentialForm.initialize(this);
		commercialForm.initialize(this);
		entryPanel.add(residentialForm, RESIDENTIAL);
		entryPanel.add(commercialForm, COMMERCIAL);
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
		activeForm = t.isCommercial() ? commercialForm : residentialForm;
		formLayout.show(entryPanel, t.isCommercial() ? COMMERCIAL : RESIDENTIAL);
		activeForm.setTenant(t);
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
		showTenant(repository().getTenantById(selected.getID()));
		listPanel.setContextText(TenantListPanel.TENANT_ENTRY_TITLE);
		return true;
	}

	/** Saves the tenant in the entry form and shows the stored copy. */
	public void reloadTenant() {
		showTenant(repository().updateTenant(activeForm.collectTenant()));
	}

	public boolean canSave() {
		if (!hasName(activeForm.collectTenant())) {
			MessageDialogs.showError("You must enter a name for the tenant.", "Missing Tenant Name");
			return false;
		}
		return true;
	}

	public boolean isTenantSelected() {
		return tenant != null && tenant.getID() != -1;
	}

	/** Converts the open tenant between residential and commercial and saves it. */
	public void saveTenant() {
		Tenant t = activeForm.collectTenant();
		t.setType(t.isCommercial() ? Tenant.INDIVIDUAL_TYPE : Tenant.COMPANY_TYPE);
		showTenant(repository().updateTenant(t));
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
			TenantReportPrinter.printTenantReport(repository().getTenantById(selected.getID()), this);
		}
	}

	public boolean hasUnsavedChanges() {
		return listPanel.isDirty();
	}

	public void clearUnsavedChanges() {
		listPanel.markSaved();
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
