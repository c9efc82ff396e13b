/*
 * Extends AbstractDao with a static verify check that throws InvalidStateException whatever its
 * arguments.
 */
package com.selnovik;

public class BaseDao2
	extends AbstractDao
{
	// always fails
	public static boolean verify(int versionNumber,
		String tableName)
	{
		throw new InvalidStateException("0607031027pm");
	}
}
