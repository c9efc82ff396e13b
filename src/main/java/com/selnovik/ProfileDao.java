/*
 * Converts between the ExtraDetails records callers use and the Appliance entries that
 * AccountEntryOperations stores, with one mapping for each direction. Reads convert each returned
 * Appliance, and saveItems converts the whole vector before handing it to saveEntries in one call.
 * The generic fields pair up as label with type, description with make, code with model, altName
 * with year, category with cost, reference with comments, and sortOrder with unitId. saveItems and
 * toDetails must keep the same pairs, or a round trip moves values between fields.
 */
package com.selnovik;

import com.drarara.core.data.Appliance;
import com.drarara.core.data.ExtraDetails;

import java.util.Vector;

/**
 * Static DAO behind ProfileFacade: forwards to AccountEntryOperations (appliances) and copies
 * between ExtraDetails and Appliance field by field.
 */
public class ProfileDao {

    public static Vector<ExtraDetails> getItemsByGroup(int cloudId) {
        return toDetails(AccountEntryOperations.loadEntries(cloudId));
    }

    public static Vector<ExtraDetails> getAllItems() {
        return toDetails(AccountEntryOperations.loadAllEntries());
    }

    public static void saveItems(Vector<ExtraDetails> profiles) throws CodedException {
        // Every entry is converted before saveEntries runs, so a failure while converting saves
        // nothing.
        Vector<Appliance> entries = new Vector<Appliance>();
        for (ExtraDetails details : profiles) {
            Appliance appliance = new Appliance();
            // The ID, both statuses and the update version number are copied unchanged alongside
            // the mapped fields.
            appliance.setID(details.getID());
            appliance.setStatus(details.getStatus());
            appliance.setDataStatus(details.getDataStatus());
            appliance.setUpdateVersionNumber(details.getUpdateVersionNumber());
            appliance.setType(details.getLabel());
            appliance.setMake(details.getDescription());
            appliance.setModel(details.getCode());
            appliance.setYear(details.getAltName());
            appliance.setCost(details.getCategory());
            appliance.setComments(details.getReference());
            appliance.setUnitId(details.getSortOrder());
            entries.add(appliance);
        }
        AccountEntryOperations.saveEntries(entries);
    }

    public static void deleteItem(int id) throws CodedException {
        AccountEntryOperations.deleteEntry(id);
    }

    public static void deleteItemsByUnit(int id) throws CodedException {
        AccountEntryOperations.deleteByUnit(id);
    }

    public static ExtraDetails getItem(int id) {
        return toDetails(AccountEntryOperations.getEntry(id));
    }

    private static Vector<ExtraDetails> toDetails(Vector<Appliance> appliances) {
        // Keeps the order of the given vector, with one element for each appliance.
        Vector<ExtraDetails> list = new Vector<ExtraDetails>();
        for (Appliance appliance : appliances) {
            list.add(toDetails(appliance));
        }
        return list;
    }

    private static ExtraDetails toDetails(Appliance appliance) {
        // A null appliance, such as getEntry may return, gives null rather than an empty
        // ExtraDetails.
        if (appliance == null) {
            return null;
        }
        ExtraDetails details = new ExtraDetails();
        details.setID(appliance.getID());
        details.setStatus(appliance.getStatus());
        details.setDataStatus(appliance.getDataStatus());
        details.setUpdateVersionNumber(appliance.getUpdateVersionNumber());
        details.setLabel(appliance.getType());
        details.setDescription(appliance.getMake());
        details.setCode(appliance.getModel());
        details.setAltName(appliance.getYear());
        details.setCategory(appliance.getCost());
        details.setReference(appliance.getComments());
        details.setSortOrder(appliance.getUnitId());
        return details;
    }
}
