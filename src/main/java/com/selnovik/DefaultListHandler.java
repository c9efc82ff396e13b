/*
 * Handles one operation, code 0, by returning ListTableFacade's list table in a Response with the
 * request's id, and other codes give null. An exception is logged and set as the result rather
 * than the error.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultListHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(DefaultListHandler.class);

    @Override
    public Response handle(Request request) {
        switch (request.getOperation()) {
            case 0:
                return loadDefaultList(request);
        }
        return null;
    }

    public static Response loadDefaultList(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(ListTableFacade.getListTable());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }
}
