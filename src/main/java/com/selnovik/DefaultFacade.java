/*
 * Empty implementation of EmptyMarker; it declares no members or state.
 */
package com.selnovik;

public class DefaultFacade implements EmptyMarker {
}
