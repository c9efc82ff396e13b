/*
 * Maps the numeric method code of each incoming Request to one static handler. Each handler
 * unpacks either the request payload or its named parameters, calls one JournalEntryService
 * method, and wraps that call's return value or exception in a Response built from the request id.
 * Handlers share no state except the static logger, so each can be called on its own, and all are
 * public static. The result type differs by handler: Boolean, a single Charge, a Charge array or a
 * List of Charge. Any Exception raised inside a handler's try block is stored on the Response
 * instead of propagating to the caller.
 */
package com.selnovik;

import java.util.List;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dispatches client requests to the JournalEntryService
 */
public class RequestDispatcher extends RequestHandler {
    /**
     * Used only in each handler's final catch, so only exceptions other than the named service and
     * validation types are logged.
     */
    private static Logger logger = LoggerFactory.getLogger(RequestDispatcher.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public Response handle(Request request) {
        // The method number picks the case. Every case builds its Response from the request
        // id, so the caller can match the reply to the request.
        switch(request.getMethod()){
            // Code 0 takes an Integer payload and answers with a boolean instead of Charge data.
            case 0:
                return handleBooleanCheck(request);
            // Codes 1, 5, 7 and 14 each read just the startDate and endDate parameters. They
            // differ only in which service query runs.
            case 1:
                return handleDateRange(request);
            case 2:
                return handleFilteredSearch(request);
            // Codes 3 and 4 both take no input. Code 3 returns a Charge array from findAll, while
            // code 4 returns a List from findAllVector, so a client must pick the code whose
            // result type it expects.
            case 3:
                return handleCurrent(request);
            case 4:
                return handleAllRecords(request);
            case 5:
                return handleRangeA(request);
            // Codes 6, 8, 9, 10 and 12 read an id parameter plus the startDate and endDate range.
            // Codes 6 and 8 read the same buildingID and dates but call different service queries.
            case 6:
                return handleBuildingRange(request);
            case 7:
                return handleRangeB(request);
            case 8:
                return handleBuildingRangeB(request);
            case 9:
                return handleVendorRange(request);
            case 10:
                return handleUnitRange(request);
            // Codes 11, 13, 15 and 16 read an entity id plus userID, and each returns a Charge
            // array.
            case 11:
                return handleUnitUser(request);
            case 12:
                return handleTenantRange(request);
            case 13:
                return handleTenantUser(request);
            case 14:
                return handleRangeC(request);
            case 15:
                return handleVendorUser(request);
            case 16:
                return handleBuildingUser(request);
            // Codes 17 to 21 read the payload instead of named parameters. Codes 17, 19 and 20
            // expect an Integer, code 18 expects a Charge and code 21 expects an int array.
            case 17:
                return handleIntA(request);
            case 18:
                return handleObjectArg(request);
            case 19:
                return handleIntC(request);
            case 20:
                return handleIntD(request);
            case 21:
                return handleIntArray(request);
        }
        // A command outside 0 to 21 gets null instead of a Response, so the caller must handle a
        // null reply.
        return null;
    }

    /**
     * Handle the entry check request
     * @param request
     * @return Response containing a Boolean result
     */
    public static Response handleBooleanCheck(Request request){
        // The response is created before the try so that every failure below still returns a
        // Response that carries the request id.
        Response response = new Response(request.getId());

        try{
            // The payload must be an Integer. Any other type fails the cast and is logged and
            // returned through the last catch.
            boolean result = JournalEntryService.exists(((Integer) request.getPayload()));
            // The result is set only when exists returns normally. On any exception the response
            // carries the exception and this line never runs.
            response.setResult(result);

        } catch (ValidationException e){
            // Validation and service exceptions are expected outcomes. They go back to the client
            // unlogged, and only unexpected exceptions reach the log.
            response.setException(e);

        } catch (ServiceException se) {
            // ServiceException needs its own catch ahead of the general one so that it stays out
            // of the log. Java requires this narrower catch to appear before catch Exception.
            response.setException(se);

        } catch (Exception e) {
            // Passing the exception as the last argument writes its stack trace to the log along
            // with the message.
            logger.error(e.getMessage(), e);
            // The unexpected exception is still sent back, so the client sees the failure rather
            // than an empty response.
            response.setException(e);
        }

        // Every path reaches this return with the request id set, and with either a result or an
        // exception stored.
        return response;
    }

    /**
     * Code 3 takes no input and returns the findAll result as a Charge array.
     */
    public static Response handleCurrent(Request request) {
        Response response = new Response(request.getId());

        try{
            Charge[] result = JournalEntryService.findAll();
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    public static Response handleFilteredSearch(Request request) {
        Response response = new Response(request.getId());

        try{
            // Parameters are read by name. The dateFilter value must be an AccountFilter, and the
            // other five are read as ints.
            List<Charge> result = JournalEntryService.findFiltered(
                    (AccountFilter) request.getParameter("dateFilter"),
                    request.getIntParameter("statusFilter"),
                    request.getIntParameter("priorityFilter"),
                    request.getIntParameter("buildingFilter"),
                    request.getIntParameter("unitFilter"),
                    request.getIntParameter("userID")
            );
            // The list returned by the service is set as the result as is, and may be empty if
            // nothing matches the filters.
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    public static Response handleDateRange(Request request) {
        Response response = new Response(request.getId());

        try{
            // The startDate and endDate parameters must be Joda LocalDate values. Any other type
            // fails the cast and comes back as the response exception.
            List<Charge> result = JournalEntryService.findAllBetween(
                (LocalDate) request.getParameter("startDate"),
                (LocalDate) request.getParameter("endDate")
            );
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 4 uses the same empty input as handleCurrent, but the result here is a List instead of
     * an array.
     */
    public static Response handleAllRecords(Request request) {
        Response response = new Response(request.getId());

        try{
            // This handler has no payload or parameters, so it cannot fail on request content.
            List<Charge> result = JournalEntryService.findAllVector();
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 5 reads the same two date parameters as handleDateRange. Only the service query
     * differs, here findTenantWorkOrdersBetween.
     */
    public static Response handleRangeA(Request request) {
        Response response = new Response(request.getId());

        try{
            List<Charge> result = JournalEntryService.findTenantWorkOrdersBetween(
                (LocalDate) request.getParameter("startDate"),
                (LocalDate) request.getParameter("endDate")
            );
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 6 shares its buildingID and date parameters with handleBuildingRangeB (code 8). The two
     * differ only in the service method they call.
     */
    public static Response handleBuildingRange(Request request) {
        Response response = new Response(request.getId());

        try{
            // The buildingID is read as an int, and the two dates follow in start-then-end order.
            List<Charge> result = JournalEntryService.findBuildingUnitWorkOrdersBetween(
                request.getIntParameter("buildingID"),
                (LocalDate) request.getParameter("startDate"),
                (LocalDate) request.getParameter("endDate")
            );
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 7 reads only the date range and calls findVendorWorkOrdersBetween, so no vendorID is
     * needed, unlike code 9.
     */
    public static Response handleRangeB(Request request) {
        Response response = new Response(request.getId());

        try{
            List<Charge> result = JournalEntryService.findVendorWorkOrdersBetween(
                (LocalDate) request.getParameter("startDate"),
                (LocalDate) request.getParameter("endDate")
            );
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 8 reads the same parameters as code 6 but calls findByBuildingBetween.
     */
    public static Response handleBuildingRangeB(Request request) {
        Response response = new Response(request.getId());

        try{
            List<Charge> result = JournalEntryService.findByBuildingBetween(
                request.getIntParameter("buildingID"),
                (LocalDate) request.getParameter("startDate"),
                (LocalDate) request.getParameter("endDate")
            );
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 9 narrows the date range to a single vendor id read as an int.
     */
    public static Response handleVendorRange(Request request) {
        Response response = new Response(request.getId());

        try{
            // The vendorID goes first and the date range follows, in the same order as the other
            // account handlers.
            List<Charge> result = JournalEntryService.findByVendorBetween(
                request.getIntParameter("vendorID"),
                (LocalDate) request.getParameter("startDate"),
                (LocalDate) request.getParameter("endDate")
            );
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 10 reads the unitID as an int, followed by the start and end dates.
     */
    public static Response handleUnitRange(Request request) {
        Response response = new Response(request.getId());

        try{
            List<Charge> result = JournalEntryService.findByUnitBetween(
                request.getIntParameter("unitID"),
                (LocalDate) request.getParameter("startDate"),
                (LocalDate) request.getParameter("endDate")
            );
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    public static Response handleUnitUser(Request request) {
        Response response = new Response(request.getId());

        try{
            // The unit and user ids are passed in that order. Swapping them would query the wrong
            // ids without raising any error.
            Charge[] result = JournalEntryService.findUnitWorkOrders(
                request.getIntParameter("unitID"),
                    request.getIntParameter("userID")
            );
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 13 passes tenantID and then userID, and returns a Charge array rather than a List.
     */
    public static Response handleTenantUser(Request request) {
        Response response = new Response(request.getId());

        try{
            Charge[] result = JournalEntryService.findTenantWorkOrders(
                request.getIntParameter("tenantID"),
                    request.getIntParameter("userID")
            );
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 12 reads the tenantID and the two dates, and returns a List. Code 13 reads the same
     * tenantID with a userID instead.
     */
    public static Response handleTenantRange(Request request) {
        Response response = new Response(request.getId());
        try{
            List<Charge> result = JournalEntryService.findByTenantBetween(
                request.getIntParameter("tenantID"),
                (LocalDate) request.getParameter("startDate"),
                (LocalDate) request.getParameter("endDate")
            );
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 14 reads only the date range and calls findBuildingWorkOrdersBetween, without the
     * buildingID that codes 6 and 8 require.
     */
    public static Response handleRangeC(Request request) {
        Response response = new Response(request.getId());

        try{
            List<Charge> result = JournalEntryService.findBuildingWorkOrdersBetween(
                (LocalDate) request.getParameter("startDate"),
                (LocalDate) request.getParameter("endDate")
            );
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 15 passes vendorID and then userID, and returns a Charge array.
     */
    public static Response handleVendorUser(Request request) {
        Response response = new Response(request.getId());

        try{
            Charge[] result = JournalEntryService.findVendorWorkOrders(
                request.getIntParameter("vendorID"),
                    request.getIntParameter("userID")
            );
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }
    
    /**
     * Code 16 passes buildingID and then userID, and returns a Charge array.
     */
    public static Response handleBuildingUser(Request request) {
        Response response = new Response(request.getId());

        try{
            Charge[] result = JournalEntryService.findBuildingWorkOrders(
                request.getIntParameter("buildingID"),
                    request.getIntParameter("userID")
            );
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 17 casts the payload to Integer. A payload of any other type raises a
     * ClassCastException, which is logged and returned through the final catch.
     */
    public static Response handleIntA(Request request) {
        Response response = new Response(request.getId());

        try{
            List<Charge> result = JournalEntryService.findByLandlord(((Integer) request.getPayload()));
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    public static Response handleObjectArg(Request request) {
        Response response = new Response(request.getId());
        try{
            // The payload must be an Charge, and the saved Charge returned by the service becomes
            // the result. A ValidationException is returned to the client without being logged.
            Charge result = JournalEntryService.save(((Charge) request.getPayload()));
            response.setResult(result);

        } catch (ValidationException e){
            // Only this handler and handleBooleanCheck catch ValidationException by name. In both,
            // that exception is returned to the client unlogged.
            response.setException(e);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }


    /**
     * Code 19 passes the Integer payload to deleteById, and the Charge that call returns becomes
     * the result.
     */
    public static Response handleIntC(Request request) {
        Response response = new Response(request.getId());
        try{
            // The payload is an Integer id, and the result is a single Charge, not a list.
            Charge result = JournalEntryService.deleteById(((Integer) request.getPayload()));
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 20 looks up one Charge by the Integer id in the payload and returns it as the result.
     */
    public static Response handleIntD(Request request) {
        Response response = new Response(request.getId());

        try{
            Charge result = JournalEntryService.findById(((Integer) request.getPayload()));
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 21 passes the whole int array to findByIds in one call, and the resulting List becomes
     * the result.
     */
    public static Response handleIntArray(Request request) {
        Response response = new Response(request.getId());

        try{
            // The payload must be a primitive int array. An Integer array fails the cast and is
            // returned as an exception.
            List<Charge> result = JournalEntryService.findByIds(((int[]) request.getPayload()));
            response.setResult(result);

        } catch (ServiceException se) {
            response.setException(se);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }
}
