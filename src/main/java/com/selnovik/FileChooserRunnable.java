/*
 * Runs a file chooser's "Add" dialog as a Runnable and stores the returned option code in a shared
 * FileChooserResult, so a caller on another thread can read it once the run finishes.
 */
package com.selnovik;

import java.awt.Component;

final class FileChooserRunnable implements Runnable
{
    final FileChooserResult result;
    final FileChooser chooser;
    final Component parentComponent;

    FileChooserRunnable(FileChooserResult result, FileChooser chooser, Component parentComponent)
    {
        this.result = result;
        this.chooser = chooser;
        this.parentComponent = parentComponent;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        result.result = chooser.showDialog(parentComponent, "Add");
    }
}
