/*
 * Dispatches a request by its code to a static method that calls ProfileService, either storing
 * the ManagementCompany carried as request data or reading one back. Each method builds a Response
 * bound to the request ID and puts the service result, or the caught exception, into it instead of
 * throwing.
 */
package com.selnovik;

import com.drarara.core.data.ManagementCompany;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Code 0 saves and code 1 loads the Profile; any other code returns null.
 */
public class DataHandler extends RequestHandler {

	private static Logger logger = LoggerFactory.getLogger(DataHandler.class);
	
	@Override
	public Response handle(Request req) {
		Response resp = null;
		switch(req.getCode()){
			case 0:
				resp = saveData(req);
				break;
			case 1:
				resp = loadData(req);
				break;
			default:
				break;
			
		}
		return resp;
	}
	
	public static Response saveData(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// A payload that is not a ManagementCompany throws ClassCastException, which the
			// generic catch logs and returns as the result.
			ManagementCompany db = (ManagementCompany)req.getData();
			// The result is whatever saveProfile returns, not a fixed true as in other handlers.
			resp.setResult(ProfileService.saveProfile(db));
		}catch(ValidationException x) {
			// Validation failures become the result without being logged, as service failures do.
			resp.setResult(x);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response loadData(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// Reads no request data.
			ManagementCompany db = ProfileService.getProfile();
			resp.setResult(db);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}

}
