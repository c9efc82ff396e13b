/*
 * Routes rental requests by code, 0 through 13, to static methods that each forward to a single
 * ChargeOperations call and wrap its return value in a Response tagged with the request ID. Most
 * return values are Vectors or arrays of Receipt. Inputs come either from the payload (an Integer,
 * an int array or a Receipt) or from named parameters such as tenantID, userID, landlordID,
 * startDate and endDate. Errors are returned as the result; only exceptions outside
 * ServiceException and ValidationException are logged. Unknown codes give a null Response.
 */
package com.selnovik;

import java.util.Vector;

import com.drarara.core.data.Receipt;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RentalHandler extends RequestHandler {

	private static Logger logger = LoggerFactory.getLogger(RentalHandler.class);
	
	@Override
	public Response handle(Request req) {
		Response resp = null;
		switch(req.getCode()){
			case 0:
				resp = isTenantActive(req);
				break;
			case 1:
				resp = getTenantsByIds(req);
				break;
			case 2:
				resp = getAllTenants(req);
				break;
			case 3:
				resp = getAllRentals(req);
				break;
			case 4:
				resp = getRentalsByDateRange(req);
				break;
			case 5:
				resp = getRentalsByFilter(req);
				break;
			case 6:
				resp = getRentalsForTenant(req);
				break;
			case 7:
				resp = getRentalsForLandlord(req);
				break;
			case 8:
				resp = getTenantRentalsByDateRange(req);
				break;
			case 9:
				resp = getLandlordRentalsByDateRange(req);
				break;
			case 10:
				resp = getRentalByObject(req);
				break;
			case 11:
				resp = getRentalById(req);
				break;
			case 12:
				resp = getRentalCount(req);
				break;
			case 13:
				resp = getRentalsByIds(req);
				break;
			default:
				break;
		}
		return resp;
	}

	public static Response isTenantActive(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// The boolean result comes from ChargeOperations.deleteCharge on the Integer payload.
			// A ValidationException from it is returned rather than logged.
			boolean active = ChargeOperations.deleteCharge((Integer)req.getData());
			resp.setResult(active);
		}catch(ValidationException x) {
			resp.setResult(x);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getTenantsByIds(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// The payload must be a primitive int array; an Integer[] fails the cast.
			Vector<Receipt> al = ChargeOperations.getChargesByIds((int[])req.getData());
			resp.setResult(al);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getAllTenants(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			Vector<Receipt> al = ChargeOperations.getChargesList();
			resp.setResult(al);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getRentalsByDateRange(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// Both dates are Joda-Time LocalDate objects read from named parameters, so a
			// java.time.LocalDate would fail the cast and be logged.
			LocalDate startDate = (LocalDate)req.getParameter("startDate");
			LocalDate endDate = (LocalDate)req.getParameter("endDate");
			Vector<Receipt> al = ChargeOperations.getChargesBetween(startDate, endDate);
			resp.setResult(al);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getAllRentals(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// Unlike getAllTenants, which returns a Vector from getChargesList, this returns a
			// plain Receipt array from getAllCharges.
			Receipt[] al = ChargeOperations.getAllCharges();
			resp.setResult(al);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getRentalsByFilter(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			AccountFilter af = (AccountFilter)req.getParameter("accountFilter");
			// getIntParameter feeds a primitive int, so the value passed to getChargesForProperty
			// is never null here, whereas the AccountFilter can be.
			int tenantFilter = req.getIntParameter("tenantFilter");
			Vector<Receipt> al = ChargeOperations.getChargesForProperty(af, tenantFilter);
			resp.setResult(al);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getRentalsForTenant(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			int tenantID = req.getIntParameter("tenantID");
			int userID = req.getIntParameter("userID");
			// tenantID and userID go to getChargesByRange in the order read. getRentalsForLandlord
			// below does the same with landlordID through getChargesByPair.
			Vector<Receipt> al = ChargeOperations.getChargesByRange(tenantID, userID);
			resp.setResult(al);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getRentalsForLandlord(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			int landlordID = req.getIntParameter("landlordID");
			int userID = req.getIntParameter("userID");
			Vector<Receipt> al = ChargeOperations.getChargesByPair(landlordID, userID);
			resp.setResult(al);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getTenantRentalsByDateRange(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			int tenantID = req.getIntParameter("tenantID");
			LocalDate startDate = (LocalDate)req.getParameter("startDate");
			LocalDate endDate = (LocalDate)req.getParameter("endDate");
			// Adds a date window to the tenant lookup: tenantID and both LocalDate bounds go to
			// getChargesForUnitBetween, while the landlord variant below uses
			// getChargesOfTypeBetween.
			Vector<Receipt> al = ChargeOperations.getChargesForUnitBetween(tenantID, startDate, endDate);
			resp.setResult(al);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getLandlordRentalsByDateRange(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			int landlordID = req.getIntParameter("landlordID");
			LocalDate startDate = (LocalDate)req.getParameter("startDate");
			LocalDate endDate = (LocalDate)req.getParameter("endDate");
			Vector<Receipt> al = ChargeOperations.getChargesOfTypeBetween(landlordID, startDate, endDate);
			resp.setResult(al);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getRentalByObject(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// The payload is a whole Receipt handed to saveCharge, and the result is whatever
			// saveCharge returns. Besides isTenantActive, this is the only method here that
			// returns a ValidationException as its result.
			com.drarara.core.data.Receipt r = (com.drarara.core.data.Receipt)req.getData();
			resp.setResult(ChargeOperations.saveCharge(r));
		}catch(ValidationException x) {
			resp.setResult(x);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getRentalById(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// Unboxing the Integer payload into int makes a null payload throw
			// NullPointerException, which is logged and returned.
			int id = (Integer)req.getData();
			resp.setResult(ChargeOperations.getCharge(id));
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getRentalCount(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// The Integer payload is passed to getChargeDetails and its return value becomes the
			// result; no counting happens in this method.
			int count = (Integer)req.getData();
			resp.setResult(ChargeOperations.getChargeDetails(count));
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getRentalsByIds(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// Takes the same int array payload as getTenantsByIds, but the lookup is
			// getChargesWithDetails, whose return value is passed through unchanged.
			int[] ids = (int[])req.getData();
			resp.setResult(ChargeOperations.getChargesWithDetails(ids));
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}

}
