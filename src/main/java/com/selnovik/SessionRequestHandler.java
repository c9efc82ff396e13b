/*
 * Handles session requests. Operation code 0 calls SessionService.logout with no arguments and
 * returns a Response holding true or the caught exception; only failures other than
 * ServiceException are logged.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionRequestHandler extends RequestHandler {

	private static Logger logger = LoggerFactory.getLogger(SessionRequestHandler.class);
	
	// Dispatches on the request's operation code; unknown codes yield null
	@Override
	public Response handle(Request request) {
		int id = request.getOperation();
		switch (id) {
            case 0:   return logout(request);
		}
		return null;
	}

	private static Response logout(Request request) {
		Response response = new Response(request.getId());
		try {
			SessionService.logout();
			// true only means that logout returned without throwing.
			response.setResult(true);
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}
	
}
