/*
 * Declares an empty class that only inherits what AbstractDao defines.
 */
package com.selnovik;

public class ReceiptLegacyDao extends AbstractDao {
}
