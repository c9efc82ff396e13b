/*
 * Vendor entry form that sets its parent area from the given context when it is built.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

public class VendorForm2 extends VendorEntryForm {

    public VendorForm2(UiContext ctxt) {
        super(true);
        setParentArea(ctxt);
    }
}
