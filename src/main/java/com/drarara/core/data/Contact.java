/*
 * Serializable holder for a named contact with a title, a phone number and optional aliases. The
 * string fields start empty, while aliases stays null until setAliases is called, and the only
 * constructor requires the name, title and phone.
 */
package com.drarara.core.data;

import java.io.Serializable;

public class Contact implements Serializable {
    private String name = "";
    private String title = "";
    private String[] aliases;
    private String phone = "";

    public Contact(String name, String title, String phone) {
        this.name = name;
        this.title = title;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getAliases() {
        return aliases;
    }

    public void setAliases(String[] aliases) {
        this.aliases = aliases;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
