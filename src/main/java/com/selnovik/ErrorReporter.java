/*
 * Turns throwables and messages into text with a stack trace, then either sends the text as an
 * error report or shows a report dialog, depending on AppSettings2.autoReportErrors. Every public
 * entry point funnels into reportMessage(String, boolean), which first silently drops messages
 * containing certain phrases. configure supplies the parent frame for the dialog and the title
 * passed to each ReportRunnerThread. The forceExit flag decides whether reporting may end in
 * SettingsAccess.logoutAndExit.
 */
package com.selnovik;

import java.util.HashMap;

import javax.swing.JFrame;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErrorReporter
{
   private static Logger log = LoggerFactory.getLogger(ErrorReporter.class);

   private static JFrame parent;
   private static String title;

   /**
    * Digests of messages already sent automatically. Entries are only ever added, so each distinct
    * message is sent at most once per run.
    */
   private static final HashMap<String, String> sentHashes =
      new HashMap<String, String>();

   /**
    * Until this is called, both the dialog parent and the report title are null.
    */
   public static void configure(JFrame parent, String title)
   {
      ErrorReporter.parent = parent;
      ErrorReporter.title = title;
   }

   public static void reportThrowable(Throwable t)
   {
      ErrorReporter.reportThrowable(t, true);
   }

   /**
    * The text is "ClassName : message", then a blank line, then t's own formatted stack frames.
    */
   public static void reportThrowable(Throwable t, boolean forceExit)
   {
      String s = "";
    
      s += t.getClass().getName() + " : " + t.getMessage() + "\n";
      
      String stackTrace = formatStackTrace(t.getStackTrace());

      String msg = s + "\n" + stackTrace;

      reportMessage(msg, forceExit);
   }

   /**
    * Writes one tab-indented "at Class.method(File:line)" line per frame; an empty array gives an
    * empty string.
    */
   private static String formatStackTrace(StackTraceElement[] el)
   {
      StringBuffer sb = new StringBuffer();

      for (int i = 0; i < el.length; i++)
      {
         sb.append("\t  at "
            + el[i].getClassName() + "."
            + el[i].getMethodName() + "("
            + el[i].getFileName() + ":"
            + el[i].getLineNumber() + ")\n");
      }

      return sb.toString();
   }

   public static void showMessage(String msg)
   {
      reportMessage(msg);
   }

   public static void report(String msg, Throwable t)
   {
      reportMessage(msg, t);
   }

   public static void report(String msg, Throwable t, boolean forceExit)
   {
      reportMessage(msg, t, forceExit);
   }

   /**
    * The trace here is the current thread's stack, so it includes this reporter's own frames, and
    * this overload always forces an exit.
    */
   public static void reportMessage(String msg)
   {
      StackTraceElement[] el = Thread.currentThread().getStackTrace();
      
      String str = formatStackTrace(el);

      ErrorReporter.reportMessage(msg + "\n\n" + str, true);
   }

   public static void reportMessage(String msg, boolean forceExit)
   {
      // A message containing any of these phrases, in any letter case, returns here without a
      // dialog, a report or an exit.
      if (StringUtils.containsIgnoreCase(msg, "ShutdownException"))
         return;
      
      if (StringUtils.containsIgnoreCase(msg, "LicenseCode"))
         return;
      
      if (StringUtils.containsIgnoreCase(msg, "llmaxUser"))
         return;
      
      if (StringUtils.containsIgnoreCase(msg, "Failed to acquire connection"))
         return;
      
      // Automatic reporting skips the dialog and sends the report with empty email and steps.
      if (AppSettings2.autoReportErrors)
      {
         sendErrorReport(msg, forceExit);
      } 
      else
      {
         showErrorDialog(msg, forceExit);
      }
   }

   private static void showErrorDialog(String msg, boolean forceExit)
   {
      ErrorReportDialog errDialog = new ErrorReportDialog(parent, msg);
      errDialog.setVisible(true);
      
      // Result 2 ends without sending: with forceExit the app logs out and exits, otherwise the
      // method just returns.
      if (errDialog.getResult() == 2)
      {
         if (forceExit)
         {
            log.info("System exit");
            
            SettingsAccess.logoutAndExit();
         }
         else
            return;
      }

      String email = errDialog.getEmail();
      String steps = errDialog.getSteps();

      // The email and steps the user entered go into the report, and forceExit is handed to the
      // thread here, whereas sendErrorReport always passes false.
      ReportRunnerThread t = new ReportRunnerThread(msg, 
         steps, email, title, forceExit);
      t.start();
      
      errDialog.dispose();
   }

   private static void sendErrorReport(String msg, boolean forceExit)
   {
      // A repeated message returns here, before any exit handling.
      if (isDuplicate(msg))
         return;

      // The thread does not exit itself: a forced exit waits for the send, then logs out here.
      ReportRunnerThread t = new ReportRunnerThread(msg, "", "", title, false);
      t.start();
      
      if (forceExit)
      {
         try
         {
            t.join();
         }
         catch (InterruptedException e)
         {
            // The interrupt flag is restored, and the logout and exit below still run.
            Thread.currentThread().interrupt();
         }
         
         log.info("System exit");
         
         SettingsAccess.logoutAndExit();
      }
   }

   /**
    * Synchronized so that the check and the insert happen as one step when several threads report
    * at once.
    */
   private static synchronized boolean isDuplicate(String msg)
   {
      // The digest covers the full text, stack included, so the same exception thrown from
      // different call paths counts as distinct.
      String hash = DigestUtils.md2Hex(msg);
      
      if (sentHashes.containsKey(hash))
         return true;
      
      sentHashes.put(hash, hash);
      
      return false;
   }

   public static void reportMessage(String msg, Throwable t)
   {
      ErrorReporter.reportMessage(msg, t, true);
   }
   
   /**
    * The caller's message comes first, followed by the throwable's class, message and stack.
    */
   public static void reportMessage(String msg, Throwable t, boolean forceExit)
   {
      String s = "";
      s += t.getClass().getName() + " : " + t.getMessage() + "\n";
      
      String stackTrace = formatStackTrace(t.getStackTrace());
      
      reportMessage(msg + "\n" + s + "\n" + stackTrace, forceExit);
   }
   
}
