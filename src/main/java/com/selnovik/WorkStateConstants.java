/*
 * Numbers work states from 0 for none through closed at 4.
 */
package com.selnovik;

public interface WorkStateConstants extends ConstantsBase {

    int STATE_NONE = 0;
    int STATE_NEW = 1;
    int STATE_OPEN = 2;
    int STATE_HOLD = 3;
    int STATE_CLOSED = 4;

}
