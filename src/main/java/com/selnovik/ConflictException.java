/*
 * Coded exception for conflicting edits, built only through protected constructors; both pass the
 * same code string and a caller-chosen kind.
 */
package com.selnovik;

public class ConflictException extends CodedException {

    /**
     * These equal CodedException's KIND_ZERO and KIND_ONE and are passed as the kind.
     */
    public static final int KIND_UPDATED = 0;
    public static final int KIND_DELETED = 1;
    int kind2 = KIND_UPDATED;
    private boolean flag = false;
    
    protected ConflictException(int kind, String message) {
        super("0709120957pm", kind, message);
    }

    protected ConflictException(int kind, String message, boolean flag) {
        super("0709120957pm", kind, message);
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
    
}
