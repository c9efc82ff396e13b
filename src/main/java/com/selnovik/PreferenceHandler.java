/*
 * Routes preference requests by code, 0 through 5, to static methods that hand the payload to
 * PreferenceOperations to read or write values, clear them or store a report logo. Each returns a
 * Response tagged with the request ID: true for completed writes, the fetched value for reads, or
 * the exception itself. Only exceptions other than ServiceException and ValidationException are
 * logged.
 */
package com.selnovik;

import java.util.HashMap;
import java.util.Hashtable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PreferenceHandler extends RequestHandler {

	private static Logger logger = LoggerFactory.getLogger(PreferenceHandler.class);
	
	@Override
	public Response handle(Request req) {
		Response resp = null;
		switch(req.getCode()){
			case 0:
				resp = getPreference(req);
				break;
			case 1:
				resp = savePreferences(req);
				break;
			case 2:
				resp = getPreferences(req);
				break;
			case 3:
				resp = clearPreferences(req);
				break;
			case 4:
				resp = saveReportLogo(req);
				break;
			case 5:
				resp = setPreference(req);
				break;
			default:
				break;
		}
		return resp;
	}
	
	public static Response getPreferences(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// The payload must be a String array; a single String, as getPreference takes, fails
			// this cast.
			resp.setResult(PreferenceOperations.getValues((String[])req.getData()));
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getPreference(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			resp.setResult(PreferenceOperations.getValue((String)req.getData()));
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response savePreferences(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// Expects a Hashtable. A HashMap payload, as setPreference uses, is not a Hashtable,
			// so it fails this cast and is logged.
			PreferenceOperations.saveAll((Hashtable)req.getData());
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
	
	public static Response clearPreferences(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// Takes no input; the payload is ignored and reset is called unconditionally.
			PreferenceOperations.reset();
			resp.setResult(true);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response saveReportLogo(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// The payload must be a com.drarara.core.data.Image2, and the result is true once
			// saveReportLogo returns.
			PreferenceOperations.saveReportLogo((com.drarara.core.data.Image2)req.getData());
			resp.setResult(true);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response setPreference(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// A null or non-map payload throws before setValue is reached, so nothing is written
			// and the exception is logged and returned.
			HashMap params = (HashMap)req.getData();
			String preferenceName = (String)params.get("preferenceName");
			String preferenceValue = (String)params.get("preferenceValue");
			PreferenceOperations.setValue(preferenceName, preferenceValue);
			resp.setResult(true);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}

}
