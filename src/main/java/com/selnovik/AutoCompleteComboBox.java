/*
 * Editable string combo box with type-ahead completion and a Cut, Copy, Paste and Select All
 * context menu on its text editor. setEditor captures the editor's JTextField and attaches the
 * key, mouse and menu listeners. AutoCompleteKeyListener stores caretPosition and calls
 * selectIndex, which fills in the matched item and selects the completed tail. Text set into the
 * field goes through TextUtils.normalize.
 */
package com.selnovik;

import java.awt.Color;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.Document;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoCompleteComboBox extends JComboBox<String> {

	static Logger LOG = LoggerFactory.getLogger(AutoCompleteComboBox.class);
	/**
	 * Length of the typed prefix at the last completion; selectIndex and setSelectedText place the
	 * caret here.
	 */
	protected int caretPosition = 0;
	protected JTextField textField;
	JPopupMenu popupMenu;

	public AutoCompleteComboBox() {
		super();
		this.setEditable(true);
		this.setBackground(Color.white);
		this.setOpaque(false);
		this.setMaximumRowCount(10);
	}

	public AutoCompleteComboBox(String[] data) {
		super(data);
		this.setEditable(true);
		this.setOpaque(false);
		this.setMaximumRowCount(10);
		this.setBackground(Color.white);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.textField.setEnabled(enabled);
		this.popupMenu.setEnabled(enabled);
	}

	protected void resetCaretPosition() {
		this.caretPosition = 0;
	}

	@Override
	public void setSelectedIndex(int index) {
		super.setSelectedIndex(index);
		String item = getItemAt(index);
		// A null item shows as empty text.
		String s = item == null ? "" : TextUtils.normalize(item.toString());
		textField.setText(s);
		textField.moveCaretPosition(0);
	}

	public void selectIndex(int index) {
		super.setSelectedIndex(index);
		String s = TextUtils.normalize(getItemAt(index).toString());
		textField.setText(s);
		// setCaretPosition rejects a position beyond the document length, so a caret left over
		// from longer text is skipped. The selection then runs from the caret to the end: typed
		// "ab" completed to a five-letter item selects the last three letters.
		if (caretPosition <= textField.getDocument().getLength())
			textField.setCaretPosition(caretPosition);
		textField.setSelectionEnd(textField.getDocument().getLength());
	}

	public Document getDocument() {
		return textField.getDocument();
	}

	/**
	 * Returns "" when TextUtils.isNullOrBlank holds, otherwise the trimmed text, normalized.
	 */
	public String getText() {
		String str = textField.getText();
		if (TextUtils.isNullOrBlank(str))
			return "";
		return TextUtils.normalize(str.trim());
	}

	public void setSelectedText(String text) {
		super.setSelectedItem(text);
		textField.setText(TextUtils.normalize(text));
		textField.setSelectionEnd(textField.getText().length());

		// Clamped to the document length, because moveCaretPosition rejects positions past the
		// end.
		textField.moveCaretPosition(Math.min(caretPosition, textField.getDocument().getLength()));
	}

	@Override
	public void setEditor(ComboBoxEditor anEditor) {
		if (anEditor == null) {
			LOG.info("T: " + Thread.currentThread().getName());
			LOG.info("T: " + Thread.currentThread().getId());
		}
		super.setEditor(anEditor);
		if (anEditor != null && anEditor.getEditorComponent() instanceof JTextField) {
			textField = (JTextField) anEditor.getEditorComponent();
			textField.addKeyListener(new AutoCompleteKeyListener(this));
			EditMenuListener menuListener = new EditMenuListener(this);
			popupMenu = new JPopupMenu();
			// Each item's text doubles as its action command, which EditMenuListener matches
			// exactly, so relabelling an item stops its action from running.
			JMenuItem item = new JMenuItem("Cut");
			popupMenu.add(item);
			item.addActionListener(menuListener);
			item = new JMenuItem("Copy");
			popupMenu.add(item);
			item.addActionListener(menuListener);
			item = new JMenuItem("Paste");
			popupMenu.add(item);
			item.addActionListener(menuListener);
			item = new JMenuItem("Select All");
			popupMenu.add(item);
			item.addActionListener(menuListener);
			popupMenu.setInvoker(textField);
			textField.addMouseListener(new AutoCompleteMouseListener(this));
		}
	}
}
