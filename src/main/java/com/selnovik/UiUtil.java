/*
 * Static Swing helpers around a single main frame: busy-cursor state, the title, centering and
 * button-column panels. mainFrame must be set through setMainFrame before any method that uses it,
 * or those methods throw NullPointerException. The busy flag is shared: setBusy writes it, and
 * restoreCursorIfIdle and resetBusy read it to decide whether the default cursor comes back.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class UiUtil {
	private static Frame mainFrame;
	private static boolean busy;

	public static void setMainFrame(Frame mainFrame) {
		UiUtil.mainFrame = mainFrame;
	}

	public static Frame getMainFrame() {
		return mainFrame;
	}

	public static void clearBusy() {
		setBusy(false);
	}

	/**
	 * Sets the wait cursor whatever the argument is, then records the flag.
	 */
	public static void setBusy(boolean busy) {
		mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		UiUtil.busy = busy;
	}

	public static void restoreCursorIfIdle() {
		if (!busy) {
			mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Does nothing when a busy state is set and the argument is false. With true it clears the
	 * flag and restores the default cursor; with false while idle it only restores the cursor.
	 */
	public static void resetBusy(boolean busy) {
		if (UiUtil.busy && !busy)
			return;
		if (busy) {
			UiUtil.busy = false;
			mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} else {
			mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	public static void setFrameTitle(String title) {
		mainFrame.setTitle(title);
	}

	/**
	 * For example, a 1920x1080 screen and an 800x600 frame give (560, 240); a frame larger than
	 * the screen gives negative coordinates.
	 */
	public static Point getCenteredFrameLocation() {
		Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameDimension = mainFrame.getSize();
		return new Point((screenDimension.width - frameDimension.width) / 2,
				(screenDimension.height - frameDimension.height) / 2);
	}

	public static Point getCenteredLocation(JComponent component) {
		Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameDimension = component.getSize();
		return new Point((screenDimension.width - frameDimension.width) / 2,
				(screenDimension.height - frameDimension.height) / 2);
	}

	public static void centerComponent(Component component) {
		Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameDimension = component.getSize();
		component.setLocation((screenDimension.width - frameDimension.width) / 2,
				(screenDimension.height - frameDimension.height) / 2);
	}

	/**
	 * Uses only the two sizes, so the result is an offset inside big's coordinate space, which
	 * fits when small is a child of big.
	 */
	public static void centerOn(Component big, Component small) {
		Dimension bigDimension = big.getSize();
		Dimension smallDimension = small.getSize();
		small.setLocation((bigDimension.width - smallDimension.width) / 2,
				(bigDimension.height - smallDimension.height) / 2);
	}

	/**
	 * Defines seven 23px button rows separated by 5px gaps, at rows 2, 4, ..., 14 of 15, in a 72px
	 * column between 4px margins.
	 */
	public static JPanel createButtonPanel(Vector<JButton> buttons) {
		FormLayout layout = new FormLayout("4px, 72px, 4px",
				"5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px");
		return buildButtonPanel(buttons, layout, 2);
	}

	/**
	 * Casts each group member to JRadioButton and returns null when nothing is selected.
	 */
	public static JRadioButton getSelectedButton(ButtonGroup buttonGroup) {
		for (Enumeration<AbstractButton> e = buttonGroup.getElements(); e.hasMoreElements();) {
			JRadioButton b = (JRadioButton) e.nextElement();
			if (b.getModel() == buttonGroup.getSelection()) {
				return b;
			}
		}
		return null;
	}

	private static JPanel buildButtonPanel(Vector<JButton> vButtons, FormLayout layout, int colRef) {
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();
		for (int n = 0; n < vButtons.size(); n++) {
			JButton button = (JButton) vButtons.elementAt(n);
			// Button n goes to row (n + 1) * 2, so n = 0 is row 2 and n = 6 is row 14, the last
			// row the layout defines.
			builder.add(button, cc.xy(colRef, (n + 1) * 2));
		}
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout(0, 0));
		JPanel panel = builder.getPanel();
		panel.setBackground(UiColors.panelBackground);
		buttonPanel.add(panel);
		return buttonPanel;
	}

	/**
	 * Treats n as a zero-based index. For example, n = 4 with size = 10 gives 50, and n = 9 gives
	 * 100, capped to 99. A size of 0 with n >= 0 divides by zero into +Infinity, which the int
	 * cast turns into Integer.MAX_VALUE, so the cap returns 99.
	 */
	public static int calcPercent(int n, int size) {
		int progress;
		progress = (int) (((n + 1.0) / (size + 0.0)) * 100.0);
		if (progress > 99) {
			progress = 99;
		}
		return progress;
	}
}
