package com.selnovik;

import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JPanel;

import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.TabbedContentPanel;

/**
 * The tenant entry: the residential or commercial form on top and the tenant's records in tabs
 * below. All of them work on the one tenant set through setTenant.
 */
public class TenantTabbedPanel extends TabbedContentPanel {
	private static final String RESIDENTIAL = "residential";
	private static final String COMMERCIAL = "commercial";

	// Assigned in createTopPanel, which runs inside the super constructor, so these fields must
	// keep no initializer.
	private TenantForm2 residentialForm;
	private TenantForm2 commercialForm;
	private CardLayout formLayout;
	private JPanel formPanel;
	private TenantForm2 activeForm;

	private LeaseTab leasesPanel;
	private TenantNotesTab occupantsPanel;
	private VehiclesTab vehiclesPanel;
	private EventsTab eventsPanel;
	private ItemWorkArea contactsPanel;
	private ItemWorkArea referencesPanel;
	private CommentPanelController notesPanel;

	public TenantTabbedPanel(TenantWorkarea workArea) {
		super(workArea);
		residentialForm.initialize(workArea);
		commercialForm.initialize(workArea);
		leasesPanel = new LeaseTab(workArea);
		occupantsPanel = new TenantNotesTab(workArea);
		vehiclesPanel = new VehiclesTab(workArea);
		eventsPanel = new EventsTab(workArea);
		contactsPanel = new ItemWorkArea(workArea);
		referencesPanel = new ItemWorkArea(workArea);
		notesPanel = new CommentPanelController(workArea);

		addTab("Leases", leasesPanel);
		addTab("Occupants", occupantsPanel);
		addTab("Vehicles", vehiclesPanel);
		addTab("Events", eventsPanel);
		addTab("Contacts", contactsPanel);
		addTab("References", referencesPanel);
		addTab("Notes", notesPanel);
	}

	@Override
	public JPanel createTopPanel(UiContext workArea) {
		residentialForm = new TenantForm2(workArea, TenantForm2.PERSON_TYPE);
		commercialForm = new TenantForm2(workArea, TenantForm2.COMPANY_TYPE);
		formLayout = new CardLayout();
		formPanel = new JPanel(formLayout);
		formPanel.add(residentialForm, RESIDENTIAL);
		formPanel.add(commercialForm, COMMERCIAL);
		activeForm = residentialForm;
		return formPanel;
	}

	@Override
	public Component getDefaultComponent() {
		return leasesPanel;
	}

	/**
	 * Shows the tenant in the form of its type and hands it, and its lists, to every tab.
	 */
	public void setTenant(Tenant tenant) {
		activeForm = tenant.isCommercial() ? commercialForm : residentialForm;
		formLayout.show(formPanel, tenant.isCommercial() ? COMMERCIAL : RESIDENTIAL);
		activeForm.setTenant(tenant);

		leasesPanel.showTenant(tenant);
		occupantsPanel.showTenant(tenant);
		vehiclesPanel.showTenant(tenant);
		eventsPanel.showTenant(tenant);
		contactsPanel.setTemplates(tenant.getContacts());
		contactsPanel.showTenant(tenant);
		referencesPanel.setTemplates(tenant.getReferences());
		referencesPanel.showTenant(tenant);
		notesPanel.setData(tenant);
	}

	/**
	 * Copies the form and the record open in each tab into the tenant and returns it; null before
	 * setTenant.
	 */
	public Tenant collectTenant() {
		leasesPanel.refreshData();
		occupantsPanel.refreshData();
		vehiclesPanel.refreshData();
		eventsPanel.refreshData();
		contactsPanel.refreshData();
		referencesPanel.refreshData();
		notesPanel.refreshData();
		return activeForm.collectTenant();
	}
}
