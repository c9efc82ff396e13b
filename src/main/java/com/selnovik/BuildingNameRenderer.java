/*
 * Renders a Building in a list cell by showing its name as the cell text.
 */
package com.selnovik;

import com.drarara.core.data.Building;

public class BuildingNameRenderer<T> extends TextListCellRenderer
{

    public BuildingNameRenderer()
    {
    }

    @Override
    public String getDisplayText(Object obj)
    {
        Building b = (Building)obj;
        return b.getName();
    }
}
