package com.selnovik;

/**
 * Amount remaining column of the accounting entries list; drawn like the other amounts.
 */
public class SummaryRenderer extends AccountNameRenderer {
}
