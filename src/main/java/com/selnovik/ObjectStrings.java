/*
 * Defines toText, which returns null whatever object it is given.
 */
package com.selnovik;

class ObjectStrings
{
   public static String toText(Object o)
   {
      return null;
   }
}
