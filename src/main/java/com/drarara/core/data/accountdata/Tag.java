/*
 * A tag record pairing a code and a display label with a java.awt.Color and an active flag. The
 * colour can be read and written either as a Color or as a packed RGB int.
 */
package com.drarara.core.data.accountdata;

import com.selnovik.TextUtils;
import com.drarara.core.data.BaseRecord;

import java.awt.Color;

public class Tag extends BaseRecord {

    private String code = "";
    private String label = "";
    private Color color = Color.black;

    private boolean active = true;

    public Tag() {
        super();
    }

    public Tag(String code, String label, Color color, boolean active) {
        super();
        this.code = code;
        this.label = label;
        this.color = color;
        this.active = active;
    }

    public String toString() {
        return this.label;
    }

    /**
     * Only code and label count; colour and the active flag are ignored.
     */
    public boolean isEmpty() {
        if (!TextUtils.isNullOrBlank(this.code))
            return false;
        if (!TextUtils.isNullOrBlank(this.label))
            return false;
        return true;
    }

    public Color getColor() {
        return this.color;
    }

    public int getRgb() {
        // Color.getRGB packs alpha into the top byte, so the default black gives 0xFF000000, which
        // is -16777216 as an int.
        return this.color.getRGB();
    }

    public void setColorRgb(int rgb) {
        // The one-argument Color constructor uses only the low 24 bits and makes the colour
        // opaque, so feeding back getRgb's -16777216 yields black again, while any alpha below 255
        // is lost.
        color = new Color(rgb);
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(Color color2) {
        this.color = color2;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public static final String NSF = "NSF";

    /**
     * Decimal text of the int bounds from Integer.toString: "-2147483648" and "2147483647".
     */
    public static final String MIN_INT_TEXT = Integer.toString(Integer.MIN_VALUE);
    public static final String MAX_INT_TEXT = Integer.toString(Integer.MAX_VALUE);
    public static final String ZERO = "0";

}
