/*
 * Lets the user choose which tenant sub-reports to print, with one check box per PrintOptions
 * flag. The boxes and the holding panel are made in createContentPanel, which has to have run
 * before the constructor body uses them. The constructor lays out a set of boxes that depends on
 * the tenant status code and preselects them from the given options. getOptions then reads the
 * boxes back into a new PrintOptions.
 */
package com.selnovik;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class PrintOptionsDialog extends ButtonDialog {
	private JCheckBox contactsBox;
	private JCheckBox employersBox;
	private JCheckBox eventsBox;
	private JCheckBox leasesBox;
	private JCheckBox notesBox;
	private JCheckBox occupantsBox;
	private JCheckBox referencesBox;
	private JCheckBox vehiclesBox;
	private JPanel panel;

	public PrintOptionsDialog(PrintOptions printOptions, int tenantStatusCode, UiContext owner) {
		super(null, owner);
		
		int complete = 270;
		int prospective = 220;
		// Code 0 shows two more rows, employers and occupants, so its dialog is 270 pixels tall
		// against 220 for any other code.
		int initialHeight = 0 == tenantStatusCode ? complete : prospective;
		
		
		// For example, code 0 where needsTallerDialogs holds gives 270 + 20 = 290, while code 1
		// without it gives 220.
		setSize(175, AppSettings.needsTallerDialogs() ? initialHeight + 20: initialHeight);
		setLocation(UiUtil.getCenteredFrameLocation());

		StyledFormPanel form = new StyledFormPanel(4);
		
		form.addWideComponent(contactsBox);
		form.nextLine();

		if (0 == tenantStatusCode) {
		form.addWideComponent(employersBox);
		form.nextLine();
		}
		
		form.addWideComponent(leasesBox);
		form.nextLine();
		
		form.addWideComponent(notesBox);
		form.nextLine();
		
		if (0 == tenantStatusCode) {
			form.addWideComponent(occupantsBox);
			form.nextLine();
		}
		
		form.addWideComponent(referencesBox);
		form.nextLine();
		
		form.addWideComponent(eventsBox);
		form.nextLine();
		
		form.addWideComponent(vehiclesBox);
		form.nextLine();
		
		applySelections(printOptions, tenantStatusCode);
		
		form.finish();
		panel.add(form);

	}

	@Override
	public String getSaveIconKey() {
		return "dialogs/ok";
	}

	private void applySelections(PrintOptions printOptions, int tenantStatusCode) {
		contactsBox.setSelected(printOptions.getContacts());
		employersBox.setSelected(printOptions.getEmployers());
		eventsBox.setSelected(printOptions.getEvents());
		leasesBox.setSelected(printOptions.getLeases());
		notesBox.setSelected(printOptions.getNotes());
		occupantsBox.setSelected(printOptions.getOccupants());
		referencesBox.setSelected(printOptions.getReferences());
		vehiclesBox.setSelected(printOptions.getVehicles());
		
		// Code 1 hides the employer and occupant boxes and forces them off, so getOptions reports
		// both as off. For codes other than 0 and 1 the hidden boxes keep the values from the
		// options.
		if (1 == tenantStatusCode) {
			employersBox.setSelected(false);
			occupantsBox.setSelected(false);
		}
	}

	@Override
	public String getDialogTitle() {
		return "Tenant Print Options";
	}

	@Override
	public JPanel createContentPanel(UiContext owner) {
		
		contactsBox = new JCheckBox("Include Contacts");
		
		employersBox = new JCheckBox("Include Employers");
		
		eventsBox = new JCheckBox("Include Events");
		
		leasesBox = new JCheckBox("Include Leases");
		
		notesBox = new JCheckBox("Include Notes");
		
		occupantsBox = new JCheckBox("Include Occupants");
		
		referencesBox = new JCheckBox("Include References");
		
		vehiclesBox = new JCheckBox("Include Vehicles");
		
		panel = new JPanel(); 
		panel.setLayout(new BorderLayout(0, 0));

		return panel;
	}

	public PrintOptions getOptions() {
		// The constructor may clear every flag for some roles, but each flag is overwritten below,
		// so the result depends only on the boxes.
		PrintOptions options = new PrintOptions();
		
		options.setContacts(contactsBox.isSelected());
		options.setEmployers(employersBox.isSelected());
		options.setEvents(eventsBox.isSelected());
		options.setLeases(leasesBox.isSelected());
		options.setNotes(notesBox.isSelected());
		options.setOccupants(occupantsBox.isSelected());
		options.setReferences(referencesBox.isSelected());
		options.setVehicles(vehiclesBox.isSelected());
		return options;
	}

}
