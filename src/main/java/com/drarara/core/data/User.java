/*
 * Account record for an application user. It holds the login name, email, password, role, status,
 * lock and login flags, name parts, a default account id and a map of preferences keyed by name.
 * Role and the linked vendor or landlord id are the two core values. Many accessors with other
 * names, such as getType, getAccessLevel and getVendorID, read or write those same two fields, so
 * changing one changes what all of its aliases return. isEmpty depends only on the username.
 */
package com.drarara.core.data;

import com.selnovik.KeyValue;
import com.selnovik.TextUtils;

import java.util.HashMap;

public class User extends BaseRecord {
    public static final String DATE_FORMAT_PREFERENCE = "DateFormat";
    public static final String SHOW_TOOLTIP_PREFERENCE
            = "show.tooltip.user.preference";
    public static final String SESSION_TIMEOUT_PREFERENCE
            = "session.timeout.preference";
    public static final String ADMIN_ROLE = "Admin";
    public static final String PASSWORD_PREFERENCE = "password";

    /**
     * Role codes index ROLES. ROLE_INDEX_6 and ROLE_INDEX_7 have no entry there, so looking up
     * their names throws ArrayIndexOutOfBoundsException.
     */
    public static final int ROLE_ADMINISTRATOR = 0;
    public static final int ROLE_MANAGER = 1;
    public static final int ROLE_PERSONNEL = 2;
    public static final int ROLE_MAINTENANCE = 3;
    public static final int ROLE_LANDLORD = 4;
    public static final int ROLE_IT = 5;
    public static final int ROLE_INDEX_6 = 6;
    public static final int ROLE_INDEX_7 = 7;
    public static final String[] ROLES = {
            "Administrator",
            "Manager",
            "Personnel",
            "Maintenance",
            "Landlord",
            "IT"
    };

    /**
     * Indexed by STATUS_ACTIVE (0) and STATUS_INACTIVE (1).
     */
    public static final String[] STATUSES = {"Active","Inactive"};
    public static final int STATUS_ACTIVE =0;
    public static final int STATUS_INACTIVE = 1;


    private String username = "";
    private String email = "";
    private boolean showTooltips = false;
    /**
     * New users start as ROLE_PERSONNEL with STATUS_ACTIVE.
     */
    private int role = ROLE_PERSONNEL;
    private int status = STATUS_ACTIVE;
    private String dateFormat = "";
    /**
     * Kept as a string; nothing here parses or checks it.
     */
    private String sessionTimeout = "";
    private String password = "";
    private String fullName = "";
    private boolean locked = false;
    private int defaultAccountId = -1;
    private boolean loggedIn = false;

    /**
     * putPreference files each KeyValue under its own getKey(), but a map passed to setPreferences
     * is used exactly as given.
     */
    private HashMap<String, KeyValue> preferences = new HashMap<String, KeyValue>();

    public User() {

    }

    public User(String username, String email) {
        this.username = username;
        this.email = email;
    }

    /**
     * Keeps the caller's map by reference, and a null map makes every later preference call throw
     * NullPointerException.
     */
    public void setPreferences(HashMap<String, KeyValue> preferences) {
        this.preferences = preferences;
    }

    public KeyValue getPreference(String key) {
        return preferences.get(key);
    }

    /**
     * Any older entry under the same key is replaced, so the map holds at most one KeyValue per
     * key; a null kvp throws NullPointerException.
     */
    public void putPreference(KeyValue kvp) {
        if (preferences.containsKey(kvp.getKey())) {
            preferences.remove(kvp.getKey());
        }
        preferences.put(kvp.getKey(), kvp);
    }

    /**
     * Returns null both for a missing key and for a stored KeyValue whose getValue() is null, so
     * the result alone cannot tell the two cases apart.
     */
    public String getPreferenceValue(String preferenceKey) {
        KeyValue kvp = preferences.get(preferenceKey);
        if (kvp == null) {
            return null;
        }
        return kvp.getValue();
    }

    @Override
    public boolean isEmpty() {
        return TextUtils.isNullOrBlank(username);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setShowTooltips(boolean showTooltips) {
        this.showTooltips = showTooltips;
    }

    public boolean isShowTooltips() {
        return showTooltips;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role=role;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(String sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Relies on TextUtils for the test, while hasEmail trims and checks the length itself, so a
     * whitespace-only email counts as missing.
     */
    public boolean hasPassword() {
        return !TextUtils.isNullOrBlank(this.password);
    }

    public int getDefaultAccountId() {
        return defaultAccountId;
    }

    public void setDefaultAccountId(int defaultAccountId) {
        this.defaultAccountId = defaultAccountId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status=status;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * The vendor (maintenance users) or landlord (landlord users) this user's data is limited to,
     * or -1.
     */
    private int linkedDataId = -1;

    /** The user type is the role: ROLE_MAINTENANCE users see one vendor's data, ROLE_LANDLORD one landlord's. */
    public int getType() {
        return getRole();
    }

    /**
     * Writes the role, so every role alias (getRoleId, getAccessLevel, getSubscriptionType,
     * getUserType) changes with it.
     */
    public void setType(int type) {
        setRole(type);
    }

    public int getUserType() {
        return getRole();
    }

    public int getLinkedDataId() {
        return linkedDataId;
    }

    public void setLinkedDataId(int linkedDataId) {
        this.linkedDataId = linkedDataId;
    }

    /**
     * Each of these linked-id getters returns the same field, and setLinkedDataId is its only
     * setter.
     */
    public int getLinkedEntityId() {
        return linkedDataId;
    }

    public int getLinkedId() {
        return linkedDataId;
    }

    public int getEntityID() {
        return linkedDataId;
    }

    public int getVendorID() {
        return linkedDataId;
    }

    public int getLandlordID() {
        return linkedDataId;
    }

    public int getRoleId() {
        return getRole();
    }

    public int getVendorId() {
        return linkedDataId;
    }

    public int getLandlordId() {
        return linkedDataId;
    }

    /**
     * Keeps a preference just saved, replacing the one under the same key.
     */
    public void setPreference(KeyValue preference) {
        putPreference(preference);
    }

    public int getAccessLevel() {
        return getRole();
    }

    public int getSubscriptionType() {
        return getRole();
    }

    /**
     * Stored apart from fullName; setting the parts does not update fullName, and setting fullName
     * does not update the parts.
     */
    private String firstName = "";
    private String lastName = "";
    private String phoneNumber = "";

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Alias pair for phoneNumber, so setPhone and setPhoneNumber overwrite each other.
     */
    public String getPhone() {
        return phoneNumber;
    }

    public void setPhone(String phone) {
        this.phoneNumber = phone;
    }

    public boolean hasEmail() {
        // A null email gives false instead of throwing, because the null check runs before trim.
        return getEmail() != null && getEmail().trim().length() > 0;
    }
}
