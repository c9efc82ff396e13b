/*
 * Renders Category list cells for CategoryComboBox: a null or id -1 value shows the ALL_CATEGORIES
 * name, and other categories show their own name.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;

/**
 * <p>Renders the categories colored by their active status.
 */
class CategoryRenderer2 extends TextListCellRenderer
{
  final CategoryComboBox combo;
  
	CategoryRenderer2(CategoryComboBox combo)
  {
    super();
    this.combo = combo;
  }

  public String getDisplayText(Object obj)
  {
    Category c = (Category)obj;
    // Null and id -1 both stand for no specific category, so they take the filter label instead of
    // a category name.
    if (c == null || c.getID() == -1)
      return EntryFilterConstants.ALL_CATEGORIES.getName();
    else
      return c.getName();
  }

  public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		setText(getDisplayText(value));
		setBackground(isSelected? Color.blue : Color.white);

		// Selected rows are white on blue. Unselected placeholder rows are black, and real
		// categories are colored by isActive().
		if (isSelected) 
			setForeground(Color.white);
		else
    {
      Category c = (Category)value;
      if (c == null || c.getID() == -1)
        setForeground(Color.black);
      else if (c.isActive()) 
        setForeground(UiColors.ACTIVE_COLOR);
		  else 
        setForeground(UiColors.INACTIVE_COLOR);
    }
    
		return this;
	}
}
