/*
 * Declares read access to a phone, an email and a postal address split into street, city, state
 * and zip.
 */
package com.selnovik;

/**
 * Contact information accessors.
 */
public interface Contactable {
    public String getPhone();

    public String getEmail();

    public String getStreet();

    public String getCity();

    public String getState();

    public String getZip();
}
