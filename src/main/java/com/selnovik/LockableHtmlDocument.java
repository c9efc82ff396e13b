/*
 * An HTMLDocument that makes the protected writeLock and writeUnlock public, so callers must pair
 * each lockWrite with an unlockWrite.
 */
package com.selnovik;

import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

public class LockableHtmlDocument extends HTMLDocument {
	public LockableHtmlDocument() {
		super();
	}
	public LockableHtmlDocument(Content c, StyleSheet styles) {
		super(c, styles);
	}
	public LockableHtmlDocument(StyleSheet styles) {
		super(styles);
	}
	public void lockWrite() {
		writeLock();
	}
	public void unlockWrite() {
		writeUnlock();
	}
}
