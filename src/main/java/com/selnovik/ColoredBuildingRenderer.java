/*
 * Draws each building in a combo or list as its display name, with a text colour taken from the
 * building's colour index.
 */
package com.selnovik;

import com.drarara.core.data.Building;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;

public class ColoredBuildingRenderer extends TextListCellRenderer
{
    public ColoredBuildingRenderer () {}

    @Override
    public String getDisplayText(Object obj)
    {
        Building b = (Building)obj;
        if(b == null)
        {
            return " ";
        } else
        {
            String s = b.getDisplayName();
            // A blank or null name becomes a single space so the cell keeps a line of height.
            return !TextUtils.isNullOrBlank(s) ? s : " ";
        }
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object obj, int i,
        boolean flag, boolean flag1)
    {
        setText(getDisplayText(obj));
        Building b = (Building)obj;
        setBackground(flag ? Color.blue : Color.white);
        // Selected rows show white text on blue. Unselected buildings use TableStatusValues.COLORS
        // at their colour index, which must lie within that array.
        if(b != null && !flag)
        {
            setForeground(TableStatusValues.COLORS[b.getColorIndex()]);
        } else
        {
            setForeground(Color.white);
        }

        return this;
    }
}
