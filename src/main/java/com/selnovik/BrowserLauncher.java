/*
 * Opens a URL in the system's default browser through java.awt.Desktop. It shows an error dialog
 * when desktop support is absent or the browse call fails.
 */
package com.selnovik;

import java.awt.Desktop;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BrowserLauncher
{
   private static Logger log = LoggerFactory.getLogger(BrowserLauncher.class);

   public static void openInBrowser(String webUrl)
   {
      try
      {
         if (!Desktop.isDesktopSupported())
         {
            MessageDialogs.showError("Could not open web browser", "Error opening browser");
            return;
         }

         // A malformed URL, a URI syntax error or a browse failure lands in the catch below, where
         // it is logged and shown in the same dialog.
         Desktop.getDesktop().browse(new URL(webUrl).toURI());
      }
      catch (Exception ex)
      {
         log.error(ex.getMessage(), ex);
         MessageDialogs.showError("Could not open web browser: " + ex.getMessage(), "Error opening browser");
      }
   }
}
