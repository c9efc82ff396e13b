/*
 * Turns typed requests about account entries into calls on PaymentEntryService, with one query
 * type going to AccountEntryDao through a pooled connection, and wraps each outcome in a Response
 * tagged with the request's id. handle switches on the integer request type and delegates to one
 * static method per code. Each method pulls its inputs from the request, either as the whole
 * payload or as named parameters such as startDate, endDate and landlordID, calls one service
 * method, and stores either the result or the caught exception on the response. The class keeps no
 * state apart from a shared logger. An Exception raised inside a method's try block never
 * propagates to the caller; it is attached to the response instead.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;

import java.sql.Connection;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Only handle is an instance method; every query and update method is public static and touches no
 * instance state, so each one can also be called directly with a Request, bypassing the switch.
 */
public class AccountQueryHandler extends RequestHandler {

	/**
	 * Static and shared by every method. It is written only from the catch blocks for exceptions
	 * other than ServiceException and ValidationException2, so those two types reach the response
	 * without a log line.
	 */
	private static Logger logger = LoggerFactory.getLogger(AccountQueryHandler.class);

	// Dispatches the request to the handler for its type code; unknown codes yield null.
	@Override
	public Response handle(Request request) {
		// Assigned in every case arm; the default arm returns before this variable is read, so it
		// needs no initial value.
		Response response;
		// Each code maps to exactly one handler, so changing a number reroutes every request that
		// sends it. Codes 9, 11 and 65 have no case and reach default.
		switch (request.getType()) {
		// For example, a request whose getType() is 17 lands on case 17 and returns the response
		// built by listExpensesBetween, while a type of 9 falls through to default and the caller
		// receives null.
		case 0:
			response = listAll(request);
			break;
		case 1:
			response = listBetween(request);
			break;
		case 2:
			response = listAllByLandlord(request);
			break;
		case 3:
			response = listFiltered(request);
			break;
		case 4:
			response = listAllByAccount(request);
			break;
		case 5:
			response = listByLandlord(request);
			break;
		case 6:
			response = listAllByVendor(request);
			break;
		case 7:
			response = listByVendor(request);
			break;
		case 8:
			response = listByTenant(request);
			break;
		case 10:
			response = listByBuilding(request);
			break;
		case 12:
			response = listByUnit(request);
			break;
		case 13:
			response = listAllByCategory(request);
			break;
		case 14:
			response = listByCategory(request);
			break;
		case 15:
			response = listByCategoryAndTenant(request);
			break;
		case 16:
			response = listByCategoryAndLandlord(request);
			break;
		case 17:
			response = listExpensesBetween(request);
			break;
		case 18:
			response = listAllSortedByCategory(request);
			break;
		case 19:
			response = listExpensesByUnit(request);
			break;
		case 20:
			response = listIncomeByUnit(request);
			break;
		case 21:
			response = listExpensesByBuilding(request);
			break;
		case 22:
			response = listIncomeByLandlord(request);
			break;
		case 23:
			response = listExpensesByLandlord(request);
			break;
		case 24:
			response = listIncomes(request);
			break;
		case 25:
			response = listExpenses(request);
			break;
		case 26:
			response = listSortedByCategory(request);
			break;
		case 27:
			response = listIncomeSortedByCategory(request);
			break;
		case 28:
			response = listExpenseSortedByCategory(request);
			break;
		case 29:
			response = listSortedByName(request);
			break;
		case 30:
			response = listIncomeSortedByName(request);
			break;
		case 31:
			response = listExpenseSortedByName(request);
			break;
		case 32:
			response = listSortedByDate(request);
			break;
		case 33:
			response = listSortedByLandlord(request);
			break;
		case 34:
			response = listByCategoryType(request);
			break;
		case 35:
			response = listSortedByCategoryType(request);
			break;
		case 36:
			response = listExpensesForLandlord(request);
			break;
		case 37:
			response = listLandlordSorted(request);
			break;
		case 38:
			response = listIncomeByLandlordBuilding(request);
			break;
		case 39:
			response = listIncomeBetween(request);
			break;
		case 40:
			response = listBuildingEntriesSorted(request);
			break;
		case 41:
			response = listTenantEntriesSorted(request);
			break;
		case 42:
			response = listAccountEntries(request);
			break;
		case 43:
			response = listExpensesByTenant(request);
			break;
		case 44:
			response = listExpensesByAccount(request);
			break;
		case 45:
			response = listIncomeByTenant(request);
			break;
		case 46:
			response = listIncomeByAccount(request);
			break;
		case 47:
			response = listByLandlordDetailed(request);
			break;
		case 48:
			response = listByBuildingLandlordAndType(request);
			break;
		case 49:
			response = listByLandlordWithBuilding(request);
			break;
		case 50:
			response = listIncomeByLandlordSorted(request);
			break;
		case 51:
			response = listExpensesByLandlordSorted(request);
			break;
		case 52:
			response = listByAccount(request);
			break;
		case 53:
			response = listIncomeByTenantInRange(request);
			break;
		case 54:
			response = listIncomeByAccountInRange(request);
			break;
		case 55:
			response = listExpensesByTenantInRange(request);
			break;
		case 56:
			response = listExpensesByAccountInRange(request);
			break;
		case 57:
			response = listIncomeByUnitAndBuilding(request);
			break;
		case 58:
			response = listSortedByUnit(request);
			break;
		case 59:
			response = listAllEntries(request);
			break;
		// Codes 60 to 63 route to the only four methods that catch ValidationException2 separately
		// from ServiceException.
		case 60:
			response = saveAccountEntry(request);
			break;
		case 61:
			response = applyPartialPayment(request);
			break;
		case 62:
			response = deleteById(request);
			break;
		case 63:
			response = deleteByIds(request);
			break;
		case 64:
			response = getById(request);
			break;
		case 66:
			response = listByTenantDueBetween(request);
			break;
		case 67:
			response = listAllByDueDate(request);
			break;
		case 68:
			response = listVendorEntries(request);
			break;
		case 69:
			response = listVendorEntriesForLandlord(request);
			break;
		// Any unlisted code, including negatives and anything above 69, yields null rather than a
		// Response carrying an exception, so the caller must treat null as the signal that this
		// handler has no method for the code.
		default:
			return null;
		}
		return response;
	}

