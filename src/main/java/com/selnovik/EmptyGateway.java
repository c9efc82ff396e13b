/*
 * Implements EmptyService with no members of its own; ServiceBindingModule binds that interface to
 * it.
 */
package com.selnovik;

public class EmptyGateway implements EmptyService {
}
