package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * <p>Category combo box that can filter AccountEntryRecords by their assigned category.
 */
public class CategoryComboBox extends JComboBox<Category>
{
	/**
	 * loadCategories reads MODE_ACTIVE as all categories, MODE_INACTIVE as active ones and
	 * MODE_ALL as inactive ones. The show* methods set the mode they store.
	 */
	private static final int	  MODE_ACTIVE	  = 0;
	private static final int	  MODE_INACTIVE	  = 1;
	private static final int	  MODE_ALL	      = 2;

	private Category	  blankCategory	  = new Category();
	private int	        mode            = MODE_ACTIVE;
	private Vector<Category>	categories;

	public CategoryComboBox()
	{
		setRenderer(new CategoryRenderer2(this));
		setEditable(false);
		setMaximumRowCount(15);
		setOpaque(false);

    // The initializer's Category is replaced. Filtered modes put this ALL_CATEGORIES entry first.
    blankCategory = EntryFilterConstants.ALL_CATEGORIES;
	}

	/**
	 * Only show active categories.
	 */
	public void showActiveOnly()
	{
		mode = MODE_INACTIVE;
	}

	/**
	 * Only show inactive categories.
	 */
	public void showInactiveOnly()
	{
		mode = MODE_ALL;
	}

  /**
   * Selects a category by its name. 
   * @param name the name of the category to match.
   */
  public void selectByName(String name)
  {
    // Needs loadCategories to have run, or categories is null. First match wins. No match leaves
    // the selection unchanged.
    for (int i = 0; i < categories.size(); i++)
    {
      Category category = categories.elementAt(i);
      if (category.getName().equals(name)) 
      {
        setSelectedItem(category);
        return;
      }
    }
  }

	/**
	 * Show all categories, active or not.
	 */
	public void showAll()
	{
		mode = MODE_ACTIVE;
	}

	public Vector<Category> loadCategories()
	{
    // Returns an empty list without touching the model or the categories field.
    if (SharedFlags.active)
      return new Vector<Category>();
    
    if (mode == MODE_ACTIVE)
    {
      CategoryService cs = ServiceLocator.getInjector().getInstance(CategoryService.class);
      categories = cs.getAllCategories();
    }
    else if (mode == MODE_INACTIVE)
    {
      CategoryService cs = ServiceLocator.getInjector().getInstance(CategoryService.class);
      categories = cs.getActiveCategories();
    }
    else if (mode == MODE_ALL)
    {
      CategoryService cs = ServiceLocator.getInjector().getInstance(CategoryService.class);
      categories = cs.getInactiveCategories();
    }

    // Only filtered lists are sorted and get the blank entry. The full list keeps service order
    // and has no blank.
    if (mode != MODE_ACTIVE)
    {
      Collections.sort(categories, new CategoryComparator());
      // Added after sorting so the blank stays at index 0.
      categories.add(0, blankCategory);
    }

		setModel(new DefaultComboBoxModel<Category>(categories));
		return categories;
	}

  /**
   * @return the selected Category in this combo.
   */
  public Category getSelectedCategory()
  {
    return (Category)getSelectedItem();
  }

  /**
   * Gets the id value of the selected item.
   * @return an integer value.
   */
  public int getSelectedId()
  {
    // Throws NullPointerException when nothing is selected.
    return getSelectedCategory().getID();
  }

  /**
   * Selects a category by its id value. 
   * @param id the id value of the category to match.
   */
  public void selectById(int id)
  {
    // Searches the model's items, so a blank entry at index 0 can match too.
    for (int i = 0; i < getItemCount(); i++)
    {
      Category category = (Category)getItemAt(i);
      if (category.getID() == id)
      {
        setSelectedIndex(i);
        return;
      }
    }

  }
}
