/*
 * Mutable holder that lets a dialog runnable hand its chooser option code back to the caller.
 */
package com.selnovik;

class FileChooserResult {
    protected int result;

    protected FileChooserResult() {}
}
