/*
 * Answers each report request with a Response built by one of nine static methods, each wrapping a
 * single ReportOperations call whose return value becomes the result. Eight of the nine read
 * nothing from the request but its id, and only code 8 passes a flag and a parameter through. Any
 * Exception is logged and stored as the response error rather than thrown.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Routes report requests by type code 0 to 8 to a single ReportOperations call. Each reply carries
 * the request id so the caller can match it to its request.
 */
public class ReportRequestHandler extends RequestHandler {
    /**
     * A static logger shared by every handler method, written to only when a call fails.
     */
    private static Logger log = LoggerFactory.getLogger(ReportRequestHandler.class);

    @Override
    public Response handle(Request request) {
        // Any other type code returns null instead of a Response, so callers must check for null.
        switch (request.getType()) {
            // Codes 0 to 7 pair up by contact kind in the order tenant, landlord, contact, vendor:
            // each even code calls the plain list and the following odd code calls its listAll
            // counterpart.
            case 0:
                return listTenantEmails(request);
            case 1:
                return listAllTenantEmails(request);
            case 2:
                return listLandlordEmails(request);
            case 3:
                return listAllLandlordEmails(request);
            case 4:
                return listContactEmails(request);
            case 5:
                return listAllContactEmails(request);
            case 6:
                return listVendorEmails(request);
            case 7:
                return listAllVendorEmails(request);
            case 8:
                return listEmailContacts(request);
            default:
                return null;
        }
    }

    /**
     * Failures are logged and attached to the response instead of thrown, so a Response always
     * comes back with either a result or an error.
     */
    public static Response listTenantEmails(Request request) {
        Response response = new Response(request.getId());
        try {
            // Whatever ReportOperations returns, including null, becomes the result, and only
            // Exception is caught, so an Error still propagates out of handle.
            response.setResult(ReportOperations.listTenantEmails());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response listAllTenantEmails(Request request) {
        Response response = new Response(request.getId());
        try {
            // Same shape as listTenantEmails but calls the listAll variant, and the request data
            // and parameters are not read.
            response.setResult(ReportOperations.listAllTenantEmails());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response listLandlordEmails(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(ReportOperations.listLandlordEmails());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response listAllLandlordEmails(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(ReportOperations.listAllLandlordEmails());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response listContactEmails(Request request) {
        Response response = new Response(request.getId());
        try {
            // Code 4, and as with the other calls that take no arguments, the request id is the
            // only input read.
            response.setResult(ReportOperations.listContactEmails());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response listAllContactEmails(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(ReportOperations.listAllContactEmails());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response listVendorEmails(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(ReportOperations.listVendorEmails());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response listAllVendorEmails(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(ReportOperations.listAllVendorEmails());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response listEmailContacts(Request request) {
        Response response = new Response(request.getId());
        try {
            // Passes the includeEmptyEmailsParameter flag and the userID parameter straight
            // through, as Request returns them, including when they are absent.
            response.setResult(ReportOperations.listEmailContacts(request.getFlag("includeEmptyEmailsParameter"),
                                                request.getParameter("userID")));
        } catch (Exception e) {
            // Logging comes before setError so the failure is recorded even though the caller sees
            // it only through the Response.
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

}
