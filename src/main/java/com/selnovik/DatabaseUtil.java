package com.selnovik;

/**
 * The JDBC closing and key helpers of AbstractDao under the name the schema code uses.
 */
public class DatabaseUtil extends AbstractDao {
}
