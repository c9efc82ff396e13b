package com.selnovik;

/**
 * Base for all coded exceptions here; callers read getCode() as well as the message. Unchecked:
 * the DAOs and services throw and pass these on without declaring them.
 */
public class AppException extends RuntimeException {

    /**
     * Every constructor assigns code, so this default is always replaced, even by null.
     */
    private String code = "-1";

    /**
     * The message is built from the code, so code "42" reads "Error : 42".
     */
    public AppException(String code) {
        super("Error : " + code);
        this.code = code;
    }

    public AppException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
