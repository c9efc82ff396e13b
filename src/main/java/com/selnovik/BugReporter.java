/*
 * Posts a bug report as a URL-encoded form to an endpoint taken from a system property, then logs
 * what the server sends back. sendBugReport writes every form field to the connection's output
 * stream first and only then reads the reply line by line, so the request is complete before any
 * response is read. IOException and any other Exception are caught and logged as warnings rather
 * than thrown to the caller.
 */
package com.selnovik;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BugReporter {
    private static Logger logger = LoggerFactory.getLogger(BugReporter.class);

    public BugReporter() {
    }

    /**
     * The error text goes into both Description and Extra, and username becomes the Email field
     * and also the start of the Description's last part. Every value is encoded with URLEncoder in
     * UTF-8, so a space becomes + and & becomes %26 and cannot split the form.
     */
    public static void sendBugReport(String error, String steps, String username,
            String displayName) {
        try {
            // Send data
            // The system property bugreport.url names the bug tracker; by default this machine.
            URL url = new URL(System.getProperty("bugreport.url", "http://127.0.0.1/fogbugz/scoutSubmit.php"));
            URLConnection conn = url.openConnection();
            // getOutputStream throws without this, and with output enabled an HTTP request is sent
            // as a POST.
            conn.setDoOutput(true);

            try {
                try (PrintWriter out = new PrintWriter(conn.getOutputStream())) {
                    out.print("ScoutUserName=" + URLEncoder.encode("Sam Sample", "UTF-8"));
                    out.print("&ScoutProject=" + URLEncoder.encode("Northwind-BugReports", "UTF-8"));
                    out.print("&ScoutArea=" + URLEncoder.encode("Error Reports", "UTF-8"));
                    // Description is error, display name and username plus "-bugs", separated by
                    // blank lines.
                    out.print("&Description=" + URLEncoder.encode(
                            error + "\n\n" + displayName + "\n\n" + username + "-bugs", "UTF-8"));
                    out.print("&Extra=" + URLEncoder.encode(
                            "Error\n\n" + error + "\n\n"
                            + "Steps\n\n" + steps + "\n\n"
                            + displayName + " - " + "3942" + "\n\n"
                            + username, "UTF-8"));
                    out.print("&Email=" + URLEncoder.encode(username, "UTF-8"));
                    out.close();
                }

                // Reading the input stream completes the exchange, and each reply line is logged
                // at info level.
                try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                    String line;
                    while ((line = rd.readLine()) != null) {
                        logger.info(line);
                    }
                    rd.close();
                }
            } finally {
                // disconnect sits in finally so the HTTP connection is released whether the
                // exchange succeeded or threw.
                if (conn instanceof HttpURLConnection) {
                    ((HttpURLConnection) conn).disconnect();
                }
            }
        } catch (IOException e) {
            logger.warn("Error sending error report to Northwind - Connection timed out.");
        } catch (Exception e) {
            // Other Exception types are logged with their message and also stop here.
            logger.warn("Error sending error report to Northwind - " + e.getMessage());
        }
        logger.debug("done");
    }

}
