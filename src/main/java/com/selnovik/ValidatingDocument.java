/*
 * Document that inserts text only when the owning field accepts both the inserted piece and the
 * whole resulting text; removals go to PlainDocument without either check.
 */
package com.selnovik;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

 class ValidatingDocument extends PlainDocument {
	final ValidatedTextField field;
	ValidatingDocument(ValidatedTextField aField){
		super();
		this.field =aField;
	}
	@Override
	public void insertString(int offs, String str, AttributeSet aAttr) throws BadLocationException {
		if(field.acceptsInput(str) ==false){
			return;
		}
		// The candidate is the current content with str spliced in at offs; "12.3" plus "4" at
		// offset 4 gives "12.34", which a DecimalField accepts, while a further "5" would give
		// "12.345" and be dropped.
		StringBuffer others = new StringBuffer(getText(0, getLength()));
		others.insert(offs, str);
		if(field.accepts(others.toString()) ==false){
			return;
		}
		super.insertString(offs, str, aAttr);
	}
}
