package com.selnovik;

import java.util.Comparator;

/**
 * Orders comments by date, oldest first, then by ID.
 */
public class CommentDateComparator implements Comparator<Comment> {

    @Override
    public int compare(Comment a, Comment b) {
        int r = byDate(a.getDate(), b.getDate());
        return r != 0 ? r : a.getID() - b.getID();
    }

    /** Unset dates sort first. */
    private static int byDate(org.joda.time.LocalDate x, org.joda.time.LocalDate y) {
        if (x == null) return y == null ? 0 : -1;
        if (y == null) return 1;
        return x.compareTo(y);
    }
}
