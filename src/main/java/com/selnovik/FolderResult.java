package com.selnovik;

/**
 * Mutable holder that carries the folder dialog's return code back to the calling thread.
 */
class FolderResult{
	protected int result;

	protected FolderResult(){}
}
