/*
 * Turns receipt actions into InvoiceScheduler calls: codes 0 to 2 save, post or void a Receipt,
 * code 4 processes a ScheduledReceipt, and code 3 only acknowledges. Each action answers Boolean
 * true on success. A ValidationException is stored as the result without logging, while any other
 * exception is logged first and stored the same way. Unknown codes return null.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LeaseActionHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(LeaseActionHandler.class);

    @Override
    public Response handle(Request request) {
        switch (request.getOperation()) {
            case 0:
                return saveReceipt(request);
            case 1:
                return postReceipt(request);
            case 2:
                return voidReceipt(request);
            case 3:
                return acknowledgeLease(request);
            case 4:
                return processScheduledReceipt(request);
        }
        return null;
    }

    public static Response saveReceipt(Request request) {
        Response response = new Response(request.getId());
        try {
            InvoiceScheduler.saveInvoice((Receipt) request.getValue());
            // True is set only after the scheduler call returns; if it throws, the result becomes
            // the exception instead.
            response.setResult(Boolean.valueOf(true));
        } catch (ValidationException t) {
            response.setResult(t);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response postReceipt(Request request) {
        Response response = new Response(request.getId());
        try {
            InvoiceScheduler.postInvoice((Receipt) request.getValue());
            response.setResult(Boolean.valueOf(true));
        } catch (ValidationException t) {
            response.setResult(t);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response voidReceipt(Request request) {
        Response response = new Response(request.getId());
        try {
            InvoiceScheduler.voidInvoice((Receipt) request.getValue());
            response.setResult(Boolean.valueOf(true));
        } catch (ValidationException t) {
            response.setResult(t);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response acknowledgeLease(Request request) {
        Response response = new Response(request.getId());
        // Does no work and reads nothing from the request, so the answer is always true.
        response.setResult(Boolean.valueOf(true));
        return response;
    }

    public static Response processScheduledReceipt(Request request) {
        Response response = new Response(request.getId());
        try {
            // Casts to ScheduledReceipt where the other actions cast to Receipt. A value of
            // another type throws ClassCastException, which is logged and stored as the result.
            InvoiceScheduler.processInvoice((ScheduledReceipt) request.getValue());
            response.setResult(Boolean.valueOf(true));
        } catch (ValidationException t) {
            response.setResult(t);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }
}
