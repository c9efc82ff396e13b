/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.selnovik;

public class ReservedFacade 
{

}
