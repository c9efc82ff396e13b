package com.selnovik;

public class DataException extends AppException {

    public DataException(String longMessage) {
	super(longMessage);
    }

    /**
     * Passes on only the cause's message; a null exception throws NullPointerException.
     */
    public DataException(String longMessage, Exception exception) {
	super(longMessage, exception.getMessage());
    }

    public DataException(String messageCode, String longMessage) {
	super(messageCode, longMessage);
    }

    /**
     * The number becomes the code, which getErrorCode returns (2: user already logged in).
     */
    public DataException(String longMessage, int errorCode) {
	super(String.valueOf(errorCode), longMessage);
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
