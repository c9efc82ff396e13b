/*
 * Color chooser cut down to its first chooser panel, with a plain 249 by 53 pixel preview panel
 * whose background follows the selected colour. The constructor registers the chooser itself as a
 * listener on the selection model, so each colour change reaches stateChanged and updates the
 * preview.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColorChooserPanel extends JColorChooser implements ChangeListener
{
    private JPanel previewPanel;
    /**
     * Field initializers run after the JColorChooser constructor and before this constructor's
     * body, so this array holds the default panels that the loop then removes.
     */
    AbstractColorChooserPanel chooserPanels[] = getChooserPanels();

    public ColorChooserPanel()
    {
        // keep only the first chooser panel
        for(int i = chooserPanels.length - 1; i > 0; i--)
            removeChooserPanel(chooserPanels[i]);
        previewPanel = new JPanel();
        previewPanel.setSize(249, 53);
        previewPanel.setPreferredSize(new Dimension(249, 53));
        getSelectionModel().addChangeListener(this);
        setPreviewPanel(previewPanel);
        setBorder(BorderFactory.createTitledBorder("Choose Color"));
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        Color color = getColor();
        previewPanel.setBackground(color);
    }

    
}
