/*
 * Picks one of two DocumentService2 loaders by method code and returns whatever value it gives
 * back as the reply's result, tagged with the request id. Both workers read the same three request
 * values, documentID, dataID and dataType, and pass them in that order, so the only difference is
 * which service method is called. Codes other than 0 and 1 make handle return null.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Returns a document's stored bytes through DocumentService2: code 0 the PDF and code 1 the
 * docx.
 */
public class DocumentLinkHandler extends RequestHandler {
    private static Logger logger = LoggerFactory.getLogger(DocumentLinkHandler.class);

    @Override
    public Response handle(Request request) {
        Response response = null;
        switch (request.getMethod()) {
            case 0:
                response = loadPdf(request);
                break;
            case 1:
                response = loadDocx(request);
                break;
            default:
        }
        return response;
    }

    public static Response loadPdf(Request request) {
        Response response = new Response(request.getId());

        try {
            Object link =
                    DocumentService2.loadPdf(
                              request.getValue("documentID")
                            , request.getValue("dataID")
                            , request.getValue("dataType")
                    );

            response.setResult(link);
        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    public static Response loadDocx(Request request) {
        Response response = new Response(request.getId());

        try {
            // Mirrors loadPdf argument for argument, so changing a key or its order in one method
            // without the other makes the two codes read different request values.
            Object link =
                    DocumentService2.loadDocx(
                              request.getValue("documentID")
                            , request.getValue("dataID")
                            , request.getValue("dataType")
                    );

            response.setResult(link);
        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }
}
