/*
 * Routes a Request by its integer type code to one of five static methods, each of which builds a
 * Response carrying the request id. Codes 0 to 2 and 4 cast the request data to an accounting
 * entry type and hand it to AccountingEntryScheduler, while code 3 replies without reading the
 * data. A ValidationException2 is set as the response error without logging, and any other
 * Exception is logged first, so failures come back inside the Response rather than being thrown.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Applies account record changes by type code 0 to 4. A success replies with Boolean true.
 */
public class AccountRequestHandler extends RequestHandler {
    /**
     * One static logger is shared by all the methods, and it records only failures that are not
     * validation errors.
     */
    private static Logger log = LoggerFactory.getLogger(AccountRequestHandler.class);

    @Override
    public Response handle(Request request) {
        // Unknown codes return null.
        switch (request.getType()) {
            case 0:
                return acceptSuggestedEntry(request);
            case 1:
                return acceptSuggestedEntryToday(request);
            case 2:
                return deleteSuggestedEntry(request);
            case 3:
                return acknowledgeAccount(request);
            case 4:
                return processScheduledEntry(request);
            default:
                return null;
        }
    }

    /**
     * The result is set only after the scheduler call returns, so a failing call leaves an error
     * on the Response and skips setResult.
     */
    public static Response acceptSuggestedEntry(Request request) {
        Response response = new Response(request.getId());
        try {
            // The data must be an AccountRecord. A wrong type surfaces as a ClassCastException in
            // the response error.
            AccountingEntryScheduler.acceptSuggestedEntry((com.drarara.core.data.accountdata.AccountEntry2)request.getData());
            response.setResult(Boolean.valueOf(true));
        } catch (ValidationException2 ve) {
            response.setError(ve);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response acceptSuggestedEntryToday(Request request) {
        Response response = new Response(request.getId());
        try {
            // The unreachable throw keeps the ValidationException2 catch below legal even when the
            // called method declares no such exception.
            if (false) {
                throw (ValidationException2) null;
            }
            // The cast is to AccountEntry2, and a null data value passes the cast and reaches the
            // scheduler as null.
            AccountingEntryScheduler.acceptSuggestedEntryToday((com.drarara.core.data.accountdata.AccountEntry2)request.getData());
            response.setResult(Boolean.valueOf(true));
        } catch (ValidationException2 ve) {
            response.setError(ve);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response deleteSuggestedEntry(Request request) {
        Response response = new Response(request.getId());
        try {
            AccountingEntryScheduler.deleteSuggestedEntry((com.drarara.core.data.accountdata.AccountEntry2)request.getData());
            response.setResult(Boolean.valueOf(true));
        } catch (ValidationException2 ve) {
            response.setError(ve);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    /**
     * Only the request id is read and the data is ignored, so code 3 succeeds for any payload.
     */
    public static Response acknowledgeAccount(Request request) {
        Response response = new Response(request.getId());
        // No-op response acknowledgement
        response.setResult(Boolean.valueOf(true));
        return response;
    }

    public static Response processScheduledEntry(Request request) {
        Response response = new Response(request.getId());
        try {
            if (false) {
                throw (ValidationException2) null;
            }
            // Code 4 casts to AccountingEntry rather than to the AccountEntry2 used by codes 0 to
            // 2.
            com.drarara.core.data.accountdata.AccountingEntry entry = (com.drarara.core.data.accountdata.AccountingEntry)request.getData();
            // Each scheduled entry is processed with a new DefaultRequestHandler.
            AccountingEntryScheduler.processScheduledEntry(new DefaultRequestHandler(), entry);
            response.setResult(Boolean.valueOf(true));
        } catch (ValidationException2 ve) {
            response.setError(ve);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

}
