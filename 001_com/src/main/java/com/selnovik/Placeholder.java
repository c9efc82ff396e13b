/*
 * Declares an empty public class with no fields or methods.
 */
package com.selnovik;

public class Placeholder {

}
