/*
 * Holds one flag per tenant sub-report, which TenantReportPrinter checks before adding that
 * sub-report to the tenant report. A new instance starts with every flag true when
 * UserSession.isRoleZeroOrOne holds and with every flag false otherwise. For those other users the
 * printer skips the dialog and uses a fresh instance, so it adds no sub-report. The setters
 * overwrite a flag without any further check.
 */
package com.selnovik;

public class PrintOptions {
	private boolean includeContacts = true;
	private boolean includeEmployers = true;
	private boolean includeEvents = true;
	private boolean includeLeases = true;
	private boolean includeNotes = true;
	private boolean includeOccupants = true;
	private boolean includeReferences = true;
	private boolean includeVehicles = true;

	
	public PrintOptions() {
		// The early return keeps all eight defaults at true.
		if (UserSession.isRoleZeroOrOne()) {
			return;
		}
		
		includeContacts = false;
		includeEmployers = false;
		includeEvents = false;
		includeLeases = false;
		includeNotes = false;
		includeOccupants = false;
		includeReferences = false;
		includeVehicles = false;
	}
	public boolean getContacts() {
		return includeContacts;
	}

	public void setContacts(boolean contacts) {
		this.includeContacts = contacts;
	}
	public boolean getEmployers() {
		return includeEmployers;
	}

	public void setEmployers(boolean employers) {
		this.includeEmployers = employers;
	}
	public boolean getEvents() {
		return includeEvents;
	}

	public void setEvents(boolean events) {
		this.includeEvents = events;
	}
	public boolean getLeases() {
		return includeLeases;
	}

	public void setLeases(boolean leases) {
		this.includeLeases = leases;
	}
	public boolean getNotes() {
		return includeNotes;
	}

	public void setNotes(boolean notes) {
		this.includeNotes = notes;
	}
	public boolean getOccupants() {
		return includeOccupants;
	}

	public void setOccupants(boolean occupants) {
		this.includeOccupants = occupants;
	}
	public boolean getReferences() {
		return includeReferences;
	}

	public void setReferences(boolean references) {
		this.includeReferences = references;
	}
	public boolean getVehicles() {
		return includeVehicles;
	}

	public void setVehicles(boolean vehicles) {
		this.includeVehicles = vehicles;
	}

}
