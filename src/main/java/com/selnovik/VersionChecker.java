/*
 * Fetches the latest version string over HTTP as a single text line, picking the line for the
 * current platform.
 */
package com.selnovik;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VersionChecker {

    private static Logger logger = LoggerFactory.getLogger(VersionChecker.class);

    /**
     * Returns the first response line, or the second on Mac. It returns null when the response is
     * too short or on any failure.
     */
    public static String fetchVersion() {

        try {
            String urlString = "http://www.vendor.example/version";

            URL url = new URL(urlString);
            URLConnection urlCon = url.openConnection();
            urlCon.setDoOutput(true);
            // The request carries a fixed user-agent header.
            urlCon.setRequestProperty ("user-agent","RentalSuite");
            try (BufferedReader read = new BufferedReader(new InputStreamReader(urlCon.getInputStream()))) {

                // readLine returns null at the end of the stream, so an empty response yields null
                // rather than an exception.
                String inputLine = read.readLine();

                // the second line holds the version for the Mac build
                if (Platform.isMac())
                    inputLine = read.readLine();

                read.close();

                return inputLine;
            }
        } catch (Exception e) {
            // Network and parsing errors are logged and swallowed, so callers see only a null
            // result.
            logger.error(e.getMessage(), e);
            return null;
        }
    }

}