	/**
	 * Type 0: reads nothing from the request except its id and sets an AccountEntry array from
	 * getAll. Type 59 instead calls getAllAsVector and sets a List.
	 */
	public static Response listAll(Request request) {

		// Built before the try block, so every response returned below carries the request id,
		// whether the call succeeded or failed.
		Response response = new Response(request.getRequestId());

		try {

			AccountEntry[] allAccounts = PaymentEntryService.getAll();
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 1: reads the range from the startDate and endDate parameters and passes it unchanged to
	 * getBetween.
	 */
	public static Response listBetween(Request request) {

		Response response = new Response(request.getRequestId());

		LocalDate startDate;
		LocalDate endDate;

		try {

			// If getParameter yields null, the cast succeeds and null is handed to the service. A
			// value of another class throws ClassCastException, which the generic catch logs and
			// attaches.
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> intervalAccounts = PaymentEntryService.getBetween(startDate, endDate);
			response.setResult(intervalAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 3: combines four filters in one search call (a date filter object, a type string, a
	 * Category and an int account id) and sets the resulting array rather than a List.
	 */
	public static Response listFiltered(Request request) {

		Response response = new Response(request.getRequestId());

		AccountFilter dateFilter;
		String typeFilter;
		Category categoryFilter;
		int accountFilter;

		try {

			dateFilter = (AccountFilter) request.getParameter("dateFilter");
			typeFilter = (String) request.getParameter("typeFilter");
			categoryFilter = (Category) request.getParameter("categoryFilter");
			// Unlike the three casts above, this goes through getIntParameter and lands in a
			// primitive, so it can never be null here. How an absent or non-numeric value is
			// handled is decided inside getIntParameter.
			accountFilter = request.getIntParameter("accountFilter");

			AccountEntry[] intervalAccounts = PaymentEntryService.search(dateFilter, typeFilter, categoryFilter,
					accountFilter);
			response.setResult(intervalAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 2: the landlord id is the entire payload rather than a named parameter, and no dates
	 * apply. Type 5 is the ranged form that reads landlordID, startDate and endDate.
	 */
	public static Response listAllByLandlord(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;

		try {

			// Casting the Object payload to int unboxes it through Integer. An Integer 7 yields 7;
			// a null payload throws NullPointerException and a Long or String throws
			// ClassCastException, and both are logged and attached by the generic catch.
			landlordID = (int) request.getData();

			Vector<AccountEntry> account = PaymentEntryService.getByLandlord(landlordID);
			response.setResult(account);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * All entries of one account (the payload is the account id), in date order.
	 */
	public static Response listAllByAccount(Request request) {

		Response response = new Response(request.getRequestId());
		Connection connection = null;

		try {

			// Unboxed before a connection is requested, so a payload that is null or not an
			// Integer fails without ever acquiring a connection.
			int accountID = (Integer) request.getPayload();
			// This method opens its own connection and hands it to the DAO, so it, unlike the
			// service-backed methods, is responsible for releasing it in the finally block below.
			connection = DatabaseConnections.getConnection();
			// Passes null for both range bounds, whereas the other ranged account queries in this
			// class pass the request's startDate and endDate.
			response.setResult(AccountEntryDao.findByAccountInRange(connection, accountID, null, null));

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		} finally {
			// Runs on success and failure alike. When the payload cast or getConnection failed,
			// connection is still null, and that null is what releaseConnection receives.
			DatabaseConnections.releaseConnection(connection);
		}

		return response;
	}

	/**
	 * Type 5: one landlord's entries between startDate and endDate, exactly as getByLandlordSorted
	 * returns them; any ordering comes from that service call, not from this method.
	 */
	public static Response listByLandlord(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getByLandlordSorted(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 6: the vendor id is the unboxed payload, following the same null and type rules as
	 * listAllByLandlord, and the result is the Vector returned by getByVendor.
	 */
	public static Response listAllByVendor(Request request) {

		Response response = new Response(request.getRequestId());

		int vendorID;

		try {

			vendorID = (int) request.getData();

			Vector<AccountEntry> account = PaymentEntryService.getByVendor(vendorID);
			response.setResult(account);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 7: reads the named vendorID plus the date range and passes them in that order to
	 * getByVendorBetween.
	 */
	public static Response listByVendor(Request request) {

		Response response = new Response(request.getRequestId());

		int vendorID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			vendorID = request.getIntParameter("vendorID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getByVendorBetween(vendorID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 8: sends tenantID and the two dates to getByTenantInRange. Type 66 reads the same three
	 * parameters but calls getByTenantDueBetween instead.
	 */
	public static Response listByTenant(Request request) {

		Response response = new Response(request.getRequestId());

		int tenantID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			tenantID = request.getIntParameter("tenantID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getByTenantInRange(tenantID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 10: reads buildingID with the date range for getByBuildingInRange. A failing
	 * getIntParameter aborts the method before either date is read.
	 */
	public static Response listByBuilding(Request request) {

		Response response = new Response(request.getRequestId());

		int buildingID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			buildingID = request.getIntParameter("buildingID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getByBuildingInRange(buildingID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 12: the unit counterpart of type 10, reading unitID and the dates for getByUnitInRange.
	 */
	public static Response listByUnit(Request request) {

		Response response = new Response(request.getRequestId());

		int unitID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			unitID = request.getIntParameter("unitID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getByUnitInRange(unitID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 13: the category id is the whole payload and no dates apply, mirroring types 2 and 6.
	 * Type 14 is its ranged form.
	 */
	public static Response listAllByCategory(Request request) {

		Response response = new Response(request.getRequestId());

		int categoryID;

		try {

			categoryID = (int) request.getData();

			Vector<AccountEntry> account = PaymentEntryService.getByCategory(categoryID);
			response.setResult(account);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 14: reads categoryID from a named parameter, together with the date range, for
	 * getByCategoryBetween.
	 */
	public static Response listByCategory(Request request) {

		Response response = new Response(request.getRequestId());

		int categoryID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			categoryID = request.getIntParameter("categoryID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getByCategoryBetween(categoryID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 15: both ids are plain ints, so correctness rests on argument order, categoryID first
	 * and tenantID second; swapping them would still compile and silently query the wrong pair.
	 */
	public static Response listByCategoryAndTenant(Request request) {

		Response response = new Response(request.getRequestId());

		int categoryID;
		int tenantID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			categoryID = request.getIntParameter("categoryID");
			tenantID = request.getIntParameter("tenantID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getByCategoryAndTenant(categoryID, tenantID, startDate,
					endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 16: like type 15 but with a landlord id, again passed second after categoryID and
	 * before the dates.
	 */
	public static Response listByCategoryAndLandlord(Request request) {

		Response response = new Response(request.getRequestId());

		int categoryID;
		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			categoryID = request.getIntParameter("categoryID");
			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getByCategoryAndLandlord(categoryID, landlordID,
					startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 17: takes only the date range, with no owner id, and sets whatever getExpensesBetween
	 * returns.
	 */
	public static Response listExpensesBetween(Request request) {

		Response response = new Response(request.getRequestId());

		LocalDate startDate;
		LocalDate endDate;

		try {

			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> intervalAccounts = PaymentEntryService.getExpensesBetween(startDate, endDate);
			response.setResult(intervalAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 18: takes only the date range; ordering by category, if any, is left entirely to
	 * getAllSortedByCategory.
	 */
	public static Response listAllSortedByCategory(Request request) {

		Response response = new Response(request.getRequestId());

		LocalDate startDate;
		LocalDate endDate;

		try {

			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> intervalAccounts = PaymentEntryService.getAllSortedByCategory(startDate, endDate);
			response.setResult(intervalAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 19: one unit's entries in a range from getExpensesByUnit. Type 20 reads the identical
	 * parameters and differs only in the service method it calls.
	 */
	public static Response listExpensesByUnit(Request request) {

		Response response = new Response(request.getRequestId());

		int unitID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			unitID = request.getIntParameter("unitID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getExpensesByUnit(unitID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 20: reads the same unitID and date range as type 19 but calls getIncomeByUnit.
	 */
	public static Response listIncomeByUnit(Request request) {

		Response response = new Response(request.getRequestId());

		int unitID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			unitID = request.getIntParameter("unitID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getIncomeByUnit(unitID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 21: reads buildingID plus the range and calls getExpensesByBuilding. No
	 * income-by-building counterpart takes a plain building id except type 57.
	 */
	public static Response listExpensesByBuilding(Request request) {

		Response response = new Response(request.getRequestId());

		int buildingID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			buildingID = request.getIntParameter("buildingID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getExpensesByBuilding(buildingID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 22: reads landlordID, startDate and endDate for getIncomeByLandlord. Type 23 reads the
	 * same three parameters for the expense call.
	 */
	public static Response listIncomeByLandlord(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getIncomeByLandlord(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 23: the same landlord and date inputs as type 22, passed to getExpensesByLandlord.
	 */
	public static Response listExpensesByLandlord(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getExpensesByLandlord(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 24: a landlord id and a range go to getIncomes. Types 24 to 33 and 36 to 38 all start
	 * from this same three-parameter set and differ only in the service method called, plus the
	 * comparator read by type 33.
	 */
	public static Response listIncomes(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getIncomes(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 25: the same inputs as type 24, sent to getExpenses.
	 */
	public static Response listExpenses(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getExpenses(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 26: landlord and range for getSortedByCategory; the sorting happens in the service, and
	 * this method only relays the list.
	 */
	public static Response listSortedByCategory(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getSortedByCategory(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 27: the income-only variant of type 26, calling getIncomeSortedByCategory.
	 */
	public static Response listIncomeSortedByCategory(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getIncomeSortedByCategory(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 28: the expense-only variant of type 26, calling getExpenseSortedByCategory.
	 */
	public static Response listExpenseSortedByCategory(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getExpenseSortedByCategory(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 29: landlord and range for getSortedByName. Types 30 and 31 split the same query into
	 * income and expense.
	 */
	public static Response listSortedByName(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getSortedByName(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 30: the income variant of type 29, calling getIncomeSortedByName.
	 */
	public static Response listIncomeSortedByName(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getIncomeSortedByName(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 31: the expense variant of type 29, calling getExpenseSortedByName.
	 */
	public static Response listExpenseSortedByName(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getExpenseSortedByName(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 32: landlord and range for getSortedByDate, relayed without change.
	 */
	public static Response listSortedByDate(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getSortedByDate(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 33: like type 32, but the caller supplies the ordering as a Comparator parameter, which
	 * is passed through as the last argument to getSorted.
	 */
	@SuppressWarnings("unchecked")
	public static Response listSortedByLandlord(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;
		Comparator<AccountEntry> accountEntryComparator;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");
			// At run time this cast checks only that the object is a Comparator, not its element
			// type, so a comparator written for another class passes here and would fail only when
			// applied to an AccountEntry. A null parameter also passes unchanged.
			accountEntryComparator = (Comparator<AccountEntry>) request.getParameter("accountEntryComparator");

			List<AccountEntry> allAccounts = PaymentEntryService.getSorted(landlordID, startDate, endDate,
					accountEntryComparator);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 34: adds an int categoryType to the landlord and range, read after the dates and passed
	 * as the last argument of getByCategoryType.
	 */
	public static Response listByCategoryType(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;
		int categoryType;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");
			categoryType = request.getIntParameter("categoryType");

			List<AccountEntry> allAccounts = PaymentEntryService.getByCategoryType(landlordID, startDate, endDate,
					categoryType);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 35: combines type 33's caller-supplied comparator with type 34's categoryType. The
	 * argument order is landlord, start, end, comparator, then categoryType.
	 */
	@SuppressWarnings("unchecked")
	public static Response listSortedByCategoryType(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;
		Comparator<AccountEntry> accountEntryComparator;
		int categoryType;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");
			accountEntryComparator = (Comparator<AccountEntry>) request.getParameter("accountEntryComparator");
			categoryType = request.getIntParameter("categoryType");

			List<AccountEntry> allAccounts = PaymentEntryService.getSortedByCategoryType(landlordID, startDate, endDate,
					accountEntryComparator, categoryType);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 36: landlord and range for getExpensesForLandlord, a separate service call from type
	 * 23's getExpensesByLandlord even though both take the same inputs.
	 */
	public static Response listExpensesForLandlord(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getExpensesForLandlord(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 37: landlord and range for getLandlordSorted.
	 */
	public static Response listLandlordSorted(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getLandlordSorted(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 38: reads only a landlord id and range; no building id is read, despite the service
	 * name getIncomeByLandlordBuilding.
	 */
	public static Response listIncomeByLandlordBuilding(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getIncomeByLandlordBuilding(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 39: date range only, for getIncomeBetween. It is the income counterpart of type 17's
	 * input shape.
	 */
	public static Response listIncomeBetween(Request request) {

		Response response = new Response(request.getRequestId());

		LocalDate startDate;
		LocalDate endDate;

		try {

			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getIncomeBetween(startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 40: date range only, and no building id is read; the result from
	 * getBuildingEntriesSorted is relayed as is.
	 */
	public static Response listBuildingEntriesSorted(Request request) {

		Response response = new Response(request.getRequestId());

		LocalDate startDate;
		LocalDate endDate;

		try {

			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getBuildingEntriesSorted(startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 41: date range only, for getTenantEntriesSorted, following the same shape as type 40.
	 */
	public static Response listTenantEntriesSorted(Request request) {

		Response response = new Response(request.getRequestId());

		LocalDate startDate;
		LocalDate endDate;

		try {

			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getTenantEntriesSorted(startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 42: date range only, for getAccountEntries.
	 */
	public static Response listAccountEntries(Request request) {

		Response response = new Response(request.getRequestId());

		LocalDate startDate;
		LocalDate endDate;

		try {

			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getAccountEntries(startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Types 43 to 46 each read just startDate and endDate, with no tenant or account id. Types 53
	 * to 56 are the variants that add one id.
	 */
	public static Response listExpensesByTenant(Request request) {

		Response response = new Response(request.getRequestId());

		LocalDate startDate;
		LocalDate endDate;

		try {

			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getExpensesByTenant(startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 44: date range only, for getExpensesByAccount.
	 */
	public static Response listExpensesByAccount(Request request) {

		Response response = new Response(request.getRequestId());

		LocalDate startDate;
		LocalDate endDate;

		try {

			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getExpensesByAccount(startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 45: date range only, for getIncomeByTenant.
	 */
	public static Response listIncomeByTenant(Request request) {

		Response response = new Response(request.getRequestId());

		LocalDate startDate;
		LocalDate endDate;

		try {

			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getIncomeByTenant(startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 46: date range only, for getIncomeByAccount.
	 */
	public static Response listIncomeByAccount(Request request) {

		Response response = new Response(request.getRequestId());

		LocalDate startDate;
		LocalDate endDate;

		try {

			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getIncomeByAccount(startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 47: landlord and range for getByLandlordDetailed.
	 */
	public static Response listByLandlordDetailed(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getByLandlordDetailed(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 48: three int inputs travel together here, so order matters. buildingID is read and
	 * passed first, landlordID second, and categoryType last after the dates, matching
	 * getByBuildingLandlordType's parameter order.
	 */
	public static Response listByBuildingLandlordAndType(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		int buildingID;
		LocalDate startDate;
		LocalDate endDate;
		int categoryType;

		try {

			buildingID = request.getIntParameter("buildingID");
			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");
			categoryType = request.getIntParameter("categoryType");

			List<AccountEntry> allAccounts = PaymentEntryService.getByBuildingLandlordType(buildingID, landlordID,
					startDate, endDate, categoryType);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 49: landlord and range for getByLandlordWithBuilding; no building id is read from the
	 * request.
	 */
	public static Response listByLandlordWithBuilding(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getByLandlordWithBuilding(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 50: landlord and range for getIncomeByLandlordSorted. Type 51 is its expense twin.
	 */
	public static Response listIncomeByLandlordSorted(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getIncomeByLandlordSorted(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 51: the same inputs as type 50, sent to getExpensesByLandlordSorted.
	 */
	public static Response listExpensesByLandlordSorted(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getExpensesByLandlordSorted(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 52: the id is read under the key accountID, stored in tenantID, and passed as the first
	 * argument of getByAccountInRange with the range.
	 */
	public static Response listByAccount(Request request) {

		Response response = new Response(request.getRequestId());

		int tenantID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			tenantID = request.getIntParameter("accountID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getByAccountInRange(tenantID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 53: adds tenantID to type 45's date range and calls getIncomeByTenantInRange.
	 */
	public static Response listIncomeByTenantInRange(Request request) {

		Response response = new Response(request.getRequestId());

		int tenantID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			tenantID = request.getIntParameter("tenantID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getIncomeByTenantInRange(tenantID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 54: adds accountID to type 46's date range and calls getIncomeByAccountInRange.
	 */
	public static Response listIncomeByAccountInRange(Request request) {

		Response response = new Response(request.getRequestId());

		int accountID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			accountID = request.getIntParameter("accountID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getIncomeByAccountInRange(accountID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 55: adds tenantID to type 43's date range and calls getExpensesByTenantInRange.
	 */
	public static Response listExpensesByTenantInRange(Request request) {

		Response response = new Response(request.getRequestId());

		int tenantID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			tenantID = request.getIntParameter("tenantID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getExpensesByTenantInRange(tenantID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 56: adds accountID to type 44's date range and calls getExpensesByAccountInRange.
	 */
	public static Response listExpensesByAccountInRange(Request request) {

		Response response = new Response(request.getRequestId());

		int accountID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			accountID = request.getIntParameter("accountID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getExpensesByAccountInRange(accountID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 57: reads only buildingID and the range; no unit id is read, and the per-unit split, if
	 * any, comes from getIncomeByUnitAndBuilding.
	 */
	public static Response listIncomeByUnitAndBuilding(Request request) {

		Response response = new Response(request.getRequestId());

		int buildingID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			buildingID = request.getIntParameter("buildingID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getIncomeByUnitAndBuilding(buildingID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 58: also keyed by buildingID, not by a unit id, with the range passed on to
	 * getSortedByUnit.
	 */
	public static Response listSortedByUnit(Request request) {

		Response response = new Response(request.getRequestId());

		int buildingID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			buildingID = request.getIntParameter("buildingID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getSortedByUnit(buildingID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 59: no inputs; it sets the List from getAllAsVector, whereas type 0 sets an array from
	 * getAll.
	 */
	public static Response listAllEntries(Request request) {

		Response response = new Response(request.getRequestId());

		try {

			List<AccountEntry> unpaidAccounts = PaymentEntryService.getAllAsVector();
			response.setResult(unpaidAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 60: the payload must itself be an AccountEntry. The response carries the value that
	 * save returns, not the payload object the caller sent.
	 */
	public static Response saveAccountEntry(Request request) {

		Response response = new Response(request.getRequestId());

		AccountEntry tenantAmountEntry;

		try {

			// A null payload casts without error and reaches save as null; a payload of another
			// class throws ClassCastException, which is logged and attached.
			tenantAmountEntry = (AccountEntry) request.getData();

			AccountEntry searchedAccountEntry = PaymentEntryService.save(tenantAmountEntry);
			response.setResult(searchedAccountEntry);

		} catch (ValidationException2 ve) {
			response.setException(ve);
		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 61: takes two named entries, the existing accountEntry and the
	 * partialPaymentAccountEntry, and relays the single entry returned by savePartialPayment.
	 */
	public static Response applyPartialPayment(Request request) {

		Response response = new Response(request.getRequestId());
		AccountEntry accountEntry;
		AccountEntry partialPaymentAccountEntry;

		try {

			accountEntry = (AccountEntry) request.getParameter("accountEntry");
			partialPaymentAccountEntry = (AccountEntry) request
					.getParameter("partialPaymentAccountEntry");

			// The existing entry goes first and the partial payment second; both share the
			// AccountEntry type, so swapping them would still compile.
			AccountEntry searchedAccountEntry = PaymentEntryService.savePartialPayment(accountEntry,
					partialPaymentAccountEntry);

			response.setResult(searchedAccountEntry);

		} catch (ValidationException2 ve) {
			response.setException(ve);
		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 62: the id is the unboxed payload, following the same null and type rules as the type 2
	 * payload.
	 */
	public static Response deleteById(Request request) {

		Response response = new Response(request.getRequestId());
		int accountId;

		try {

			accountId = (int) request.getData();

			PaymentEntryService.delete(accountId);
			// Reached only when delete returns normally. On any exception the result is never set
			// to TRUE here, and the exception is attached instead.
			response.setResult(Boolean.TRUE);

		} catch (ValidationException2 ve) {
			response.setException(ve);
		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 63: a batch delete whose payload must be a primitive int array. Success is reported
	 * with the same Boolean.TRUE result as type 62.
	 */
	public static Response deleteByIds(Request request) {

		Response response = new Response(request.getRequestId());
		int[] accountIds;

		try {

			// A null payload passes this cast, because null casts to any array type, and goes to
			// deleteByIds unchanged. An Integer array or a List fails with ClassCastException.
			accountIds = (int[]) request.getData();

			PaymentEntryService.deleteByIds(accountIds);
			response.setResult(Boolean.TRUE);

		} catch (ValidationException2 ve) {
			response.setException(ve);
		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 64: the id is the unboxed payload, and the response carries whatever getById returns
	 * for it. There is no separate ValidationException2 branch in this method.
	 */
	public static Response getById(Request request) {

		Response response = new Response(request.getRequestId());

		int accountId;

		try {

			accountId = (int) request.getData();

			AccountEntry accountData = PaymentEntryService.getById(accountId);
			response.setResult(accountData);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 66: the same tenantID and range inputs as type 8, passed to getByTenantDueBetween
	 * instead.
	 */
	public static Response listByTenantDueBetween(Request request) {

		Response response = new Response(request.getRequestId());

		int tenantID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			tenantID = request.getIntParameter("tenantID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getByTenantDueBetween(tenantID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 67: date range only, handed to getAllByDueDate.
	 */
	public static Response listAllByDueDate(Request request) {

		Response response = new Response(request.getRequestId());

		LocalDate startDate;
		LocalDate endDate;

		try {

			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getAllByDueDate(startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 68: date range only, for getVendorEntries. Type 69 narrows the same query by landlord.
	 */
	public static Response listVendorEntries(Request request) {

		Response response = new Response(request.getRequestId());

		LocalDate startDate;
		LocalDate endDate;

		try {

			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getVendorEntries(startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}

	/**
	 * Type 69, the highest code handled: a landlordID plus the range, sent to
	 * getVendorEntriesForLandlord. Like the other ranged readers, it stops at the first failing
	 * read and attaches that exception without calling the service.
	 */
	public static Response listVendorEntriesForLandlord(Request request) {

		Response response = new Response(request.getRequestId());

		int landlordID;
		LocalDate startDate;
		LocalDate endDate;

		try {

			landlordID = request.getIntParameter("landlordID");
			startDate = (LocalDate) request.getParameter("startDate");
			endDate = (LocalDate) request.getParameter("endDate");

			List<AccountEntry> allAccounts = PaymentEntryService.getVendorEntriesForLandlord(landlordID, startDate, endDate);
			response.setResult(allAccounts);

		} catch (ServiceException se) {
			response.setException(se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}

		return response;
	}
}
