package com.selnovik;

import com.wintertree.ssce.PropSpellingSession;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Panel used to display and provide editing capability on multi-line text.
 */
@SuppressWarnings("serial")
public class TextAreaPanel extends JPanel {
	/** Nested scroll pane. */
	JScrollPane scrollPane = new JScrollPane();

	/** Nested text area. */
	PopupTextArea textArea;

	/**
	 * Constructor. Instantiates the nested text area and scroll pane.
	 */
	public TextAreaPanel() {
		// Defaults to four rows.
		this(4);
	}

	public TextAreaPanel(PropSpellingSession ss) {
		this(4, ss);
	}

	/**
	 * Set the text area to enabled or not.
	 */
	@Override
	public void setEnabled(boolean b) {
		// Only the text area changes; the panel's own enabled state is left as it was.
		textArea.setEnabled(b);

	}

	/**
	 * Constructor. Instantiates the nested text area and scroll pane.
	 * 
	 * @param lineCount
	 *            the number of text lines (rows) to be displayed.
	 */
	public TextAreaPanel(int lineCount) {
		// Passes a null spelling session.
		this(lineCount, null);
	}

	/**
	 * Constructor. Instantiates the nested text area and scroll pane.
	 * 
	 * @param lineCount
	 *            the number of text lines (rows) to be displayed.
	 */
	public TextAreaPanel(int lineCount, PropSpellingSession ss) {
		this.setLayout(new BorderLayout(0, 0));
		this.textArea = new PopupTextArea(ss);
		// The row count sets the area's preferred height.
		this.textArea.setRows(lineCount);
		this.scrollPane.setOpaque(true);
		this.scrollPane.getViewport().add(this.textArea);
		this.scrollPane
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// Added with no constraint, so BorderLayout places the scroll pane in the center, where it
		// fills the panel.
		add(this.scrollPane);
	}

	/**
	 * Sets the text into the nested text area.
	 * 
	 * @param text
	 *            the text to be displayed.
	 */
	public void setText(String text) {
		this.textArea.setText(text);
	}

	/**
	 * Returns the text from the text area.
	 * 
	 * @return the text in the text area.
	 */
	public String getText() {
		return this.textArea.getText();
	}

	/**
	 * Returns the document in the text area.
	 * 
	 * @return the document in the text area.
	 */
	public Document getDocument() {
		return this.textArea.getDocument();
	}

	/**
	 * Returns the nested text component.
	 * 
	 * @return the JTextComponent instance used for this panel.
	 */
	public JTextComponent getTextComponent() {
		// Returns the live text area, so changes made through it show in this panel.
		return this.textArea;
	}
}
