/*
 * Sends a request by method code to one of two static workers, each of which builds a Response
 * tagged with the request id and stores either a result or the caught exception, so no exception
 * leaves handle. Codes other than 0 and 1 make handle return null.
 */
package com.selnovik;

import com.drarara.core.data.automation.Automation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dispatches automation requests to AutomationOperations. Code 0 saves an automation and code 1 runs
 * one.
 */
public class AutomationHandler extends RequestHandler {
    private static Logger logger = LoggerFactory.getLogger(AutomationHandler.class);

    @Override
    public Response handle(Request request) {
        Response response = null;
        switch (request.getMethod()) {
            case 0:
                response = saveAutomation(request);
                break;
            case 1:
                response = runAutomation(request);
                break;
            default:
        }
        return response;
    }

    public static Response saveAutomation(Request request) {
        Response response = new Response(request.getId());

        try {
            // A payload that is not an Automation fails this cast with ClassCastException, which
            // the general catch logs.
            Automation automation = (Automation) request.getPayload();
            AutomationOperations.save(automation);

            // The reply echoes the Automation object that was passed to save, not anything
            // returned by the service.
            response.setResult(automation);

        } catch (ValidationException2 e) {
            response.setException(e);
        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    public static Response runAutomation(Request request) {
        Response response = new Response(request.getId());

        try {
            Object report =
                    AutomationOperations
                    .load((Automation) request.getPayload());

            response.setResult(report);

        } catch (ServiceException e) {
            // Service failures go back unlogged; only the general catch below writes to the log.
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }
}
