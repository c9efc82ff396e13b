/*
 * Declares no members of its own and only extends ConstantsBase.
 */
package com.selnovik;

public interface MarkerConstants extends ConstantsBase {
}
