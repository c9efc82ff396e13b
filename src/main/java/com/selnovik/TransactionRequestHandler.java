/*
 * Maps ledger requests, by operation code, to static methods that call LedgerService and store its
 * return value on a Response carrying the request's id. Input arrives in one of two shapes: a
 * single payload (an Integer, an int array or an Invoice), or named parameters read with
 * getParameter and getIntParameter, such as ids, LocalDate bounds and an AccountFilter. Each
 * method catches every Exception, so errors travel back on the Response. Only exceptions not
 * caught as ValidationException2 or ServiceException are logged.
 */
package com.selnovik;

import com.drarara.core.data.Invoice;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransactionRequestHandler extends RequestHandler {

	private static Logger logger = LoggerFactory.getLogger(TransactionRequestHandler.class);
	
	// Dispatches on the request's operation code; unknown codes yield null
	@Override
	public Response handle(Request request) {
		int id = request.getOperation();
		// Every code from 0 to 13 has a case, so the null return is reached only outside that
		// range.
		switch (id) {
            case 0:   return deleteEntry(request);
            case 1:   return getTransactionTypes(request);
            case 2:   return listTransactions(request);
            case 3:   return listTransactionsBetween(request);
            case 4:   return searchLedger(request);
            case 5:   return listTenantTransactions(request);
            case 6:   return listLandlordTransactions(request);
            case 7:   return getTenantBalance(request);
            case 8:   return getLandlordBalance(request);
            case 9:   return recordPayment(request);
            case 10:   return getEntriesByIds(request);
            case 11:   return updatePayment(request);
            case 12:   return getTransaction(request);
            case 13:   return getTransactions(request);
		}
		return null;
	}

	public static Response deleteEntry(Request request) {
		Response response = new Response(request.getId());
		try {
			// The integer payload is the key passed to deleteEntry, and the Boolean it returns is
			// stored unchanged.
			int leaseID = (Integer) request.getPayload();
			Boolean result = LedgerService.deleteEntry(leaseID);
			response.setResult(result);
		} catch (ValidationException2 e) {
			response.setException(e);
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getTransactionTypes(Request request) {
		Response response = new Response(request.getId());
		try {
			// Calls getPendingEntries and takes nothing from the request but its id.
			response.setResult(LedgerService.getPendingEntries());
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response listTransactions(Request request) {
		Response response = new Response(request.getId());
		try {
			// Returns what getAllEntries gives, with no filter applied in this method.
			response.setResult(LedgerService.getAllEntries());
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response listTransactionsBetween(Request request) {
		Response response = new Response(request.getId());
		try {
			LocalDate startDate = (LocalDate) request.getParameter("startDate");
			LocalDate endDate = (LocalDate) request.getParameter("endDate");
			// The range is passed exactly as read, so any rule on date order or missing dates is
			// left to getEntriesBetween.
			response.setResult(LedgerService.getEntriesBetween(startDate,endDate));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response searchLedger(Request request) {
		Response response = new Response(request.getId());
		try {
			// The filter is read under the key accountingFilter and the payer under tenantFilter.
			// These keys differ from the local variable names, so requests must use the key
			// strings shown.
			AccountFilter accTypeFilter= (AccountFilter) request.getParameter("accountingFilter");
			Integer payer = request.getIntParameter("tenantFilter");
			response.setResult(LedgerService.getEntriesByFilter(accTypeFilter,payer));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response listTenantTransactions(Request request) {
		Response response = new Response(request.getId());
		try {
			Integer tenantID = request.getIntParameter("tenantID");
			LocalDate startDate = (LocalDate) request.getParameter("startDate");
			LocalDate endDate = (LocalDate) request.getParameter("endDate");
			// Tenant id plus a LocalDate range, passed in the order id, start, end.
			response.setResult(LedgerService.getEntriesByTenantBetween(tenantID,startDate,endDate));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response listLandlordTransactions(Request request) {
		Response response = new Response(request.getId());
		try {
			Integer landlordID = request.getIntParameter("landlordID");
			LocalDate startDate = (LocalDate) request.getParameter("startDate");
			LocalDate endDate = (LocalDate) request.getParameter("endDate");
			// Mirrors listTenantTransactions, with the id read under landlordID.
			response.setResult(LedgerService.getEntriesByLandlordBetween(landlordID,startDate,endDate));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getTenantBalance(Request request) {
		Response response = new Response(request.getId());
		try {
			Integer tenantID = request.getIntParameter("tenantID");
			Integer userID = request.getIntParameter("userID");
			// Returns the entry list from getEntriesByTenant for the tenant and user ids; this
			// method computes no total itself.
			response.setResult(LedgerService.getEntriesByTenant(tenantID,userID));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getLandlordBalance(Request request) {
		Response response = new Response(request.getId());
		try {
			Integer landlordID = request.getIntParameter("landlordID");
			Integer userID = request.getIntParameter("userID");
			// Same pattern as getTenantBalance, keyed by landlordID.
			response.setResult(LedgerService.getEntriesByLandlord(landlordID,userID));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response recordPayment(Request request) {
		Response response = new Response(request.getId());
		try {
			// The payload must be an Invoice. insertEntry's return value becomes the result, and
			// its validation failures are stored without logging.
			Invoice payment = (Invoice) request.getPayload();
			response.setResult(LedgerService.insertEntry(payment));
		} catch (ValidationException2 e) {
			response.setException(e);
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getEntriesByIds(Request request) {
		Response response = new Response(request.getId());
		try {
			// The payload is cast to a primitive int array, so an Integer[] or a List would throw
			// ClassCastException and be logged.
			int[] paymentIDs = (int[]) request.getPayload();
			response.setResult(LedgerService.getEntriesByIds(paymentIDs));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response updatePayment(Request request) {
		Response response = new Response(request.getId());
		try {
			Invoice payment = (Invoice) request.getPayload();
			// Passes the Invoice payload to loadEntry; here only ServiceException skips the
			// logging catch.
			response.setResult(LedgerService.loadEntry(payment));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getTransaction(Request request) {
		Response response = new Response(request.getId());
		try {
			int paymentID = (Integer) request.getPayload();
			// Single lookup through getEntryById using the Integer payload, which must not be null
			// because it is unboxed.
			response.setResult(LedgerService.getEntryById(paymentID));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getTransactions(Request request) {
		Response response = new Response(request.getId());
		try {
			int[] paymentIDs = (int[]) request.getPayload();
			// Takes the same int[] payload as getEntriesByIds but calls
			// getEntriesByIdsWithTenantAndLandlord instead.
			response.setResult(LedgerService.getEntriesByIdsWithTenantAndLandlord(paymentIDs));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}
	
	
}
