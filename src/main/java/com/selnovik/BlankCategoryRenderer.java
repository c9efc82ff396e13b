/*
 * Renders Category list cells for the CategoryPanel combo: a null or id -1 value shows as a single
 * space, while real categories show their name, colored by whether they are active.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;

/**
 * <p>Renders the categories colored by their active status, showing a blank for no category.
 */
class BlankCategoryRenderer extends TextListCellRenderer
{
  final CategoryPanel owner;
  
	BlankCategoryRenderer(CategoryPanel owner)
  {
    super();
    this.owner = owner;
  }

  public String getDisplayText(Object obj)
  {
    Category c = (Category)obj;
    if (c != null && c.getID() != -1)
      return c.getName();
    
    return " ";
  }

  public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		setText(getDisplayText(value));
		setBackground(isSelected? Color.blue : Color.white);

		// Selected rows and a null value get white text. An unselected non-null value, even one
		// with id -1, is colored by isActive().
		if ((isSelected) || value == null) 
			setForeground(Color.white);
    else
    {
      if (((Category)value).isActive()) 
        setForeground(UiColors.ACTIVE_COLOR);
		  else 
        setForeground(UiColors.INACTIVE_COLOR);
    }
    
		return this;
	}
}
