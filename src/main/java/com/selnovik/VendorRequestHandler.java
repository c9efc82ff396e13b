/*
 * Routes operation codes 0 to 12 to static methods, each making a single VendorFacade2 call and
 * returning its outcome in a Response tagged with the request id. Payloads are read in three ways:
 * getData cast to Vendor, Integer or String; named entries via getValue for the vendor and user
 * ids; and getObject for a Vendor stored under a key. Validation and service exceptions are stored
 * as the error without logging, and other exceptions are logged with stack traces first.
 * getVendorsForFilter has only the logging branch. Codes outside 0 to 12 make handle return null.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VendorRequestHandler extends RequestHandler
{

    /**
     * Only the catch-all branches write here.
     */
    private static Logger log = LoggerFactory.getLogger(VendorRequestHandler.class);

    /**
     * For example, operation 4 with data Integer 10 reaches getVendorsByUnit and calls
     * VendorFacade2.getVendorsByUnit(10). Operation 13 falls through to null.
     */
    @Override
    public Response handle(Request request)
    {
        // Dispatch on the operation code of the request.
        switch(request.getOperation())
        {
        case 0:
            return removeVendorIfUnused(request);

        case 1:
            return deleteVendor(request);

        case 2:
            return getVendors(request);

        case 3:
            return listVendors(request);

        case 4:
            return getVendorsByUnit(request);

        case 5:
            return getVendorsForBuilding(request);

        case 6:
            return getVendorsForTenant(request);

        case 7:
            return saveVendor(request);

        case 8:
            return findVendorByName(request);

        case 9:
            return getVendorWithDetails(request);

        case 10:
            return saveVendorWithDetails(request);

        case 11:
            return getVendorById(request);

        case 12:
            return getVendorsForFilter(request);
        }
        // Reached only for codes outside 0 to 12, so no Response and no request id are produced.
        return null;
    }

    public static Response removeVendorIfUnused(Request request)
    {
        Response response;
        // Built before the try so that error responses still carry the request id.
        response = new Response(request.getId());
        try {
            // Both this method and deleteVendor pass the facade's boolean back as the result, so
            // false is a normal reply. They differ only in which facade method decides it.
            response.setResult(Boolean.valueOf(VendorFacade2.removeVendorIfUnused((Vendor)request.getData())));
        }
        catch (ValidationException2 ve) {
            response.setError(ve);
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response deleteVendor(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            response.setResult(Boolean.valueOf(VendorFacade2.deleteVendor((Vendor)request.getData())));
        }
        catch (ValidationException2 ve) {
            response.setError(ve);
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response getVendors(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // No payload is read. getVendors and listVendors differ only in the facade method
            // called.
            response.setResult(VendorFacade2.getVendors());
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response listVendors(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            response.setResult(VendorFacade2.getVendorList());
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response getVendorsByUnit(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // Unboxing the Integer payload throws NullPointerException when it is null, and a
            // non-Integer payload throws ClassCastException. Both land in the logging branch. The
            // same holds for the other id-based lookups below.
            response.setResult(VendorFacade2.getVendorsByUnit(((Integer)request.getData()).intValue()));
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response getVendorsForBuilding(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // For example, data Integer 2 becomes getVendorsForBuilding(2); the tenant lookup
            // below follows the same pattern.
            response.setResult(VendorFacade2.getVendorsForBuilding(((Integer)request.getData()).intValue()));
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response getVendorsForTenant(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            response.setResult(VendorFacade2.getVendorsForTenant(((Integer)request.getData()).intValue()));
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response saveVendor(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // Whatever saveVendor returns is stored as the result. A non-Vendor payload fails the
            // cast and is logged.
            response.setResult(VendorFacade2.saveVendor((Vendor)request.getData()));
        }
        catch (ValidationException2 ve) {
            response.setError(ve);
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response findVendorByName(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // The payload is cast rather than converted with toString, so only a String is
            // accepted. Anything else fails with ClassCastException and is logged.
            response.setResult(VendorFacade2.getVendorByName((String)request.getData()));
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response getVendorWithDetails(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // Reads the named values vendorID and userID instead of the main payload, and passes
            // what getValue returns for each straight to the facade.
            response.setResult(VendorFacade2.getVendorWithDetails(request.getValue("vendorID"), request.getValue("userID")));
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response saveVendorWithDetails(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // The vendor comes from the named object vendor and the user from the named value
            // userID, so the main payload is not used. A non-Vendor object under that key fails
            // the cast and is logged.
            response.setResult(VendorFacade2.saveVendorWithDetails((Vendor)request.getObject("vendor"), request.getValue("userID")));
        }
        catch (ValidationException2 ve) {
            response.setError(ve);
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response getVendorById(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // For example, data Integer 3 calls getVendorById(3) and stores what it returns as the
            // result.
            response.setResult(VendorFacade2.getVendorById(((Integer)request.getData()).intValue()));
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response getVendorsForFilter(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // With only a catch-all branch, any Exception from the cast, the unboxing or the
            // facade is logged before being stored.
            response.setResult(VendorFacade2.getVendorsForFilter(((Integer)request.getData()).intValue()));
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }
}
