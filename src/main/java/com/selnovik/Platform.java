package com.selnovik;

import ch.randelshofer.quaqua.QuaquaManager;

import com.jgoodies.looks.LookUtils;

import java.awt.Font;
import java.awt.Insets;
import java.io.File;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.FontUIResource;

import lombok.SneakyThrows;

import org.apache.commons.lang3.SystemUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contains methods for determining platform specific information (window versions, bit processor, Mac vs PC) and methods for retrieving system and
 * application specific information.
 */
public class Platform {
	private static Logger logger = LoggerFactory.getLogger(Platform.class);

	public static final String ARCH_64 = "64";
	public static final String ARCH_32 = "32";

	public static final int RELEASE_NUMBER = 7;

	public static boolean is64Bit() {
		// sun.arch.data.model describes the JVM, not the OS. Both checks return false when the
		// property is absent.
		return ARCH_64.equals(System.getProperty("sun.arch.data.model"));
	}

	public static boolean is32Bit() {
		return ARCH_32.equals(System.getProperty("sun.arch.data.model"));
	}

	public static boolean isMac() {
		return SystemUtils.IS_OS_MAC;
	}

	public static boolean isWindows() {
		return SystemUtils.IS_OS_WINDOWS;
	}

	public static boolean isWindows98Or95() {
		return LookUtils.IS_OS_WINDOWS_98 || LookUtils.IS_OS_WINDOWS_95;
	}

	/**
	 * Returns true for Windows Vista and later. Returns false if on a Mac or if the Windows os version is equal or less than XP (5.1).
	 */
	public static boolean isModernWindows() {
		// Only the Windows versions listed are excluded, so any other Windows, including
		// unrecognised ones, counts as modern.
		return isWindows()
				&& !SystemUtils.IS_OS_WINDOWS_2000
				&& !SystemUtils.IS_OS_WINDOWS_2003
				&& !SystemUtils.IS_OS_WINDOWS_95
				&& !SystemUtils.IS_OS_WINDOWS_98
				&& !SystemUtils.IS_OS_WINDOWS_ME
				&& !SystemUtils.IS_OS_WINDOWS_NT
				&& !SystemUtils.IS_OS_WINDOWS_XP;
	}

	/**
	 * <pre>
	 * 
	 *  In production:
	 *    Mac: ~/Library/Application Support/&lt;application name&gt;/
	 *    Windows: %APPDATA%/&lt;application name&gt;/
	 *    
	 *  In development:
	 *  	Mac: ~/Library/Application Support/&lt;application name&gt;/
	 *  	Windows: %APPDATA%/
	 *  
	 * </pre>
	 * The application directory which can be written to by all processes for a non-root user.
	 */
	public static String getAppDataDir() {
		return isMac() ? getMacAppSupportDir() : getWindowsAppDataDir();
	}

	public static boolean isMacOsXAtLeast(int minorVersion) {
		String osName = System.getProperty("os.name");

		// Only 10.x versions are handled. With minorVersion 8, 10.9 gives true. A major other than
		// 10, or a missing or non-numeric minor part, gives false.
		if (!osName.contains("OS X"))
			return false;

		String[] version = System.getProperty("os.version").split("\\.");

		if (!version[0].equals("10"))
			return false;

		if (version.length >= 2) {
			try {
				if (Integer.parseInt(version[1]) < minorVersion)
					return false;
			} catch (NumberFormatException ex) {
				return false;
			}
		} else
			return false;

		return true;
	}

	/**
	 * Sets the default UI to be a platform-appropriate style look and feel: Quaqua on Mac, the JGoodies Windows look and feel on Windows.
	 * The default font is applied afterwards.
	 */
	@SneakyThrows
	public static void applyLookAndFeel() {
		try {
			if (isMac()) {
				setQuaquaLookAndFeel();
			} else if (isWindows()) {
				setWindowsLookAndFeel();
			}

			// The font runs after the look and feel because setting a look and feel replaces the
			// UI defaults.
			applyDefaultFont();

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// Every failure, checked ones included, is logged and then rethrown as
			// NetworkException.
			throw new NetworkException("1203061058pm", e);
		}
	}

	public static void setWindowsLookAndFeel() throws ClassNotFoundException, IllegalAccessException, InstantiationException,
			UnsupportedLookAndFeelException {
		UIManager.setLookAndFeel("com.jgoodies.looks.windows.WindowsLookAndFeel");
	}

	@SneakyThrows
	public static void setQuaquaLookAndFeel() {
		// Only ComboBox and Button get Quaqua UIs. These settings are applied before
		// setLookAndFeel so they are in place when it installs.
		Set includedUis = new HashSet<>();
		includedUis.add("ComboBox");
		includedUis.add("Button");
		QuaquaManager.setIncludedUIs(includedUis);
		UIManager.put("Component.visualMargin", new Insets(1, 1, 1, 1));
		UIManager.put("JComponent.sizeVariant", "small");
		UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");
	}

	/**
	 * This must be invoked after applying the look and feel.
	 */
	private static void applyDefaultFont() {
		// Every key whose current value is a FontUIResource is set to plain Tahoma 11.
		Enumeration keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			Object value = UIManager.get(key);
			if (value instanceof FontUIResource) {
				UIManager.put(key, new Font("Tahoma", Font.PLAIN, 11));
			}
		}

	}

	public static String getMacAppSupportDir() {
		// Needs the application injector to be ready.
		String appName = InjectorRegistry.getApplicationInjector().getInstance(AppInfo.class).getName();
		return System.getProperty("user.home") + "/Library/Application Support/" + File.separator + appName;
	}

	public static String getWindowsAppDataDir() {
		// The system property appdata.dir, else %APPDATA%, else the user's home (Linux has neither).
		String appDataPath = System.getProperty("appdata.dir",
				System.getenv("APPDATA") != null ? System.getenv("APPDATA") : System.getProperty("user.home"));
		// Development omits the app name, as the getAppDataDir comment describes.
		if (isDevelopment()) {
			return appDataPath;
		}
		String appName = InjectorRegistry.getApplicationInjector().getInstance(AppInfo.class).getName();
		return appDataPath + File.separator + appName;
	}

	public static boolean isProduction() {
		return !isDevelopment();
	}

	public static boolean isDevelopment() {
		// Only the presence of the variable counts. Any value, even an empty one, means
		// development.
		return System.getenv("IS_LLMAX_DEVELOPMENT_ENVIRONMENT") != null;
	}

	public static String getInstallName() {
		String installDir = getInstallDir();
		String installName;
		if (isWindows()) {
			// The substring starts at the last separator, so the result keeps it: a directory
			// ending in \Foo gives \Foo. When install4j.appDir is unset, installDir is null and
			// this throws.
			installName = installDir.substring(installDir.lastIndexOf(File.separator));
		} else {
			installName = "PropertyDesk";
		}
		return installName;
	}

	/**
	 * The directory where the application is installed (excludes the system dir).
	 */
	public static String getInstallDir() {
		// Null when the install4j.appDir property is unset.
		return System.getProperty("install4j.appDir");
	}

}
