package com.selnovik;

/**
 * A user preference (name and value) as the server side names it; the same thing as Link.
 */
public class Batch extends Link {

    public Batch() {
    }

    public Batch(String name) {
        setName(name);
    }
}
