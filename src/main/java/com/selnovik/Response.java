package com.selnovik;

import java.util.UUID;

/**
 * The server's reply. It is a TaskResult, which is what the client reads off the wire: status 0
 * means not logged in, 1 an error, 2 login refused.
 */
public class Response extends TaskResult {

    public Response(UUID id) {
        super(id);
    }

    public Response(UUID id, int status) {
        super(id, status);
    }

    public void setResult(Object result) {
        setData(result);
    }

    public void setException(Exception exception) {
        setError(exception);
    }

    public boolean hasException() {
        return hasError();
    }

    public Exception getException() {
        return getError();
    }

    public boolean isError() {
        return getStatus() == 1;
    }
}
