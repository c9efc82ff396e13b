/*
 * Dispatches landlord requests by code, 0 through 13, to static methods that unpack an ID, a
 * Landlord, a status string or named int parameters from the Request and make a single
 * InvoiceService3 call. Each method returns a new Response tagged with the request ID. Service and
 * validation exceptions become the result unlogged, while anything else is logged first and then
 * returned as the result. Writes that return nothing report true on success, and an unknown code
 * yields null.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LandlordHandler extends RequestHandler {

	private static Logger logger = LoggerFactory.getLogger(LandlordHandler.class);
	
	@Override
	public Response handle(Request req) {
		Response resp = null;
		// This switch is the only routing. Codes 0 to 13 have no gaps, and changing a case number
		// changes which method a given request code reaches.
		switch(req.getCode()){
			case 0:
				resp = removeLandlordIfUnused(req);
				break;
			case 1:
				resp = deleteLandlordUnchecked(req);
				break;
			case 2:
				resp = getPrimaryLandlordForTenant(req);
				break;
			case 3:
				resp = getLandlords(req);
				break;
			case 4:
				resp = saveLandlordWithDetails(req);
				break;
			case 5:
				resp = getLandlordsNotInBuilding(req);
				break;
			case 6:
				resp = getLandlordsForBuilding(req);
				break;
			case 7:
				resp = deleteLandlord(req);
				break;
			case 8:
				resp = getLandlordByUserAndId(req);
				break;
			case 9:
				resp = saveLandlord(req);
				break;
			case 10:
				resp = listLandlords(req);
				break;
			case 11:
				resp = getPrimaryLandlordId(req);
				break;
			case 12:
				resp = getLandlord(req);
				break;
			case 13:
				resp = findLandlordsByStatus(req);
				break;
			default:
				break;
		}
		return resp;
	}

	public static Response getLandlord(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// The payload must be an Integer; a String or other type fails the cast and is logged
			// as an unexpected error.
			resp.setResult(InvoiceService3.fetch((Integer)req.getData()));
		}catch(ServiceException se) {
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response removeLandlordIfUnused(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			resp.setResult(InvoiceService3.removeIfUnused((Integer)req.getData()));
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
	
	public static Response deleteLandlordUnchecked(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// The boolean that deleteUnchecked returns is passed back as the result.
			// deleteLandlord, by contrast, always answers true once removeById returns.
			boolean verified = InvoiceService3.deleteUnchecked((Integer)req.getData());
			resp.setResult(verified);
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
	
	public static Response getPrimaryLandlordForTenant(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// Whatever getPrimaryForTenant returns, including null, is handed to setResult
			// unchanged.
			Landlord status = InvoiceService3.getPrimaryForTenant((Integer)req.getData());
			resp.setResult(status);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getLandlords(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// Ignores the payload. Code 3 maps here to getAll, while code 10 (listLandlords) uses
			// listAll instead.
			resp.setResult(InvoiceService3.getAll());
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response findLandlordsByStatus(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// The payload must be a String; a non-String payload fails the cast and is logged.
			resp.setResult(InvoiceService3.getByStatus((String)req.getData()));
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response saveLandlordWithDetails(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// Both values come from named parameters, the Landlord under "landlord" and the user
			// under "userID", not from the data payload.
			resp.setResult(InvoiceService3.saveAs((Landlord)req.getParameter("landlord"), req.getIntParameter("userID")));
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
	
	public static Response getLandlordsNotInBuilding(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// Takes an Integer payload, the same shape getLandlordsForBuilding uses for
			// listForBuilding.
			resp.setResult(InvoiceService3.getNotInBuilding((Integer)req.getData()));
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getLandlordsForBuilding(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			resp.setResult(InvoiceService3.listForBuilding((Integer)req.getData()));
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response deleteLandlord(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			InvoiceService3.removeById((Integer)req.getData());
			resp.setResult(true);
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
	
	public static Response getLandlordByUserAndId(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// Both IDs are named parameters, not the payload. getByKeys takes them landlord first,
			// then user, the reverse of the order they are read.
			int userID = req.getIntParameter("userID");
			int landlordID = req.getIntParameter("landlordID");
			resp.setResult(InvoiceService3.getByKeys(landlordID, userID));
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response saveLandlord(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// Unlike deleteLandlord, which takes an Integer ID, this takes the whole Landlord as
			// the payload.
			Landlord landlord = (Landlord)req.getData();
			// Success is reported as true only because update returned without throwing.
			InvoiceService3.update(landlord);
			resp.setResult(true);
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
	
	public static Response listLandlords(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			resp.setResult(InvoiceService3.listAll());
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getPrimaryLandlordId(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// Unboxing into int means a null payload throws NullPointerException here, which the
			// generic catch logs and returns.
			int statusID = (Integer)req.getData();
			resp.setResult(InvoiceService3.getPrimaryId(statusID));
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}

}
