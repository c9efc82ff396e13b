/*
 * Ranks priority from 0 for none up to 4 for urgent.
 */
package com.selnovik;

public interface PriorityLevelConstants extends ConstantsBase {

    int LEVEL_NONE = 0;
    int LEVEL_LOW = 1;
    int LEVEL_MEDIUM = 2;
    int LEVEL_HIGH = 3;
    int LEVEL_URGENT = 4;

}
