/*
 * Adjusts the landlord selector and the report names for role-four users, who only ever work with
 * their own landlord.
 */
package com.selnovik;

import javax.swing.JLabel;

public class LandlordReportNames {

	private static final String
			SUFFIX_ONE = " for one landlord", SUFFIX_ALL = " for a landlord";
	private static final int
			SUFFIX_ONE_LENGTH = SUFFIX_ONE.length (), SUFFIX_ALL_LENGTH
			= SUFFIX_ALL.length ();

	public static void updateLandlordSelection (SortedFilterComboBox landlordSelector,
			JLabel landlordLabel) {
		// The id is read before loadItems so the previous choice can be restored after the reload.
		final int selectedItem = landlordSelector.getSelectedId ();
		landlordSelector.loadItems ();

		final boolean roleFour = UserSession.isRoleFour ();
		if (roleFour)
			landlordSelector
					.selectById (UserSession.getCurrentUser ().getLandlordId ());
		else landlordSelector.selectById (selectedItem);

		landlordLabel.setVisible (!roleFour);
		landlordSelector.setVisible (!roleFour);
	}

	public static String stripLandlordSuffix (String reportName) {
		if (UserSession.isRoleFour () && !"Late rents".equals (reportName)) {
			// For role four, this strips the 17-character " for one landlord" or the 15-character
			// " for a landlord"; "List all invoices for one landlord" becomes "List all invoices".
			// Any other name except "Late rents" throws InvalidStateException, and a null name
			// throws NullPointerException.
			if (reportName.endsWith (SUFFIX_ONE))
				return reportName.substring (0, reportName.length ()
						- SUFFIX_ONE_LENGTH);
			else if (reportName.endsWith (SUFFIX_ALL))
				return reportName.substring (0, reportName.length ()
						- SUFFIX_ALL_LENGTH);
			throw new InvalidStateException ("130113224am",
					"Error retrieving report name for report: " + reportName);
		} else return reportName;

	}

}
