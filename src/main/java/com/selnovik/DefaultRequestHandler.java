/*
 * Handler type that adds nothing to BaseHandler.
 */
package com.selnovik;

public class DefaultRequestHandler extends BaseHandler {
}
