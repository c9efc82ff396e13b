/*
 * Handles attachment record requests, codes 0 through 4, each by one AttachmentOperations call
 * whose return value, or the exception it raised, goes into a Response carrying the request's id.
 * Code 0 reads nothing from the request, code 1 takes an Attachment payload, and codes 2 to 4 take
 * an Integer id payload. Save and delete return ValidationException2 and ServiceException
 * unlogged, the read methods return only ServiceException unlogged, and everything else is logged
 * first. Any other code leaves handle returning null.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dispatches record requests by command code to AttachmentStore. Each reply carries the request's
 * id.
 */
public class RecordHandler extends RequestHandler {
    private static Logger logger = LoggerFactory.getLogger(RecordHandler.class);

    @Override
    public Response handle(Request request) {
        // Stays null when no case matches, so handle returns null for unknown codes.
        Response response = null;
        switch (request.getMethod()) {
            case 0:
                response = listRecords(request);
                break;
            case 1:
                response = saveRecord(request);
                break;
            case 2:
                response = deleteRecord(request);
                break;
            case 3:
                response = getRecordById(request);
                break;
            case 4:
                response = getRecordBytes(request);
                break;
            default:
        }
        return response;
    }

    public static Response listRecords(Request request) {
        Response response = new Response(request.getId());

        try {

            // Code 0 ignores the payload and returns getAll's result unchanged.
            Object listRecords =
                    AttachmentOperations.getAll();

            response.setResult(listRecords);

        } catch (ServiceException e) {
            // Service failures return unlogged. Any other exception is logged first.
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    /**
     * Code 1's result is save's return value, not the Attachment that was sent.
     */
    public static Response saveRecord(Request request) {
        Response response = new Response(request.getId());

        try {

            // The payload must be an Attachment. Validation failures from find are returned
            // without logging.
            Object record =
                    AttachmentOperations.save(
                            (Attachment) request.getPayload()
            );

            response.setResult(record);
            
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

    public static Response deleteRecord(Request request) {
        Response response = new Response(request.getId());

        try {

            // The payload is an Integer id. The result is true only if delete returned without
            // throwing.
            AttachmentOperations.delete(
                    (Integer) request.getPayload());
            response.setResult(true);

        } catch (ValidationException2 e) {
            // Validation failures return unlogged.
            response.setException(e);

        } catch (ServiceException e) {
            response.setException(e);

        } catch (Exception e) {
            // Reached by a failed Integer cast or any exception of neither expected type.
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 3 passes the Integer payload to getById. Whatever it returns, held in the local named
     * recordsCount, becomes the result.
     */
    public static Response getRecordById(Request request) {
        Response response = new Response(request.getId());

        try {

            // Unlike listRecords, the count takes an Integer payload.
            Object recordsCount =
                    AttachmentOperations.getById(
                        (Integer) request.getPayload());

            response.setResult(recordsCount);

        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 4 takes the same Integer id as code 3 but passes it to loadBytes. Its return value is
     * stored unchanged.
     */
    public static Response getRecordBytes(Request request) {
        Response response = new Response(request.getId());

        try {

            // Looks up a record by Integer id. findRecord (code 1) takes an Attachment instead.
            Object record =
                    AttachmentOperations.loadBytes(
                        (Integer) request.getPayload());

            response.setResult(record);

        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

}
