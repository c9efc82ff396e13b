/*
 * Slider look that paints the shared ThumbIconSlider.thumbIcon in place of the default thumb.
 */
package com.selnovik;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

class IconThumbSliderUI extends BasicSliderUI {
	public IconThumbSliderUI(ThumbIconSlider thumbiconslider, JSlider jslider) {
		super(jslider);
		owner = thumbiconslider;
		slider = jslider;
	}

	@Override
	public void paintThumb(Graphics g) {
		Rectangle rectangle = thumbRect;
		// The y position is half the thumb height plus 2 rather than thumbRect.y; for example, a
		// 20-pixel-high thumb draws its icon at y 12.
		ThumbIconSlider.thumbIcon.paintIcon(slider, g, rectangle.x,
				rectangle.height / 2 + 2);
	}

	final ThumbIconSlider owner;

	private JSlider slider;
}
