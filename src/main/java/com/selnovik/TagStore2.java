/*
 * Offers payee storage as tag calls by converting between Payee and ContactDetails; each public
 * method makes one PayeeService call and converts its input or result. toTag and toPayee copy the
 * same set of fields, with the payee type standing in as the tag's name. The class holds no state;
 * every call reads or writes through PayeeService.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Static tag calls of TagServiceImpl. Tags are the stored payees: each call forwards to the
 * PayeeService call that does the same job, the tag name being the payee type.
 */
public class TagStore2 {

    /**
     * The array is sized from the payees PayeeService returns, so no payees give an empty array.
     */
    public static ContactDetails[] getTagArray() {
        Payee[] payees = PayeeService.getAll();
        ContactDetails[] tags = new ContactDetails[payees.length];
        for (int i = 0; i < payees.length; i++) {
            tags[i] = toTag(payees[i]);
        }
        return tags;
    }

    public static Vector<ContactDetails> findTagsByName(String name) {
        return toTags(PayeeService.getByName(name));
    }

    public static Vector<String> getTagNames() {
        // Returned as PayeeService gives it, with no conversion.
        return PayeeService.getNames();
    }

    public static Vector<ContactDetails> getTags() {
        return toTags(PayeeService.getAllVector());
    }

    public static ContactDetails saveTag(ContactDetails tag) {
        // Converts the tag to a payee, saves it, and converts the payee that save returns, so the
        // ID and version in the result come from the stored record.
        return toTag(PayeeService.save(toPayee(tag)));
    }

    public static void removeTag(ContactDetails tag) {
        // Deletes the payee built from the tag, so the tag's ID is what identifies the record.
        PayeeService.delete(toPayee(tag));
    }

    public static ContactDetails getTag(int tagId) {
        Payee payee = PayeeService.getById(tagId);
        // A missing payee gives null instead of a converted empty tag.
        return payee == null ? null : toTag(payee);
    }

    /**
     * Declared as a raw Vector, though each element is a ContactDetails made by toTag.
     */
    public static Vector getTagsForTransaction(int transactionId) {
        return toTags(PayeeService.getRegistered(transactionId));
    }

    private static Vector<ContactDetails> toTags(Vector<?> payees) {
        Vector<ContactDetails> tags = new Vector<ContactDetails>();
        for (Object p : payees) {
            // Each element is cast to Payee; an element of any other type throws a
            // ClassCastException.
            tags.add(toTag((Payee) p));
        }
        return tags;
    }

    private static ContactDetails toTag(Payee p) {
        ContactDetails c = new ContactDetails();
        c.setID(p.getID());
        c.setStatus(p.getStatus());
        c.setDataStatus(p.getDataStatus());
        c.setUpdateVersionNumber(p.getUpdateVersionNumber());
        // The payee type becomes the tag's name.
        c.setName(p.getType());
        c.setFirstName(p.getFirstName());
        c.setLastName(p.getLastName());
        c.setCompanyName(p.getCompany());
        c.setEmail(p.getEmail());
        c.setPhone(p.getPhoneNumber());
        c.setMobile(p.getCellPhoneNumber());
        c.setAddress1(p.getAddress());
        c.setCity(p.getCity());
        c.setState(p.getState());
        c.setZip(p.getZip());
        c.setCountry(p.getCountry());
        return c;
    }

    private static Payee toPayee(ContactDetails c) {
        Payee p = new Payee();
        p.setID(c.getID());
        p.setStatus(c.getStatus());
        p.setDataStatus(c.getDataStatus());
        p.setUpdateVersionNumber(c.getUpdateVersionNumber());
        // The payee type is read back from getRecordName.
        p.setType(c.getRecordName());
        p.setFirstName(c.getFirstName());
        p.setLastName(c.getLastName());
        p.setCompany(c.getCompanyName());
        p.setEmail(c.getEmail());
        p.setPhoneNumber(c.getPhone());
        p.setCellPhoneNumber(c.getMobile());
        p.setAddress(c.getAddress1());
        p.setCity(c.getCity());
        p.setState(c.getState());
        p.setZip(c.getZip());
        p.setCountry(c.getCountry());
        return p;
    }
}
