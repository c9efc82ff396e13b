/*
 * Works out and checks whose id a check drawn from an account entry is made out to. The payee type
 * in CheckData picks the source: a landlord, chosen through a second landlord option, the entry's
 * tenant, the entry's vendor, or a fixed -1. Unknown codes throw ValidationException.
 * validatePayeeSelection checks only the landlord case: it rejects entries without a building and,
 * for option 0, buildings without a primary landlord.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.sql.Connection;

public class PayeeCheck {
	
	public static int getPayeeOrPayerId(Connection con, AccountEntry entry, CheckData cd) throws ValidationException {
		int idOfRecipient;
		
		switch ( cd.getPayeeType() ) {
		
		case 1:

			// landlord chosen through the landlord option
			idOfRecipient = getLandlordOptionValue(con, entry, cd);
			break;
			
		case 2:
			// Type 2 needs no lookup and always yields -1.
			idOfRecipient = -1;
			break;
			
		case 3:
			// Example: type 3 on an entry whose tenant id is 42 returns 42.
			idOfRecipient = entry.getTenantId();
			break;
			
		case 4:
			idOfRecipient = entry.getVendorId();
			break;
			
		default:
			throw new ValidationException("Error retrieving the name of the Payee or Payer for the Check.", true);

		}
		
		return idOfRecipient;
	}
	
	private static int getLandlordOptionValue(Connection con, AccountEntry entry,CheckData cd) throws ValidationException {
		int idOfRecipient;
		switch(cd.getLandlordOption()) {
		case 0:
				// primary landlord of the entry's building
				idOfRecipient = LandlordDao.getPrimaryLandlordId(con, entry.getBuildingId());
			break;
		case 1:
			idOfRecipient = cd.getLandlordId();
			break;
		default:
			throw new ValidationException("Validation Error with the Landlord Option.", true);
		}

		return idOfRecipient;
	}
	
	public static void validatePayeeSelection(Connection con, AccountEntry entry, CheckData cd) throws ValidationException {
		
		if( cd.getPayeeType() != 1 ) {
			return;
		}
		
		// Building ids of -1 or below count as no building, so an id of 0 passes this check.
		if( entry.getBuildingId() <= -1 ) {
			throw new ValidationException("You cannot select this option because there is no assigned building for this entry.", true);
		}
		
		switch(cd.getLandlordOption()) {
		case 0:
			validateBuildingLandlord(con, entry, cd);
			break;
		case 1:
			assignBuildingLandlord(con, entry, cd);
			break;
		default :
			throw new ValidationException("Validation Error with the Landlord Option.", true);
		}
	}

	private static void validateBuildingLandlord(Connection con, AccountEntry entry, CheckData cd)
			throws ValidationException {
		if( LandlordDao.getPrimaryLandlordId(con, entry.getBuildingId()) == -1) {
			throw new ValidationException("You cannot select this option because there is no assigned landlord for this building.", true);
		}
	}

	private static void assignBuildingLandlord(Connection con, AccountEntry entry, CheckData cd) {
		LandlordDao.getLandlord(con, cd.getLandlordId());
	}
}
