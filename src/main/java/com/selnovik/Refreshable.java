/*
 * Declares a single refresh method for implementing types, with no arguments and no result.
 */
package com.selnovik;

public interface Refreshable
{
  public void refresh();
}
