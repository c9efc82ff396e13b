/*
 * Routes check requests to CheckService2 by the request's method code 0 through 13, with one
 * private method per code, so the operations are reachable only through handle. Each method builds
 * a Response tagged with the request id and pulls its inputs from the request: the payload, named
 * values through getValue, or attributes through getAttribute cast to AccountFilter, Check,
 * CheckData, AccountEntry, int[] or Joda-Time LocalDate. It then makes one service call and stores
 * its return value or the caught exception. Codes 6 and 7 are served by instance methods and the
 * rest by static ones. ServiceException goes back unlogged, any other exception is logged at error
 * level first, and codes outside 0 to 13 leave handle returning null.
 */
package com.selnovik;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dispatches check queries and deletions by command code to CheckService2. Each reply carries the
 * request's id.
 */
public class CheckQueryHandler extends RequestHandler
{
    /**
     * Static logger shared by all instances. It receives only exceptions that are not
     * ServiceException.
     */
    private static Logger logger = LoggerFactory.getLogger(CheckQueryHandler.class);

    @Override
    public Response handle(Request request)
    {
        // Stays null for any code with no case, and handle then returns null to its caller.
        Response response = null;
        // The cases run in code order, not grouped by operation. For example, updateCheck is code
        // 13 while saveCheck is code 3, so a new operation needs a fresh code rather than a slot
        // next to its relatives.
        switch (request.getMethod())
        {
            case 0:
                response = findChecksByFilter(request);
                break;
            case 1:
                response = listChecks(request);
                break;
            case 2:
                response = getCheck(request);
                break;
            case 3:
                response = saveCheck(request);
                break;
            case 4:
                response = deleteCheck(request);
                break;
            case 5:
                response = getChecksByIds(request);
                break;
            case 6:
                response = addEntry(request);
                break;
            case 7:
                response = generateChecks(request);
                break;
            case 8:
                response = getChecksByDataAndDate(request);
                break;
            case 9:
                response = getChecksByDataTypeAndDate(request);
                break;
            case 10:
                response = getChecksByAccountAndDate(request);
                break;
            case 11:
                response = getChecksByDateRange(request);
                break;
            case 12:
                response = getSortedChecksByDateRange(request);
                break;
            case 13:
                response = updateCheck(request);
                break;
            default:
        }
        return response;
    }

