/*
 * Base type for objects that turn a Request into a Response.
 */
package com.selnovik;

public abstract class RequestHandler {

	public abstract Response handle(Request request);
	
}
