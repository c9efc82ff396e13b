/*
 * Gives sort modes, from 0 for unsorted to 3 for by date.
 */
package com.selnovik;

public interface SortOrderConstants extends ConstantsBase {

    int SORT_NONE = 0;
    int SORT_ASC = 1;
    int SORT_DESC = 2;
    int SORT_BY_DATE = 3;

}
