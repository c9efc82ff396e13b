package com.selnovik;

/**
 * Coded failure of the data layer; the message of a one-argument constructor becomes the code.
 */
public class DataAccessException extends AppException {

    public DataAccessException(String code) {
        super(code);
    }

    public DataAccessException(String code, String message) {
        super(code, message);
    }

    /**
     * The code as a number, 0 when it is not numeric.
     */
    public int getErrorCode() {
        try {
            return Integer.parseInt(getCode());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
