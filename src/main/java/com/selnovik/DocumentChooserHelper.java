/*
 * Shows a single-file open dialog limited to given extensions and returns the approved file, or
 * null. The dialog always runs on the Swing event dispatch thread. Off that thread,
 * DocumentDialogRunnable runs it through invokeAndWait and writes the button result into a shared
 * DocumentResult holder. The caller reads that holder after the blocking call returns.
 */
package com.selnovik;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DocumentChooserHelper{
	
	/**
	 * Upper and lower case are both listed, so matching need not depend on case folding.
	 */
	public static final String[] DOCUMENT_EXTENSIONS = new String[]{".docx",".DOCX",".pdf",".PDF"};
	public static final String[] WORD_EXTENSIONS = new String[]{".docx",".DOCX"};
	
    private static Logger log = LoggerFactory.getLogger(DocumentChooserHelper.class);

    /**
     * A null path makes JFileChooser start in the user's default directory.
     */
    public static File chooseDocument(Component parent, String[] extensions, String description){
        return DocumentChooserHelper.chooseDocument(null, extensions, description, parent);
    }
    public static File chooseDocument(String filePath,String[] extensions, String description, Component parent){
        DocumentResult runResult = new DocumentResult();
        final JFileChooser chooser = DocumentChooserHelper.createDocumentChooser(filePath,extensions,description);
        // Already on the dispatch thread, the dialog is shown directly, since invokeAndWait may
        // not be called from that thread.
        if(SwingUtilities.isEventDispatchThread()){
            runResult.result = chooser.showDialog(parent,"Get");
        }else{
            try{
                // Blocks until the dialog closes. Any interruption or exception inside the dialog
                // is logged and rethrown as InvalidStateException.
                SwingUtilities.invokeAndWait(new DocumentDialogRunnable(runResult,chooser,parent));
            }catch(Exception x){
                log.error(x.getMessage(),x);
                throw new InvalidStateException("1202131131pm - Error in GUI code - please contact ExampleSoft Support");
            }
        }
        File selection = null;
        // Cancel, close or error results all give null.
        if(runResult.result == JFileChooser.APPROVE_OPTION){
            selection = chooser.getSelectedFile();
        }
        // Element may be operated on only if the user clicked approve
        return selection;
    }

    /**
     * Builds a single-selection, files-only open dialog rooted at filePath with one extension
     * filter.
     */
    private static JFileChooser createDocumentChooser(String filePath,String[] extensions, String description){
    	final JFileChooser chooser = new JFileChooser(filePath);
        chooser.setDialogTitle("Find Document File");
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogType(JFileChooser.OPEN_DIALOG);
        chooser.setMultiSelectionEnabled(false);
        chooser.setFileFilter(new ExtensionFileFilter(extensions,description));
        return chooser;
    }
}
