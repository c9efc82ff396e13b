package com.selnovik;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * <p>A combo-box built to display all significant system fonts available to the user</p>
 * 
 */
public class FontComboBox extends JComboBox<Font> {
	/**
	 * Also used as a placeholder entry: resetSelection inserts it at index 0 and FontCellRenderer
	 * shows it as blank text.
	 */
	static final Font DEFAULT_FONT = new Font("BlackoakStd",Font.PLAIN,10);
	private static final int MIN_HEIGHT = 10;
	private static final int MAX_HEIGHT = 20;
	private static final int MIN_TEXT_WIDTH = 5;

	/** Track font index by name for fast lookups */
	private static final HashMap<String,Integer> fontIndexByName = new HashMap<String,Integer>();

	/**
	 * <p>Create a fully-configured font-selection combo-box
	 * with the given action</p>
	 * 
	 * @param name not used
	 * @param action action for the combo-box
	 */
	public FontComboBox(String name,Action action) {
		Font[] fontArray = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
		Vector<Font> fontVector = new Vector<Font>();

		for(int i = 0;i < fontArray.length;i++){
			System.out.println(fontArray[i].getName());
			// With the list restricted, only Arial, Times New Roman, BlackoakStd and names
			// containing Monospaced are tried; otherwise every installed font is.
			if(!AppSettings.isFontListRestricted() ||
				fontArray[i].getName().equals("Arial") ||
				fontArray[i].getName().equals("Times New Roman") ||
				fontArray[i].getName().equals("BlackoakStd") ||
				fontArray[i].getName().indexOf("Monospaced") > -1 ) {
				// Each candidate is resized to 14 points before isUsableFont, so the metric limits
				// apply at that size.
				Font f = fontArray[i].deriveFont(14f);
				if(isUsableFont(f))
					fontVector.add(f);
			}
		}

		setModel(new DefaultComboBoxModel<Font>(fontVector));
		// Indices are taken from the model before any placeholder exists, so they match only while
		// index 0 holds a real font.
		indexFonts(fontVector);
		setFocusable(false);
		setRenderer(new FontCellRenderer(this));
		setAction(action);
		
		// Passes a name, handled by the lookup in setSelectedItem; if BlackoakStd was filtered
		// out, the model's first font stays selected.
		selectDefault();
	}
	
	public void selectDefault() {
		this.setSelectedItem("BlackoakStd");
	}
	
	public void setActionEnabled(boolean ena) {
		getAction().setEnabled(ena);
	}

	/**
	 * @return boolean true if the font's metrics are in range and
	 *          it can display plain letters
	 */
	private boolean isUsableFont(Font f) {
		// Font height
		int h = getFontMetrics(f).getHeight();
		// Line height must lie between 10 and 20 pixels inclusive.
		if (h > MAX_HEIGHT || h < MIN_HEIGHT)
			return false;

		// Font shape
		int w = getFontMetrics(f).stringWidth("abcdefghij");
		// Ten lowercase letters must be wider than 5 pixels.
		if (w <= MIN_TEXT_WIDTH)
			return false;

		// Test a plain lowercase letter
		if (!f.canDisplay('a'))
			return false;

		return true;
	}

	/**
	 * <p>Test whether the current selection is the default-font entry</p>
	 * 
	 * @return boolean true if the current selection is default-font entry
	 */
	public boolean isDefaultSelected() {
		return DEFAULT_FONT.equals(getSelectedItem());
	}

	/**
	 * <p>Re-set the combo-box to the default state</p>
	 */
	public void resetSelection() {
		// The placeholder is put in front and then selected.
		removeDefaultFont();
		insertDefaultFont();
		setSelectedIndex(0);
	}

	/**
	 * <p>Set the selection to the named font</p>
	 * 
	 * @param name of a font, assumed to be present
	 */
	public void selectByName(String name) {
		// Dropping the placeholder first keeps the stored indices aligned; a name not in the map
		// unboxes null and throws NullPointerException.
		removeDefaultFont();
		setSelectedIndex(fontIndexByName.get(name));
	}

	/**
	 * @return String the name of the font in the combo-box selection
	 */
	public String getSelectedName(){
		// A null selection throws NullPointerException.
		return ((Font)getSelectedItem()).getName();
	}

	/**
	 * <p>Select a font given either the font itself or its name;
	 * unknown names are ignored</p>
	 * 
	 * @param obj a font or the name of a font
	 */
	@Override
	public void setSelectedItem(Object obj){
		// obj must not be null. Any item other than the placeholder, including every name string,
		// removes the placeholder first so name indices stay valid.
		if(!obj.equals(DEFAULT_FONT))
			removeDefaultFont();
		if(obj instanceof Font)
			super.setSelectedItem(obj);
		else if(fontIndexByName.containsKey(obj))
			super.setSelectedIndex(fontIndexByName.get(obj));
	}

	/**
	 * <p>Create an HashMap to help look up the position index of fonts
	 * that was derived by name</p>
	 * 
	 * @param fontVector not <code>null</code>
	 */
	private void indexFonts(Vector<Font> fontVector) {
		// The map is static, so all instances share it; a later construction overwrites entries,
		// and duplicate names keep the last index.
		for(int i = 0;i < fontVector.size();i++) {
			fontIndexByName.put(fontVector.elementAt(i).getName(),i);
		}
	}

	/**
	 * <p>Insert a default-font label at the beginning of the list</p>
	 */
	private void insertDefaultFont() {
		((DefaultComboBoxModel<Font>)getModel()).insertElementAt(DEFAULT_FONT, 0);
	}

	/**
	 * <p>Remove the default-font label from the list</p>
	 */
	private void removeDefaultFont() {
		// On an empty model getElementAt(0) returns null, so nothing is removed.
		if(DEFAULT_FONT.equals(((DefaultComboBoxModel<?>)getModel()).getElementAt(0)))
			((DefaultComboBoxModel<?>)getModel()).removeElementAt(0);
	}
}
