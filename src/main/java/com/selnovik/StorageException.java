/*
 * AppException subtype that takes either a code alone or a code with its own message.
 */
package com.selnovik;

public class StorageException extends AppException {

    public StorageException(String code) {
        super(code);
    }

    public StorageException(String code, String message) {
        super(code, message);
    }
}
