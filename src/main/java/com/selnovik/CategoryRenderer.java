package com.selnovik;

/**
 * Amount paid column of the accounting entries list; drawn like the other amounts.
 */
public class CategoryRenderer extends AccountNameRenderer {
}
