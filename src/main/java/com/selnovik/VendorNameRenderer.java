package com.selnovik;

import com.drarara.core.data.Vendor;

/**
 * Shows the vendor's getName; an empty combo asks for null and gets a blank line.
 */
public class VendorNameRenderer extends TextListCellRenderer
{

    public VendorNameRenderer()
    {
    }

    @Override
    public String getDisplayText(Object obj)
    {
        if (obj == null)
            return BLANK_TEXT;
        return ((Vendor) obj).getName();
    }
}
