/*
 * Routes operation codes 0 to 4 to static methods that call AccountCategoryService. They pass
 * AccountingEntry objects or Integer ids taken from the request payload and return each outcome in
 * a Response tagged with the request id. Validation and service exceptions become the response
 * error without logging. Other exceptions, such as a failed payload cast, are logged with stack
 * traces first. An unmatched code makes handle return null.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountingEntry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountSettingsRequestHandler extends RequestHandler
{

    /**
     * Written to only from the catch-all branches of the static methods below.
     */
    private static Logger log = LoggerFactory.getLogger(AccountSettingsRequestHandler.class);

    @Override
    public Response handle(Request request)
    {
        // Dispatch on the operation code of the request.
        switch(request.getOperation())
        {
        // For example, operation 4 with data Integer 7 reaches getAccountSettingsById; operation 5
        // falls through to null.
        case 0:
            return getAccountSettings(request);

        case 1:
            return getDefaultSettings(request);

        case 2:
            return saveAccountSettings(request);

        case 3:
            return deleteAccountSettings(request);

        case 4:
            return getAccountSettingsById(request);
        }
        return null;
    }

    public static Response getAccountSettings(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // Neither this method nor getDefaultSettings reads the payload. They differ only in
            // calling getAll versus getAllList on the service.
            response.setResult(AccountCategoryService.getAll());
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

    public static Response getDefaultSettings(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            response.setResult(AccountCategoryService.getAllList());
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

    /**
     * Data must be an AccountingEntry. Whatever insert returns becomes the result.
     */
    public static Response saveAccountSettings(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            response.setResult(AccountCategoryService.insert((AccountingEntry)request.getData()));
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

    public static Response deleteAccountSettings(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // delete returns nothing, so true is stored only after it returns normally. A null or
            // non-Integer payload throws before the service is called and goes to the logging
            // branch.
            AccountCategoryService.delete(((Integer)request.getData()).intValue());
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

    public static Response getAccountSettingsById(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // For example, data Integer 7 becomes getById(7), and its return value is stored
            // directly as the result.
            response.setResult(AccountCategoryService.getById(((Integer)request.getData()).intValue()));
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
}
