/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.selnovik;

public class Placeholder
{

}
