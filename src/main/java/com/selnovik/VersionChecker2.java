package com.selnovik;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VersionChecker2 {

    private static Logger log = LoggerFactory.getLogger(VersionChecker2.class);

    // NOTE : AN 's', 'c', 'd' at the end of the version indicates which install
    // the version number applies to : s for server install, c for client, and d for
    // desktop.
    public final static String VERSION = "11.05";
    public final static String PATCH_VERSION = "11.05p";
    public final static String VERSION_PREFIX = "llmax_v";

    public static final String BUILD_NUMBER = "3942";

    public static final String EDITION_DESKTOP = "d";
    public static final String EDITION_SERVER = "s";
    public static final String EDITION_CLIENT = "c";

    /**
     * Holds "NA" until a value is assigned.
     */
    public static String latestRemoteVersion = "NA";


    /**
     * Checks the remote server for a new version.
     *
     * @return The remote version if it differs from the given one, otherwise null.
     */
    public static String checkForUpdate(String version) {
        // Any fetch failure gives null, which is treated as no update.
        String remote = fetchRemoteVersion();
        if (TextUtils.isNullOrBlank(remote))
            return null;

        // Plain string comparison: "11.05" and "11.05p" count as different, and an older remote
        // version is returned too.
        if (!version.equals(remote))
            return remote;

        return null;
    }

    /**
     * Returns the first response line, the second on Mac, or null on any error or when the body
     * has fewer lines.
     */
    static public String fetchRemoteVersion() {
        BufferedReader reader = null;
        try {
            URL url = new URL("http://www.rentdesk.example/version");
            URLConnection connection = url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("user-agent", "RentDesk");
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String inputLine;
            inputLine = reader.readLine();

            // On Mac the version is taken from the second line
            if (Platform.isMac())
                inputLine = reader.readLine();
            return inputLine;
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            return null;
        } finally {
            // Close failures are swallowed so they cannot replace the return value.
            if (reader != null)
                try {
                    reader.close();
                } catch (Exception e) {
                }
        }
    }

    /**
     * True only when the response has at least three lines; any error is logged and gives false.
     */
    public static boolean isServerReachable() {
        BufferedReader reader = null;
        try {
            URL url = new URL("http://www.rentdesk.example/version");
            URLConnection connection = url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("user-agent", "RentDesk");
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String inputLine;
            inputLine = reader.readLine();
            inputLine = reader.readLine();
            inputLine = reader.readLine();
            return (inputLine != null);

        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            return false;
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (Exception e) {
                }
        }
    }

    /**
     * Versions are numbered like 11.03, and a unary suffix is used
     * to indicate a differences between the standard desktop application and the
     * web console and server. This suffix is trimmed before the version is parsed.
     *
     * @param s - the String version number, with or without trailing suffix.
     * @return the numeric version
     */
    static public double parseVersionNumber(String s) {
        // Drops one trailing letter: "11.05p" parses as 11.05. An empty string throws.
        if (StringUtils.isAlpha(s.substring(s.length() - 1)))
            return Double.parseDouble(s.substring(0, s.length() - 1));
        else
            return Double.parseDouble(s);
    }

    /**
     * Returns the trailing letter, as "s" from "11.05s", or "" when the version ends in a digit.
     */
    static public String getVersionSuffix(String version) {
        String lastChar = version.substring(version.length() - 1);
        if (StringUtils.isAlpha(lastChar))
            return lastChar;
        else
            return "";
    }

    /**
     * Puts a point into a digit-only core and keeps the suffix: "305" gives "3.05", "1105c" gives
     * "11.05c".
     */
    static public String formatVersionNumber(String version) {
        String suffix = version.substring(version.length() - 1);
        String versionCore = version;
        if (StringUtils.isAlpha(suffix))
            versionCore = version.substring(0, version.length() - 1);
        suffix = StringUtils.isAlpha(suffix) ? suffix : "";

        String formatted;
        if (versionCore.length() == 3)
            formatted = versionCore.substring(0, 1) + "." + versionCore.substring(1);
        else if (versionCore.length() == 4)
            formatted = versionCore.substring(0, 2) + "." + versionCore.substring(2);
        else
            formatted = versionCore.substring(0, 3) + "." + versionCore.substring(3); // Fallback
        return formatted + suffix;
    }
}
