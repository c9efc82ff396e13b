/*
 * Holds one public static boolean flag, false until some code sets it.
 */
package com.selnovik;

public class SharedFlags {
  public static boolean active = false;
}
