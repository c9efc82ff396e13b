package com.selnovik;

import com.drarara.core.data.accountdata.Category;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Category combo box with an optional button for adding a new category.</p>
 */
public class CategoryPanel extends JPanel
{
	private static Logger	log	    = LoggerFactory.getLogger(CategoryPanel.class);

	private JComboBox<Category>	categoryCombo;

	private JButton	      addButton;

	private JComponent	  parent;

	/**
	 * Creates a new CategoryPanel with the add button shown.
	 * @param parent the parent component used to center the dialog when creating new
	 *   category entries. 
	 */
	public CategoryPanel(JComponent parent, UiContext ui)
	{
		// Only this constructor sets parent. The other needs setParent before showAddDialog, which
		// reads parent's size.
		this(true, ui);
		this.parent = parent;
	}

	/**
	 * Creates a new CategoryPanel.
	 * @param showAddButton whether the add button is shown.
	 */
  public CategoryPanel(boolean showAddButton, UiContext ui)
	{
		categoryCombo = new JComboBox<Category>();
		categoryCombo.setRenderer(new BlankCategoryRenderer(this));
		categoryCombo.setEditable(false);
		categoryCombo.setMaximumRowCount(15);

		setLayout(new BorderLayout(0, 0));

		addButton = new JButton(ImageResources.loadIcon("icons/accountingCategory.png"));
		addButton.setBorderPainted(false);
		addButton.setContentAreaFilled(false);
		addButton.setFocusPainted(false);

		add(categoryCombo);
		if (showAddButton)
			add(addButton, BorderLayout.EAST);

		// The listener is attached even when the button is not added. The same ui serves as the
		// busy guard context and as the dialog context.
		addButton.addActionListener(new CategoryAddListener(this, ui, true, ui));
	}

	/**
	 * @see java.awt.Component#setVisible(boolean)
	 */
	public void setVisible(boolean aFlag)
	{
		// Showing the panel also shows addButton, even if reloadCategories hid it for the role.
		super.setVisible(aFlag);
		categoryCombo.setVisible(aFlag);
		addButton.setVisible(aFlag);
	}

	public void setParent(JComponent parent)
	{
		this.parent = parent;
	}

	/**
	 * Shows the dialog that allows a new category to be created by the user.
	 * @param ui the ui context of the dialog.
	 */
	@SneakyThrows
	void showAddDialog(UiContext ui)
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = parent.getSize();

		// Centers a parent-sized box on the screen, not on the parent. Example: screen 1920x1080
		// with parent 700x400 gives (610, 340).
		Point frameLocation = new Point((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		NewCategoryDialog dialog = new NewCategoryDialog(frameLocation, ui);
		dialog.setVisible(true);

		// was the update cancelled ?
		if (dialog.getResult() == 2)
			return;

		// Read before dispose().
		Category category = dialog.getCategory();
		dialog.dispose();

		// Now we edit the entry and maybe save it 
		// if there is information to save
		if (category.isEmpty())
		{
			// The empty check comes before the name check, so an empty category never reaches the
			// name message.
			MessageDialogs.showError("There is no information to be saved. Category will not be saved.", "Category will not be saved");
			return;
		}

		if (StringUtils.isEmpty(category.getName()))
		{
			MessageDialogs.showError("The Category requires a Name.", "Category will not be saved");
			return;
		}
		// Only validation errors are shown to the user. The other listed exceptions are rethrown
		// unchanged, and @SneakyThrows lets checked ones pass without a throws clause.
		try
    {
      CategoryService cs = ServiceLocator.getInjector().getInstance(CategoryService.class);
      Category saved = cs.saveCategory(category);
      
      // reload the category combo so the new category is listed
      reloadCategories();

      // select the new category
      categoryCombo.setSelectedItem(saved);
  		
    }
		catch (ValidationException2 err)
		{
			MessageDialogs.showValidationMessage(err.getMessage());
		}
		catch (DataException err)
		{
			throw err;
		}
		catch (WarningException err)
		{
			throw err;
		}
		catch (ConfigurationException err)
		{
			throw err;
		}
	}

  public Vector<Category> reloadCategories()
  {
    // Returns an empty list without touching the combo or the add button.
    if (SharedFlags.active)
      return new Vector<Category>();
    
    Vector<Category> categories = null;
    // Role two gets the categories not hidden from personnel (the active ones) with a
    // Category(true) placed first. Every other role gets all categories with nothing added.
    if (UserSession.isRoleTwo())
    {
      CategoryService cs = ServiceLocator.getInjector().getInstance(CategoryService.class);
      categories = cs.getAllCategories();
      categories.removeAll(cs.getInactiveCategories());
      categories.add(0, new Category(true));
    }
    else
    {
      CategoryService cs = ServiceLocator.getInjector().getInstance(CategoryService.class);
      categories = cs.getAllCategories();
    }
  	
    categoryCombo.setModel(new DefaultComboBoxModel<Category>(categories));
    // An empty category list leaves the combo without a selection.
    if (!categories.isEmpty())
      categoryCombo.setSelectedIndex(0);

    // Add button visibility is recomputed from the role on every reload.
    addButton.setVisible(UserSession.isRoleZeroOrOne());
    return categories;
  }
	
	/**
	 * Sets the currently selected value of the combo box.
	 */
	public void setSelectedValue(Object anObject)
	{
		// Null selects the first item, which for role two is the added Category(true).
		if (anObject == null)
			categoryCombo.setSelectedIndex(0);
    else
      categoryCombo.setSelectedItem(anObject);
	}

	/**
	 * Returns a reference to the underlying JComboBox
	 * @return the category combo box.
	 */
	public JComboBox<Category> getCategoryCombo()
	{
		return categoryCombo;
	}

	public JButton getAddButton()
	{
		return addButton;
	}

  /**
   * @return the selected Category in this combo.
   */
  public Category getSelectedCategory()
  {
    return (Category)categoryCombo.getSelectedItem();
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
    for (int i = 0; i < categoryCombo.getItemCount(); i++)
    {
      Category category = (Category)categoryCombo.getItemAt(i);
      if (category.getID() == id)
      {
        categoryCombo.setSelectedIndex(i);
        return;
      }
    }
  }

	/**
	 * Adds the specified action listener to receive action 
	 * events from this categoryCombo. 
	 */
	public void addComboListener(ActionListener listener)
	{
		categoryCombo.addActionListener(listener);
	}
}
