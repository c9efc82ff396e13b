/*
 * Shows an undecorated startup window with a logo, an overall progress bar and a detail panel for
 * per-stage progress that starts hidden. show constructs the window, which makes itself visible,
 * and stores it in the static instance. The ProgressListener callbacks resize and repaint that
 * instance, so show must run before any of them. The bars and labels are static, so they hold one
 * progress state for the whole class. When overall progress reaches 100 the window is disposed.
 */
package com.drarara.ui.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.selnovik.AppSettings2;
import com.selnovik.IconLoader;
import com.selnovik.PercentProgressBar;
import com.selnovik.ProgressListener;
import com.selnovik.UiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

public class SplashScreen extends JWindow implements ProgressListener {
	static PercentProgressBar progress = new PercentProgressBar ();
	private static JLabel titleLabel = new JLabel ("Starting SelnoVik");
	private static JLabel detailHeadline = new JLabel ();
	private static JLabel detailText = new JLabel ();
	private static PercentProgressBar detailProgress = new PercentProgressBar ();
	private static JPanel detailContainer;
	private static JPanel mainContainer;
	/**
	 * The main layout rows total 90 + 30 + 10 + 40 + 80 = 250 (TALL_HEIGHT). Without the 80px
	 * detail row they total 170 (SHORT_HEIGHT), the height used while the detail panel is hidden.
	 */
	private static final int SHORT_HEIGHT = 170;
	private static final int TALL_HEIGHT = 250;
	private static final int WIDTH = 310;
	public static SplashScreen instance;
	private SplashScreen (Frame owner) {
		super (owner);
		setSize (new Dimension (310, 170));
		FormLayout 
		layout = new FormLayout ("center:310px", 
				"bottom:90px, center:30px, top:10px, center:40px, center:80px");
		progress.setValue (0);
		titleLabel.setFont (new Font ("Tahoma", Font.PLAIN, 11));
		titleLabel.setForeground (UiColors.labelForeground);
		JLabel tlblImage = new JLabel (IconLoader.loadIcon 
				(AppSettings2.getSplashImageName ()));
		tlblImage.setBackground (UiColors.secondaryBackground);
		JLabel tlblVersion = new JLabel (IconLoader.loadIcon ("version.jpg"));
		tlblVersion.setBackground (UiColors.secondaryBackground);
		// Must run before the detail container is added to the layout below, since it creates that
		// container.
		buildDetailPanel ();
		PanelBuilder pb = new PanelBuilder (layout);
		CellConstraints cc = new CellConstraints ();
		pb.add (tlblImage, cc.xy (1, 1));
		pb.add (tlblVersion, cc.xy (1, 2));
		pb.add (progress, cc.xy (1, 3));
		pb.add (titleLabel, cc.xy (1, 4));
		pb.add (detailContainer, cc.xy (1, 5));
		mainContainer = pb.getPanel ();
		mainContainer.setBackground (UiColors.secondaryBackground);
		JPanel container = new JPanel (new BorderLayout (0, 0));
		container.add (mainContainer);
		container.setBorder (BorderFactory.createLineBorder (Color.black, 1));
		getContentPane ().add (container);
		// Centres the window on the screen using the panel's preferred size. For example, a 1920 x
		// 1080 screen and a 310 x 170 panel give (960 - 155, 540 - 85) = (805, 455).
		Dimension s = Toolkit.getDefaultToolkit ().getScreenSize ();
		Dimension mainContainerSize = mainContainer.getPreferredSize ();
		setLocation (s.width / 2 - mainContainerSize.width / 2, s.height / 2
				- mainContainerSize.height / 2);
		setVisible (true);
	}
	public static SplashScreen show (Frame owner) {
		instance = new SplashScreen (owner);
		return instance;
	}
	private static void buildDetailPanel () {
		FormLayout layout = new FormLayout ("center:310px", 
				"center:30px, top:10px, center:40px"); 
		detailProgress.setValue (0);
		detailHeadline.setFont (new Font ("Tahoma", Font.BOLD, 12));
		detailHeadline.setForeground (UiColors.labelForeground);
		detailText.setFont (new Font ("Tahoma", Font.PLAIN, 11));
		detailText.setForeground (UiColors.labelForeground);
		PanelBuilder pb = new PanelBuilder (layout);
		CellConstraints cc = new CellConstraints ();
		pb.add (detailHeadline, cc.xy (1, 1));
		pb.add (detailProgress, cc.xy (1, 2));
		pb.add (detailText, cc.xy (1, 3));
		detailContainer = pb.getPanel ();
		detailContainer.setBackground (UiColors.secondaryBackground);
		detailContainer.setVisible (false);
	}
	/**
	 * Grows the window to 310 x 250 and shows the detail panel with an empty bar for the new
	 * stage.
	 */
	@Override
	public void startStage (String headline, String fileName) {
		instance.setSize (new Dimension (WIDTH, TALL_HEIGHT));
		detailContainer.setVisible (true);
		detailHeadline.setText (headline);
		detailText.setText (fileName);
		detailProgress.setValue (0);
		instance.validate ();
		instance.repaint ();
	}
	@Override
	public void updateDetail (int progress, String text) {
		detailProgress.setValue (progress);
		detailText.setText (text);
		// Only a detail value of exactly 100 ends the stage: the panel is hidden and the window
		// shrinks back to 310 x 170.
		if (progress == 100) {
			detailContainer.setVisible (false);
			instance.setSize (new Dimension (WIDTH, SHORT_HEIGHT));
			instance.validate ();
			instance.repaint ();
		}
	}
	@Override
	public void setProgress (int value, int total, String text) {
		// Converts a count to a percentage truncated toward zero: 45 of 60 gives 75, and 2 of 3
		// gives 66. With a total of 0 the division yields NaN or infinity, which the int cast
		// turns into 0 or Integer.MAX_VALUE.
		setOverallProgress ((int) 
				((double) value / (double) total * 100d), 
				text);
	}
	/**
	 * Replaces the shared bar, so the guard in setOverallProgress checks the new bar instead of
	 * the finished one. The new bar appears only in a window constructed afterwards, because the
	 * constructor adds whichever bar progress holds at that moment.
	 */
	public static void resetProgress () {
		progress = new PercentProgressBar ();
	}
	@Override
	public void setOverallProgress (int value, String text) {
		// once the overall progress has reached 100 further updates are ignored
		if (100 == progress.getValue ()) {
			return;
		}
		progress.setValue (value);
		titleLabel.setText (text);
		// Reaching exactly 100 disposes this window.
		if (value == 100) {
			dispose ();
		}
	}
	@Override
	public int getProgress () {
		return progress.getValue ();
	}
}
