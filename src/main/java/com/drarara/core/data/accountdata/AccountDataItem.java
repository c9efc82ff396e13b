package com.drarara.core.data.accountdata;

import com.selnovik.TextUtils;
import com.drarara.core.data.BaseRecord;

/**
 * A colour code (colorCode table): the colour that marks entries paid a number of days late. The
 * start date holds the day offset as text ("-7", "30"), or NSF, EARLIEST or LATEST for the fixed
 * codes; only editable codes are user defined. The colour is an RGB value.
 */
public class AccountDataItem extends BaseRecord {

    public static final String EARLIEST = Integer.toString(Integer.MIN_VALUE);
    public static final String LATEST = Integer.toString(Integer.MAX_VALUE);

    private String description = "";
    private String startDate = "";
    private int color = 0;
    private boolean editable = true;

    public AccountDataItem() {
    }

    public boolean isEmpty() {
        return TextUtils.isNullOrBlank(description) && TextUtils.isNullOrBlank(startDate);
    }

    public String toString() {
        return description;
    }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String getStartDate() { return startDate; }

    public void setStartDate(String startDate) { this.startDate = startDate; }

    public String getDaysLate() { return startDate; }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public boolean isEditable() { return editable; }

    public void setEditable(boolean editable) { this.editable = editable; }

    public boolean isUserDefined() { return editable; }
}