    /**
     * Code 0 hands four filters to search in a fixed order: date, account, payee type, status. The
     * date filter is cast at the call, so a dateCheckFilter attribute of another type fails before
     * search runs and takes the logged path. The other three are passed exactly as getValue
     * returns them.
     */
    private static Response findChecksByFilter(Request request)
    {
        Response response = new Response(request.getId());

        try
        {

            // The date filter is an attribute cast to AccountFilter. The account, payee-type and
            // status filters are read with getValue.
            Object checks = CheckService2.search(
                    (AccountFilter) request.getAttribute("dateCheckFilter")
                    , request.getValue("accountCheckFilter")
                    , request.getValue("payeeTypeCheckFilter")
                    , request.getValue("checkStatusFilter")
            );

            response.setResult(checks);
        }
        catch (ServiceException e)
        {
            // Service failures return unlogged. Any other exception is logged before it is
            // returned.
            response.setException(e);
        }
        catch (Exception e)
        {
            // getMessage can be null. The exception is still passed as the last argument, so SLF4J
            // logs its stack trace.
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 1 reads nothing from the request. The whole result of getAll is returned.
     */
    private static Response listChecks(Request request)
    {
        Response response = new Response(request.getId());

        try
        {
            Object checks = CheckService2.getAll();
            response.setResult(checks);
        }
        catch (ServiceException e)
        {
            response.setException(e);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    private static Response getCheck(Request request)
    {
        Response response = new Response(request.getId());
        try
        {
            // The payload is cast to Integer. A payload of the wrong type fails here and takes the
            // logged path.
            Object check =
                    CheckService2
                            .getById((Integer) request.getPayload());
            // The service's return value is stored as is. Nothing here checks it for null or
            // empty.
            response.setResult(check);
        }
        catch (ServiceException e)
        {
            response.setException(e);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 3 sends the Check payload to CheckService2.save, and save's return value, not the
     * payload, becomes the result.
     */
    private static Response saveCheck(Request request)
    {
        Response response = new Response(request.getId());

        try
        {
            // Returns whatever findChecksByEntry yields for this CheckRecord. Code 13 takes the
            // same payload but calls getCheckByEntry.
            Object check
                    = CheckService2.save((Check) request.getPayload());
            response.setResult(check);
        }
        catch (ServiceException e)
        {
            response.setException(e);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }
    /**
     * Code 13 sends the Check payload to CheckService2.saveCheck. As in saveCheck, there is no
     * separate ValidationException2 catch, so such an exception takes whichever catch its type
     * matches.
     */
    private static Response updateCheck(Request request)
    {
        Response response = new Response(request.getId());

        try
        {
            // Same payload type as code 3, but a different service call.
            Object check
                    = CheckService2.saveCheck((Check) request.getPayload());
            response.setResult(check);
        }
        catch (ServiceException e)
        {
            response.setException(e);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }


    /**
     * Code 4 reads nothing back from delete. The result is the constant true, and a failed Integer
     * cast or any service error leaves it unset.
     */
    private static Response deleteCheck(Request request)
    {
        Response response = new Response(request.getId());

        try
        {
            // Set only after deleteCheck returns without throwing.
            CheckService2.delete(((Integer) request.getPayload()));
            response.setResult(true);
        }
        catch (ServiceException e)
        {
            response.setException(e);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    private static Response getChecksByIds(Request request)
    {
        Response response = new Response(request.getId());

        try
        {
            // The payload must be an int[] array. An Integer[] array raises ClassCastException.
            Object recrods =
                    CheckService2.getByIds((int[]) request.getPayload());
            // Whatever getByIds returns for the whole array is stored. Casting null succeeds, so a
            // missing payload is passed to the service as a null array.
            response.setResult(recrods);
        }
        catch (ServiceException e)
        {
            response.setException(e);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 6 is an instance method, unlike most of its neighbours. handle calls it on this handler
     * object.
     */
    private Response addEntry(Request request)
    {
        Response response = new Response(request.getId());

        try
        {
            // Both attribute keys must match the sender's keys exactly, including "accoutnEntry"
            // as spelled here. A missing key casts to null rather than failing here.
            Object match =
                    CheckService2.addEntry(
                            (Check) request.getAttribute("check")
                            , (com.drarara.core.data.accountdata.AccountEntry) request.getAttribute("accoutnEntry")
                    );

            // addEntry's return value, held in the local named match, becomes the result
            // unchanged.
            response.setResult(match);
        }
        catch (ServiceException e)
        {
            response.setException(e);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 7 is also an instance method. A checkOptions attribute that is not a CheckData, or ids
     * sent as an Integer[] or a List, fail the casts and are logged. Missing attributes reach
     * generateChecks as null.
     */
    private Response generateChecks(Request request)
    {
        Response response = new Response(request.getId());

        try
        {
            // checkOptions and accountEntryIds are separate attributes, and the ids must be an
            // int[] array.
            Object match =
                    CheckService2.generateChecks(
                            (CheckData) request.getAttribute("checkOptions")
                            , (int[]) request.getAttribute("accountEntryIds")
                    );

            response.setResult(match);
        }
        catch (ServiceException e)
        {
            response.setException(e);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 8 passes dataType, dataID, startDate and endDate in that order. The dates must be
     * Joda-Time LocalDate, so a java.time.LocalDate attribute fails the cast and is logged. This
     * method does not compare the two dates.
     */
    private static Response getChecksByDataAndDate(Request request)
    {
        Response response = new Response(request.getId());

        try
        {
            // Casting null succeeds, so a missing startDate or endDate reaches the service as null
            // rather than failing here. The same holds in the date-range methods below.
            Object match =
                    CheckService2.getByTypeAndDateRange(
                            request.getValue("dataType")
                            , request.getValue("dataID")
                            , (LocalDate) request.getAttribute("startDate")
                            , (LocalDate) request.getAttribute("endDate")
                    );

            response.setResult(match);
        }
        catch (ServiceException e)
        {
            response.setException(e);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 9 narrows only by dataType and calls getByDataTypeAndDateRange, a different service
     * method from code 8's getByTypeAndDateRange.
     */
    private static Response getChecksByDataTypeAndDate(Request request)
    {
        Response response = new Response(request.getId());

        try
        {
            // Uses the same startDate and endDate attributes as code 8, without dataID.
            Object match =
                    CheckService2.getByDataTypeAndDateRange(
                            request.getValue("dataType")
                            , (LocalDate) request.getAttribute("startDate")
                            , (LocalDate) request.getAttribute("endDate")
                    );

            response.setResult(match);
        }
        catch (ServiceException e)
        {
            response.setException(e);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 10 filters by accountID in place of the data keys. Its date attributes carry the same
     * Joda-Time type requirement as code 8.
     */
    private static Response getChecksByAccountAndDate(Request request)
    {
        Response response = new Response(request.getId());

        try
        {
            // Reads accountID with getValue and the dates as LocalDate attributes.
            Object match =
                    CheckService2.getByAccountAndDateRange(
                            request.getValue("accountID")
                            , (LocalDate) request.getAttribute("startDate")
                            , (LocalDate) request.getAttribute("endDate")
                    );

            response.setResult(match);
        }
        catch (ServiceException e)
        {
            response.setException(e);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 11 reads only the two date attributes and applies no other filter.
     */
    private static Response getChecksByDateRange(Request request)
    {
        Response response = new Response(request.getId());

        try
        {
            // Lists the checks over the same date attributes that code 12 lists in sorted order.
            Object checks =
                    CheckService2.getByDateRange(
                            (LocalDate) request.getAttribute("startDate")
                            , (LocalDate) request.getAttribute("endDate")
                    );

            response.setResult(checks);
        }
        catch (ServiceException e)
        {
            response.setException(e);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    private static Response getSortedChecksByDateRange(Request request)
    {
        Response response = new Response(request.getId());

        try
        {
            // Returns the checks in the range that code 11 lists, sorted.
            Object match =
                    CheckService2.getSortedByDateRange(
                            (LocalDate) request.getAttribute("startDate")
                            , (LocalDate) request.getAttribute("endDate")
                    );

            // Whatever order getSortedByDateRange applies is returned unchanged. This method does
            // no sorting of its own.
            response.setResult(match);
        }
        catch (ServiceException e)
        {
            response.setException(e);
        }
        catch (Exception e)
        {
            // Reached by cast failures and any other exception that is not a ServiceException.
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }
}
