/*
 * Text field whose document runs every insertion through acceptsInput and accepts; this base class
 * allows everything, and subclasses narrow it by overriding the two methods.
 */
package com.selnovik;

public class ValidatedTextField extends PopupTextField {
	private ValidatingDocument document =new  ValidatingDocument(this);
	public ValidatedTextField () {
		super();
		this.setDocument(document);
	}
	public ValidatedTextField(String text) {
		super();
		// setDocument runs before setText, so the initial text already goes through the subclass
		// checks.
		this.setDocument(document);
		this.setText(text);
	}
	public ValidatedTextField(int columns) {
		super();
		this.setDocument(document);
		this.setColumns(columns);
	}
	
	public ValidatedTextField(String text, int columns) {
		super();
		this.setDocument(document);
		this.setText(text);
		this.setColumns(columns);
	}
	// checks the whole resulting text
    public boolean accepts(String aNewContent) {
		return true;
	}
	// checks the inserted text alone
	 public boolean acceptsInput(String aInput) {
		return true;
	}
}
