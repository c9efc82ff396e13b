package com.selnovik;

import com.drarara.core.data.ToDo;

import java.util.Comparator;

/**
 * Orders to-do items by due date, earliest first.
 */
public class ToDoDueDateComparator implements Comparator<ToDo> {
    public int compare(ToDo a, ToDo b) {
        return a.getDate().compareTo(b.getDate());
    }
}
