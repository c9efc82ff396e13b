/*
 * The payload is a Category object for delete, update and save, and an Integer id for lookup by
 * id. Name queries use the payload's string form. The list, default and cached queries read
 * nothing but the request id. Validation and service exceptions are stored as the error without
 * logging, while other exceptions are logged with stack traces first. The default and cached
 * queries have only the logging branch. Codes with no matching case make handle return null.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps operation codes 0 to 12 onto CategoryOperations calls, wrapping each result or exception in
 * a Response tagged with the request id.
 */
public class CategoryRequestHandler2 extends RequestHandler
{

    /**
     * Used only by the catch-all branches, so only exceptions those branches catch reach the log.
     */
    private static Logger log = LoggerFactory.getLogger(CategoryRequestHandler2.class);

    /**
     * For example, operation 7 with data "Rent" returns getCategoryIdByName's response. Operation
     * 13 or -1 matches no case.
     */
    @Override
    public Response handle(Request request)
    {
        // Dispatch on the operation code of the request.
        switch(request.getOperation())
        {
        case 0:
            return deleteCategory(request);

        case 1:
            return updateCategory(request);

        case 2:
            return getCategoryById(request);

        case 3:
            return listCategories(request);

        case 4:
            return listRootCategories(request);

        case 5:
            return listIncomeCategories(request);

        case 6:
            return listExpenseCategories(request);

        case 7:
            return getCategoryIdByName(request);

        case 8:
            return existsByName(request);

        case 9:
            return existsByNameLike(request);

        case 10:
            return saveCategory(request);

        case 11:
            return getDefaultCategory(request);

        case 12:
            return getCachedCategories(request);
        }
        // Unknown codes get no Response at all, so the request id is not echoed back.
        return null;
    }

    public static Response deleteCategory(Request request)
    {
        Response response;
        // Built before the try so even an error response carries the request id.
        response = new Response(request.getId());
        try {
            // delete's boolean is returned in boxed form. A false is a successful response, not an
            // error.
            response.setResult(Boolean.valueOf(CategoryOperations.delete((Category)request.getData())));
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

    public static Response updateCategory(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // update returns nothing, so true is stored only when it returns without throwing.
            // Otherwise only the error is set.
            CategoryOperations.update((Category)request.getData());
            response.setResult(Boolean.valueOf(true));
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

    public static Response getCategoryById(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // A null payload makes the unboxing throw NullPointerException, and a non-Integer
            // payload throws ClassCastException. Both are routed to the logging branch.
            response.setResult(CategoryOperations.getById(((Integer)request.getData()).intValue()));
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

    public static Response listCategories(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // No payload is read; the service's return value is stored directly as the result.
            response.setResult(CategoryOperations.getAll());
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

    public static Response listRootCategories(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // Same shape as listCategories but calls getAllList; neither reads the payload.
            response.setResult(CategoryOperations.getAllList());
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

    public static Response listIncomeCategories(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // This method and listExpenseCategories ignore the payload and differ only in the
            // service method called.
            response.setResult(CategoryOperations.getIncomeCategories());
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

    public static Response listExpenseCategories(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            response.setResult(CategoryOperations.getExpenseCategories());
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

    public static Response getCategoryIdByName(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // toString accepts any non-null payload, so an Integer 12 would be queried as the name
            // "12". A null payload throws NullPointerException here. The int id is boxed for the
            // result.
            response.setResult(Integer.valueOf(CategoryOperations.getIdByName(request.getData().toString())));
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

    public static Response existsByName(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // The exact and like lookups differ only in which service method receives the
            // payload's string form. Each boolean answer is boxed into the result.
            response.setResult(Boolean.valueOf(CategoryOperations.existsByName(request.getData().toString())));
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

    public static Response existsByNameLike(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            response.setResult(Boolean.valueOf(CategoryOperations.existsByNameLike(request.getData().toString())));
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

    public static Response saveCategory(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // Whatever save returns is stored as the result. Validation failures come back as the
            // error without logging.
            response.setResult(CategoryOperations.save((Category)request.getData()));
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

    public static Response getDefaultCategory(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            response.setResult(CategoryOperations.getDefaultCategory());
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response getCachedCategories(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // The payload is ignored and the service's return value goes straight into the result.
            // As in getDefaultCategory, every caught Exception is logged.
            response.setResult(CategoryOperations.getCachedCategories());
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }
}
