/*
 * Mutable holder for a JFileChooser return code, passed between threads.
 */
package com.selnovik;

class DocumentResult{
	protected int result;

	protected DocumentResult(){}
}
