/*
 * Data exception that carries an integer kind next to its message, with three predefined kind
 * values. Constructors that take no kind leave it at KIND_ZERO, and the constructors that take a
 * code string pass it up to DataException.
 */
package com.selnovik;

public class CodedException extends DataException {

    public static final int KIND_ZERO = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    /**
     * Only the constructors and the protected setKind change this, so subclasses can adjust it
     * after construction.
     */
    private int kind = KIND_ZERO;
    public static final String ERROR_CODE_A = "1012130956pm";
    public static final String ERROR_CODE_B = "1703140529pm";

    public CodedException(String message) {
        super(message);
    }

    public CodedException(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    public CodedException(String code, String message) {
        super(code, message);
    }

    public CodedException(String code, int kind, String message) {
        super(code, message);
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    protected void setKind(int kind) {
        this.kind = kind;
    }
}
