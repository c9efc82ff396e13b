/*
 * Maps user operations onto group-50 requests sent through ServerConnection.sendRequest, one
 * blocking request per call, and casts the reply data to User, Vector or int[] or reads it as a
 * boolean. save, findByName, delete, remove, clear, getIdsFor, exists, isDuplicate, count and
 * getCurrent have no logic of their own. Each one forwards to another method here, so it shares
 * that method's request or its exception. The class keeps no state apart from the static logger.
 */
package com.selnovik;

import java.util.Vector;

import com.drarara.core.data.User;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Only operations 0 to 6 of group 50 reach the server. Every other method always throws
 * InvalidStateException, so callers must not rely on them. As WorkorderRepository it serves the
 * Management screen's users through the same requests.
 */
public class UserRemoteService implements LedgerStore, WorkorderRepository {

    private static Logger log = LoggerFactory.getLogger(UserRemoteService.class);

    /**
     * Operation 0 sends the user as the "user" property. save forwards here, so both return the
     * User object in the server's reply.
     */
    @Override
    public User addEntry(User user) {
        PropertyBag request = new PropertyBag(50, 0);
        request.setProperty("user", user);

        TaskResult result = ServerConnection.sendRequest(request);
        return (User)result.getData();
    }

    /**
     * findByName forwards here, so both send operation 1 with the same two properties.
     */
    @Override
    public User getEntryByKey(String userLogin, String password) {
       PropertyBag request = new PropertyBag(50, 1);
        // Login and password are sent as given, as named properties.
        request.setProperty("username", userLogin);
        request.setProperty("password", password);

        TaskResult result = ServerConnection.sendRequest(request);
        return (User)result.getData();
    }

    /**
     * This method and the others that throw here do so before any request is built, so nothing
     * reaches the server.
     */
    @Override
    public User getEntry(int id) {
        throw new InvalidStateException("0721120409pm - Should never be called");
    }

    @Override
    public Vector<User> getEntries(int pageNumber, int pageSize, int accountId) {
        throw new InvalidStateException("0721120413pm - Should never be called");
    }

    @Override
    public void deleteEntry(int id) {
        throw new InvalidStateException("0721120412pm - Should never be called");
    }

    @Override
    public boolean matchesEntry(String userLogin, String password) {
        throw new InvalidStateException("0721120410pm - Should never be called");
    }

    @Override
    public User getCurrentEntry() {
        throw new InvalidStateException("0731120732pm - Should never be called");
    }

    @Override
    public boolean isEmpty() {
        throw new InvalidStateException("0611120526pm - Should never be called");
    }

    /**
     * Operation 2 sends the same property names as operation 1, and isDuplicate returns this
     * result unchanged.
     */
    @Override
    public boolean isValidActiveLogin(String userLogin, String password) {
        PropertyBag request = new PropertyBag(50, 2);
        request.setProperty("username", userLogin);
        request.setProperty("password", password);

        TaskResult result = ServerConnection.sendRequest(request);


        // Expects a boolean payload from the server.
        return result.getBooleanData();
    }

    @Override
    public int getCount() {
        throw new InvalidStateException("0911121050pm - Should never be called");
    }

    @Override
    public Vector<String> getNames() {
        throw new InvalidStateException("2001130243am - Should never be called");
    }

    /**
     * delete forwards here.
     */
    @Override
    public void setLedgerId(int registrationId) {
        // registrationId is sent as the request argument, and no result is read.
        PropertyBag request = new PropertyBag(50, 3, registrationId);

        ServerConnection.sendRequest(request);

    }

    /**
     * Operation 4 carries no argument or properties and reads no result. clear forwards here.
     */
    @Override
    public void clearLedger() {
        PropertyBag request = new PropertyBag(50, 4);

        ServerConnection.sendRequest(request);
    }

    /**
     * Operation 7 takes status as the request argument. getIdsFor passes its type value through to
     * here unchanged.
     */
    @Override
    public int[] getEntryIds(int status) {
        PropertyBag request = new PropertyBag(50, 7, status);

        TaskResult result = ServerConnection.sendRequest(request);

        return (int[])result.getData();
    }

    @Override
    public User save(User user) {
        return addEntry(user);
    }

    /**
     * Operation 5 takes the id as the request argument instead of a named property.
     */
    @Override
    public User getById(int id) {
        TaskResult result = ServerConnection.sendRequest(new PropertyBag(50, 5, id));
        return (User)result.getData();
    }

    /**
     * Operation 6 sends the three filters as named properties. The unchecked cast checks only that
     * the reply is a Vector, not its elements.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Vector<User> getByRange(int connectionFilter, int statusFilter, int typeFilter) {
        PropertyBag request = new PropertyBag(50, 6);
        request.setProperty("connectionFilter", connectionFilter);
        request.setProperty("statusFilter", statusFilter);
        request.setProperty("typeFilter", typeFilter);

        TaskResult result = ServerConnection.sendRequest(request);
        return (Vector<User>)result.getData();
    }

    /**
     * Operation 3 deletes the user on the server.
     */
    @Override
    public void delete(int id) {
        setLedgerId(id);
    }

    /**
     * deleteEntry always throws InvalidStateException, so remove always throws it too.
     */
    @Override
    public void remove(int id) {
        deleteEntry(id);
    }

    @Override
    public void clear() {
        clearLedger();
    }

    @Override
    public int[] getIdsFor(int type) {
        return getEntryIds(type);
    }

    @Override
    public User findByName(String userLogin, String password) {
        return getEntryByKey(userLogin, password);
    }

    @Override
    public boolean exists(String userLogin, String password) {
        return !isValidActiveLogin(userLogin, password);
    }

    @Override
    public boolean isDuplicate(String userLogin, String password) {
        return isValidActiveLogin(userLogin, password);
    }

    /**
     * getCount always throws, so count never returns.
     */
    @Override
    public int count() {
        return getCount();
    }

    /**
     * getCurrentEntry always throws, so getCurrent never returns a User.
     */
    @Override
    public User getCurrent() {
        return getCurrentEntry();
    }

}
