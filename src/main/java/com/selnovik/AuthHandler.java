/*
 * Routes an auth request by its numeric code, 0 through 6, to a static method that reads the
 * payload or nothing and makes a single SettingService call, wrapping the outcome in a Response
 * that carries the request's ID. Failures never propagate: a ServiceException becomes the result
 * silently, and any other exception is logged and then becomes the result, so callers must check
 * the result's type. An unmatched code returns null rather than a Response.
 */
package com.selnovik;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthHandler extends RequestHandler {

	private static Logger logger = LoggerFactory.getLogger(AuthHandler.class);
	
	@Override
	public Response handle(Request req) {
		Response resp = null;
		// Each case assigns resp once; the methods are public static, so they can also be called
		// directly without this switch.
		switch(req.getCode()){
			case 0:
				resp = checkCredentials(req);
				break;
			case 1:
				resp = saveCredentials(req);
				break;
			case 2:
				resp = verifyCode(req);
				break;
			case 3:
				resp = getSessionUser(req);
				break;
			case 4:
				resp = getCurrentUser(req);
				break;
			case 5:
				resp = getUserCode(req);
				break;
			case 6:
				resp = clearSession(req);
				break;
			default:
				break;
		}
		return resp;
	}
	
	public static Response checkCredentials(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// The payload must be a HashMap with String values under "user" and "code". A non-map
			// payload fails the cast, and a null payload fails on get; both land in the generic
			// catch and are logged.
			HashMap credentials = (HashMap)req.getData();
			String user = (String)credentials.get("user");
			String code = (String)credentials.get("code");
			boolean ok = SettingService.checkCredentials(user, code);
			resp.setResult(ok);
		}catch(ServiceException se){
			// Service failures are returned as the result with no log entry; only unexpected
			// exceptions below are logged.
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response saveCredentials(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			HashMap credentials = (HashMap)req.getData();
			String user = (String)credentials.get("user");
			String code = (String)credentials.get("code");
			// The result is true only because storeValue returned without throwing; nothing it
			// returns is checked.
			SettingService.storeValue(user, code);
			resp.setResult(true);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response verifyCode(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			HashMap credentials = (HashMap)req.getData();
			String user = (String)credentials.get("user");
			String code = (String)credentials.get("code");
			// Uses the same map layout as checkCredentials, but the answer comes from
			// SettingService.exists.
			boolean ok = SettingService.exists(user, code);
			resp.setResult(ok);
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getSessionUser(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			resp.setResult(SettingService.getDefault());
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getCurrentUser(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			resp.setResult(SettingService.getCurrent());
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response getUserCode(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// Takes no input from the request; the result is whatever getAllKeys returns.
			resp.setResult(SettingService.getAllKeys());
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}
	
	public static Response clearSession(Request req) {
		Response resp = new Response(req.getRequestId());
		try {
			// The result is whatever SettingService.getVersion() returns, and the request payload
			// is ignored.
			resp.setResult(SettingService.getVersion());
		}catch(ServiceException se){
			resp.setResult(se);
		}catch(Exception x){
			logger.error(x.getMessage(), x);
			resp.setResult(x);
		}
		return resp;
	}

}
