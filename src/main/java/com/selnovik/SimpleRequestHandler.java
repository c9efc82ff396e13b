/*
 * Dispatches a request by its numeric action code to one of six static operations backed by
 * AccountEntryOperations, and wraps the outcome in a Response that carries the request id. Each
 * operation casts the request's data to what it needs (an Integer id or a Vector) and stores
 * either a result or Boolean true. On failure it stores the exception as the error, so callers get
 * a Response instead of a thrown exception.
 */
package com.selnovik;

import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleRequestHandler extends RequestHandler {
	
	private static Logger logger = LoggerFactory.getLogger(SimpleRequestHandler.class);

	@Override
	public Response handle(Request request) {
		// Codes run from 0 through 5; any other action falls out of the switch, and the method
		// returns null instead of a Response.
		switch (request.getAction()) {
		case 0:
			return getItem(request);
		case 1:
			return listItems(request);
		case 2:
			return saveItems(request);
		case 3:
			return removeItem(request);
		case 4:
			return deleteItem(request);
		case 5:
			return getItemCount(request);
		}
		return null;
	}

	public static Response getItem(Request request) {
		Response response = new Response(request.getId());
		try {
			// A null or non-Integer payload throws here and lands in the generic catch, which logs
			// it and records it as the error.
			int id = ((Integer) request.getData()).intValue();
			response.setResult(AccountEntryOperations.loadEntries(id));
		} catch (ServiceException nrle) {
			response.setError(nrle);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setError(e);
		}
		return response;
	}

	public static Response listItems(Request request) {
		Response response = new Response(request.getId());
		try {
			response.setResult(AccountEntryOperations.loadAllEntries());
		} catch (ServiceException nrle) {
			response.setError(nrle);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setError(e);
		}
		return response;
	}

	public static Response saveItems(Request request) {
		Response response = new Response(request.getId());
		try {
			Vector u = (Vector) request.getData();
			AccountEntryOperations.saveEntries(u);
			response.setResult(Boolean.valueOf(true));
		} catch (ValidationException2 rve) {
			response.setError(rve);
		} catch (ServiceException nrle) {
			response.setError(nrle);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setError(e);
		}
		return response;
	}

	public static Response removeItem(Request request) {
		Response response = new Response(request.getId());
		try {
			Integer id = (Integer) request.getData();
			AccountEntryOperations.deleteEntry(id);
			response.setResult(Boolean.valueOf(true));
		} catch (ValidationException2 rve) {
			response.setError(rve);
		} catch (ServiceException nrle) {
			response.setError(nrle);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setError(e);
		}
		return response;
	}

	/**
	 * Unlike removeItem, which calls deleteEntry, this passes the id to deleteByUnit; both report
	 * Boolean true only when no exception is thrown.
	 */
	public static Response deleteItem(Request request) {
		Response response = new Response(request.getId());
		try {
			Integer id = (Integer) request.getData();
			AccountEntryOperations.deleteByUnit(id);
			response.setResult(Boolean.valueOf(true));
		} catch (ValidationException2 rve) {
			response.setError(rve);
		} catch (ServiceException nrle) {
			response.setError(nrle);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setError(e);
		}
		return response;
	}

	public static Response getItemCount(Request request) {
		Response response = new Response(request.getId());
		try {
			int id = ((Integer) request.getData()).intValue();
			response.setResult(AccountEntryOperations.getEntry(id));
		} catch (ServiceException nrle) {
			response.setError(nrle);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setError(e);
		}
		return response;
	}

}
