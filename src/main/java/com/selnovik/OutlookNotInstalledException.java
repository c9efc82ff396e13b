package com.selnovik;

/**
 * Raised when no Outlook installation is found to hand an e-mail to.
 */
public class OutlookNotInstalledException extends AppException {

    public OutlookNotInstalledException(String message) {
        super(null, message);
    }

    public OutlookNotInstalledException(String code, String message) {
        super(code, message);
    }

    public OutlookNotInstalledException(String message, Throwable cause) {
        super(null, message);
        initCause(cause);
    }
}
