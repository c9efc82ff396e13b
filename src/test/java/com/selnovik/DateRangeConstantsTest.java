package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class DateRangeConstantsTest {

    @Test
    public void entryFilterStartsOnAllEntries() {
        // EntryTableComponent selects ALL_DATES by code when no range preference is stored.
        EnumComboBox box = new EnumComboBox(DateRangeConstants.RANGE_TYPES);
        box.selectByCode(DateRangeConstants.ALL_DATES.getCode());
        assertSame(DateRangeConstants.ALL_ENTRIES_RANGE, box.getSelectedCategory());
    }

    @Test
    public void roleTwoDefaultIsOfferedToRoleTwo() {
        // InvoiceManagerPanel gives role two the limited list and then selects its default.
        EnumComboBox box = new EnumComboBox(DateRangeConstants.ROLE_DATE_RANGES);
        box.setSelectedIndex(0);
        box.setCategory(DateRangeConstants.ROLE_DEFAULT_RANGE);
        assertEquals(DateRangeConstants.ROLE_DEFAULT_RANGE.getCode(), box.getSelectedCategory().getCode());
    }
}
