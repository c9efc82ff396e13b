package com.selnovik;

/**
 * A licence or user-type rule refused the operation.
 */
public class LicenseKeyException extends AppException {

    public LicenseKeyException(String code) {
        super(code);
    }

    public LicenseKeyException(String code, String message) {
        super(code, message);
    }
}
