/*
 * Converts between the desktop's Client and the stored Landlord on every call. A Client argument
 * goes through toLandlord. A single result comes back through toClient, and a list comes back
 * through toClients. The class keeps no state of its own.
 */
package com.selnovik;

import java.util.List;
import java.util.Vector;

/**
 * Static landlord calls of GroupFacade. Each forwards to the LandlordRecordService call that does
 * the same job and converts between the desktop's Client and the stored Landlord.
 */
public class GroupDao {

    public static List<Client> getAll() {
        return toClients(LandlordRecordService.getAllRecords());
    }

    public static List<Client> findByStatus(String name) {
        return toClients(LandlordRecordService.findRecordsByStatus(name));
    }

    public static Client saveAt(Client source, int offset) {
        // The saved record the service returns is converted back, so the caller receives a new
        // Client rather than the one passed in.
        return toClient(LandlordRecordService.saveRecord(toLandlord(source), offset));
    }

    public static int getPrimaryId(int id) {
        return LandlordRecordService.getPrimaryRecordId(id);
    }

    public static Client[] findNotInBuilding(int id) {
        // The result keeps the service's order and length, and an empty array gives an empty
        // array.
        Landlord[] landlords = LandlordRecordService.getRecordsNotInBuilding(id);
        Client[] clients = new Client[landlords.length];
        for (int i = 0; i < landlords.length; i++) {
            clients[i] = toClient(landlords[i]);
        }
        return clients;
    }

    public static Vector<Client> findForBuilding(int id) {
        return toClients(LandlordRecordService.getRecordListForBuilding(id));
    }

    public static void remove(int primaryId) {
        LandlordRecordService.deleteRecord(primaryId);
    }

    public static Client findOne(int id, int newPrimaryId) {
        // A null record from the service comes back as a null Client through toClient.
        return toClient(LandlordRecordService.getRecordByPair(id, newPrimaryId));
    }

    public static void save(Client client) {
        LandlordRecordService.updateRecord(toLandlord(client));
    }

    public static Vector<Client> getList() {
        return toClients(LandlordRecordService.getRecordList());
    }

    public static boolean removeUnused(int id) {
        return LandlordRecordService.removeUnusedRecord(id);
    }

    public static boolean deleteUnchecked(int id) {
        return LandlordRecordService.deleteRecordUnchecked(id);
    }

    public static Client findPrimaryForTenant(int id) {
        return toClient(LandlordRecordService.getPrimaryRecordForTenant(id));
    }

    public static Client findById(int id) {
        return toClient(LandlordRecordService.findRecord(id));
    }

    /**
     * A new Vector is always built, so List-returning methods also hand back a Vector. Order is
     * kept, and null elements stay null.
     */
    private static Vector<Client> toClients(List<Landlord> landlords) {
        Vector<Client> clients = new Vector<Client>();
        for (Landlord l : landlords) {
            clients.add(toClient(l));
        }
        return clients;
    }

    /**
     * Null passes through as null, so finders that match nothing return null instead of throwing.
     */
    private static Client toClient(Landlord l) {
        if (l == null) {
            return null;
        }
        Client c = new Client();
        // Identity, status and update version number are copied first, so the converted object
        // still refers to the same stored record.
        c.setID(l.getID());
        c.setStatus(l.getStatus());
        c.setDataStatus(l.getDataStatus());
        c.setUpdateVersionNumber(l.getUpdateVersionNumber());
        c.setFirstName(l.getFirstName());
        c.setLastName(l.getLastName());
        c.setOrganization(l.getCompany());
        c.setEmail(l.getEmail());
        c.setPhone(l.getPhone());
        c.setAddress(l.getAddressLine());
        c.setFax(l.getCity());
        c.setTaxId(l.getState());
        c.setWebsite(l.getZip());
        c.setNotes(l.getNotes());
        return c;
    }

    /**
     * There is no null check, so a null Client throws a NullPointerException at getID in save and
     * saveAt.
     */
    private static Landlord toLandlord(Client c) {
        Landlord l = new Landlord();
        l.setID(c.getID());
        l.setStatus(c.getStatus());
        l.setDataStatus(c.getDataStatus());
        l.setUpdateVersionNumber(c.getUpdateVersionNumber());
        l.setFirstName(c.getFirstName());
        l.setLastName(c.getLastName());
        l.setCompany(c.getOrganization());
        l.setEmail(c.getEmail());
        l.setPhone(c.getPhone());
        l.setAddressLine(c.getAddress());
        l.setCity(c.getCity());
        l.setState(c.getState());
        l.setZip(c.getZip());
        l.setNotes(c.getNotes());
        return l;
    }
}
