/*
 * Extends Invoice with a page index that stays -1 until setPageIndex assigns one.
 */
package com.selnovik;

import com.drarara.core.data.Invoice;

public class PageInfo extends Invoice {

    private int pageIndex = -1;

    public PageInfo() {
        super();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int n) {
        this.pageIndex = n;
    }
}
