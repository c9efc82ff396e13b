/*
 * Routes button clicks from an ImageTabbedPanel to its view, add, delete and export actions by
 * comparing the event source with each button by identity; clicks from any other source are
 * ignored.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class ImagePanelActionListener extends ActionHandler
{
    final ImageTabbedPanel imageTabbedPanel;

    /**
     * Creates a new ImagePanelActionListener object.
     */
    public ImagePanelActionListener(ImageTabbedPanel imageTabbedPanel, UiContext context)
    {
        super(context, true);
        this.imageTabbedPanel = imageTabbedPanel;
    }

    @Override
    public void onAction(ActionEvent event)
    {
        Object source = event.getSource();

        // Because the match is by identity, the panel's button fields must keep the same objects
        // once this listener is attached.
        if (source == imageTabbedPanel.viewButton) imageTabbedPanel.viewImage();
        else if (source == imageTabbedPanel.addButton) imageTabbedPanel.addImages();
        else if (source == imageTabbedPanel.deleteButton) imageTabbedPanel.deleteImages();
        else if (source == imageTabbedPanel.exportButton) imageTabbedPanel.exportImages();
    }
}
