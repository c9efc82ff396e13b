/*
 * Checks that a tenant id and a building or unit selection agree before the caller goes on,
 * returning true to proceed and false to go back. An id of -1 means nothing is selected.
 * validateSelection runs three checks in order and stops at the first false: a building without a
 * tenant, a tenant without a building, then whether the chosen tenant really belongs to the chosen
 * unit or building, looked up through TenantRepository. Each mismatch asks the user, and only a
 * dialog answer of 0 lets it pass.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuildingSelectionValidator {
    private static Logger log = LoggerFactory.getLogger(BuildingSelectionValidator.class);

    /**
     * currentBuilding must not be null, since the second check always reads its id; currentUnit is
     * read only when both the tenant and the building are set.
     */
    public static boolean validateSelection(int currentTenant, Building currentBuilding, BuildingUnit currentUnit) {
        if (!confirmNoTenant(currentTenant, currentBuilding)) {
            return false;
        }
        if (!confirmNoBuilding(currentTenant, currentBuilding)) {
            return false;
        }
        return confirmTenantAssociation(currentTenant, currentBuilding, currentUnit);
    }

    private static boolean confirmNoTenant(int currentTenant, Building currentBuilding) {
        if (currentTenant != -1) {
            return true;
        }
        // Only the building id is tested, so a unit chosen without a building does not bring up
        // this prompt.
        if (currentBuilding.getID() != -1) {
            return MessageDialogs.showConfirmWithCancel(
                    "You have selected a building and/or unit without selecting an associated tenant.\n"
                            + "Do you wish to continue or select a tenant ?", "Inconsistent Data Confirmation",
                    "Continue", "Select Tenant") == 0;
        }
        return true;
    }

    private static boolean confirmNoBuilding(int currentTenant, Building currentBuilding) {
        if (currentBuilding.getID() != -1) {
            return true;
        }
        if (currentTenant != -1) {
            return MessageDialogs.showConfirmWithCancel(
                    "You have selected a tenant without selecting an associated building and/or unit.\n"
                            + "Do you wish to continue or select a building and/or unit ?", "Inconsistent Data Confirmation",
                    "Continue", "Select Building") == 0;
        }
        return true;
    }

    private static boolean confirmTenantAssociation(int currentTenant, Building currentBuilding, BuildingUnit currentUnit) {
        if (currentTenant == -1) {
            return true;
        }
        if (currentBuilding.getID() == -1) {
            return true;
        }
        // With a unit chosen, the tenant recorded for that unit decides. For example, tenant 7
        // against unit 12 whose tenant is 9, or against a unit with no tenant, brings up the
        // prompt.
        if (currentUnit.getID() != -1) {
            Tenant tenant = ServiceLocator.getInjector().getInstance(TenantRepository.class).getTenantByUnit(
                    currentUnit.getID());
            if (tenant == null || tenant.getID() != currentTenant) {
                return MessageDialogs.showConfirmWithCancel(
                        "The tenant you have selected is not currently associated with this building and unit.\n"
                                + "Do you wish to continue ?", "Inconsistent Data Confirmation", "Yes", "No") == 0;
            }
            return true;
        }
        // Without a unit, membership in the whole building is checked instead.
        if (!ServiceLocator.getInjector().getInstance(TenantRepository.class).isTenantInBuilding(currentTenant,
                currentBuilding)) {
            return MessageDialogs.showConfirmWithCancel(
                    "The tenant you have selected is not currently associated with this building.\n"
                            + "Do you wish to continue ?", "Inconsistent Data Confirmation", "Yes", "No") == 0;
        }
        return true;
    }
}
