/*
 * Answers every request with null, whatever its code or payload.
 */
package com.selnovik;

public class NullHandler extends RequestHandler {

	@Override
	public Response handle(Request req) {
		return null;
	}

}
