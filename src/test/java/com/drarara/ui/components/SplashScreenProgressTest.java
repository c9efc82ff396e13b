package com.drarara.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.Guice;
import com.selnovik.CoreBindingsModule;
import com.selnovik.InjectorRegistry;

import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The start-up splash as the programs drive it: setProgress(int, String) moves its bar, and 100
 * closes it, after which later progress is ignored.
 */
public class SplashScreenProgressTest {

	@Test
	public void progressMovesTheBarAndOneHundredClosesTheSplash() throws Exception {
		// As at the program's start: the data folder setting and the application module, which
		// the image lookup needs.
		System.setProperty("appdata.dir", Files.createTempDirectory("splash-data").toString());
		InjectorRegistry.register("APPLICATION_MODULE", Guice.createInjector(new CoreBindingsModule()));
		final SplashScreen[] splash = new SplashScreen[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				splash[0] = SplashScreen.show(null);
				splash[0].setProgress(40, "Starting Database");
			}
		});
		assertTrue(splash[0].isShowing());
		assertEquals(40, splash[0].getProgress());

		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				splash[0].setProgress(100, "SelnoVik Started.");
				splash[0].setProgress(50, "late");
			}
		});
		assertFalse(splash[0].isShowing());
		assertEquals(100, splash[0].getProgress());
	}
}
