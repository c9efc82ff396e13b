/*
 * JSlider whose thumb is painted by IconThumbSliderUI from one class-wide icon loaded at class
 * initialisation. It is transparent and never takes keyboard focus; its constructor arguments are
 * orientation, minimum, maximum and value.
 */
package com.selnovik;

import javax.swing.Icon;
import javax.swing.JSlider;

public class ThumbIconSlider extends JSlider {
    static Icon thumbIcon = IconLoader.loadImageIcon("icons/slider.gif");

    public ThumbIconSlider(int i, int j, int k, int l) {
        super(i, j, k, l);
        setUI(new IconThumbSliderUI(this,this));
        setOpaque(false);
        setFocusable(false);
    }

}
