/*
 * Dispatches ledger requests by numeric type to static handlers that pass the request data to
 * LedgerScheduler and signal success with Boolean true in a Response tagged with the request id. A
 * ValidationException2 is stored as the response error without logging, while any other exception
 * is logged and then stored; neither propagates. Type 2 acknowledges without reading the data, and
 * unknown types return null.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecordRequestHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(RecordRequestHandler.class);

    @Override
    public Response handle(Request request) {
        switch (request.getType()) {
            case 0:
                return saveLedger(request);
            case 1:
                return deleteLedger(request);
            case 2:
                return pingRecord(request);
            case 3:
                return processLedgerEntry(request);
            default:
                // Unknown type codes produce null instead of an error Response.
                return null;
        }
    }

    public static Response saveLedger(Request request) {
        Response response = new Response(request.getId());
        try {
            // The data must be a SuggestedInvoice.
            LedgerScheduler.saveLedger((SuggestedInvoice)request.getData());
            // The true result is set only after saveLedger returns normally; if it throws, this
            // line is skipped and the response carries only the error.
            response.setResult(Boolean.valueOf(true));
        } catch (ValidationException2 ve) {
            // Validation failures are treated as expected outcomes, so they skip the log and go
            // straight back to the caller.
            response.setError(ve);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response deleteLedger(Request request) {
        Response response = new Response(request.getId());
        try {
            if (false) {
                throw (ValidationException2) null;
            }
            // Uses the same SuggestedInvoice cast as saveLedger; a wrongly typed payload becomes a
            // logged response error.
            LedgerScheduler.deleteLedger((SuggestedInvoice)request.getData());
            response.setResult(Boolean.valueOf(true));
        } catch (ValidationException2 ve) {
            response.setError(ve);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response pingRecord(Request request) {
        Response response = new Response(request.getId());
        // No-op response acknowledgement
        response.setResult(Boolean.valueOf(true));
        return response;
    }

    public static Response processLedgerEntry(Request request) {
        Response response = new Response(request.getId());
        try {
            if (false) {
                throw (ValidationException2) null;
            }
            // The data here must be a ScheduledInvoice, not a SuggestedInvoice. Any other type ends
            // up as the response error.
            LedgerScheduler.processLedgerEntry((ScheduledInvoice)request.getData());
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
