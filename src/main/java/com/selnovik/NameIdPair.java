/*
 * Package-private holder for an int id and a name, set once in the constructor.
 */
package com.selnovik;

class NameIdPair {

    private int id;
    private String name;

    public NameIdPair(int i, String n) {
        id = i;
        name = n;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
