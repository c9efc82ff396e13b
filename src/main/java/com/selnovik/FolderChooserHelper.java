/*
 * Folder picker that returns the approved directory or null. On the dispatch thread it shows the
 * dialog directly. From any other thread it runs FolderDialogRunnable through invokeAndWait and
 * reads the result from a FolderResult holder.
 */
package com.selnovik;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helps choose a folder
 * Shows the dialog on the event dispatch thread
 */
public class FolderChooserHelper{
    private static Logger log = LoggerFactory.getLogger(FolderChooserHelper.class);

    /**
     * Parents the dialog on the main frame from UiUtil.
     */
    public static File chooseFolder(){		// Used when no calling component info available
        return FolderChooserHelper.chooseFolder(UiUtil.getMainFrame());
    }

    public static File chooseFolder(Component parent){
        FolderResult runResult = new FolderResult();
        final JFileChooser chooser = FolderChooserHelper.createFolderChooser();
        // invokeAndWait may not be called from the dispatch thread itself, hence the direct call
        // here.
        if(SwingUtilities.isEventDispatchThread()){
            runResult.result = chooser.showDialog(parent,"Select Folder");
        }else{
            try{
                // Blocks the caller until the dialog closes. Any failure is logged and turned into
                // InvalidStateException.
                SwingUtilities.invokeAndWait(new FolderDialogRunnable(runResult,chooser,parent));
            }catch(Exception x){
                log.error(x.getMessage(),x);
                throw new InvalidStateException("1602140410pm - Error in GUI code - please contact ExampleSoft Support");
            }
        }
        // Only an approve result returns a folder; cancel or close gives null.
        if(runResult.result == JFileChooser.APPROVE_OPTION){
            return chooser.getSelectedFile();
        }
        // Element may be operated on only if the user clicked approve
        return null;
    }

    private static JFileChooser createFolderChooser(){
        final JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Select Export Folder");
        // Only directories can be selected, one at a time.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogType(JFileChooser.OPEN_DIALOG);
        chooser.setMultiSelectionEnabled(false);
        return chooser;
    }


}
