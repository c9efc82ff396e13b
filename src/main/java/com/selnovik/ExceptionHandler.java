/*
 * Turns an exception raised by UI code into a response chosen by its type: a dialog or an error
 * report, followed by closing every view, disabling the view, or returning to the login screen.
 * handleException rethrows its argument so that the catch clauses pick the branch.
 * handleGeneralError and handleSessionError each run their follow-up step inside their own guard,
 * so a failure while closing or disabling is itself reported and ends in logout. Each path calls
 * UiUtil.restoreCursorIfIdle in its branch and again in finally.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExceptionHandler
{
  private static Logger logger = LoggerFactory.getLogger(ExceptionHandler.class);

  private static void closeView(UiContext context)
  {
    context.closeAll();
  }

  private static void disableView(UiContext context)
  {
    context.setEnabled(false);
  }

  /**
   * Rethrowing e lets Java's catch matching pick the first clause whose type fits, so the more
   * specific types must stay above catch (Exception). A null e makes the throw raise a
   * NullPointerException, which lands in the last branch and ends in logout.
   */
  public static void handleException(Exception e, UiContext context)
  {
    try
    {
       throw e;
    }
    catch (NotFoundException ex)
    {
      UiUtil.restoreCursorIfIdle();
      logger.debug(ex.getMessage(), ex);
      MessageDialogs.showNotFoundError(ex);
      // A missing record disables the view instead of closing it.
      handleSessionError(context);
    }
    catch (ConcurrentEditException ex)
    {
      UiUtil.restoreCursorIfIdle();
      logger.debug(ex.getMessage(), ex);
      MessageDialogs.showSaveError(ex);
      // Concurrent edits and validation failures keep the session and close every view.
      handleGeneralError(context);
    }
    catch (ValidationException ex)
    {
      UiUtil.restoreCursorIfIdle();
      logger.debug(ex.getMessage(), ex);
      MessageDialogs.showValidationError(ex);
      handleGeneralError(context);
    }
    catch (WarningException ex)
    {
      UiUtil.restoreCursorIfIdle();
      logger.debug(ex.getMessage(), ex);
      MessageDialogs.showMaintenanceNotice();
      logout(context);
    }
    catch (ConfigurationException ex)
    {
      UiUtil.restoreCursorIfIdle();
      logger.debug(ex.getMessage(), ex);
      MessageDialogs.showServerTimeout();
      logout(context);
    }
    catch (DataException | ChartException ex)
    {
      logger.error(ex.getMessage(), ex);
      UiUtil.restoreCursorIfIdle();
      ErrorReporter.reportMessage("Rentwise has encountered an unexpected error.", ex, false);
      logout(context);
    }
    catch (ReportPublishException ex) {
      // Publishing failures only show a dialog; the view stays open and the user stays logged in.
      logger.error(ex.getMessage(), ex);
      UiUtil.restoreCursorIfIdle();
      MessageDialogs.showError("There was an error sending the email: " + ex
        .getMessage(), "Error Sending Email");
    }
    catch (Exception ex)
    {
      logger.error(ex.getMessage(), ex);
      UiUtil.restoreCursorIfIdle();
      ErrorReporter.reportMessage("Rentwise has encountered an unexpected error.", ex, false);
      logout(context);
    }
    finally {
      UiUtil.restoreCursorIfIdle();
    }
  }

  /**
   * Handles errors that keep the session: it clears the busy state, then closes all views through
   * the context. Any Exception raised by that step is handled here and ends in logout, so it does
   * not reach handleException.
   */
  private static void handleGeneralError(UiContext context)
  {
    try
    {
      UiUtil.clearBusy();
      closeView(context);
    }
    catch (DataException ex)
    {
      logger.error(ex.getMessage(), ex);
      UiUtil.restoreCursorIfIdle();
      ErrorReporter.reportMessage("Rentwise has encountered an unexpected error.", ex, false);
      logout(context);
    }
    catch (WarningException ex)
    {
      UiUtil.restoreCursorIfIdle();
      MessageDialogs.showMaintenanceNotice();
      logout(context);
    }
    catch (ConfigurationException ex)
    {
      UiUtil.restoreCursorIfIdle();
      MessageDialogs.showServerTimeout();
      logout(context);
    }
    catch (Exception ex)
    {
      logger.error(ex.getMessage(), ex);
      UiUtil.restoreCursorIfIdle();
      ErrorReporter.reportMessage("Rentwise has encountered an unexpected error.", ex, false);
      logout(context);
    }
    finally
    {
      UiUtil.restoreCursorIfIdle();
    }
  }

  /**
   * Uses the same guard as handleGeneralError but disables the view instead of closing it; a
   * NotFoundException raised while disabling is reported and ends in logout.
   */
  private static void handleSessionError(UiContext context)
  {
    try
    {
      UiUtil.clearBusy();
      disableView(context);
    }
    catch (NotFoundException ex)
    {
      UiUtil.restoreCursorIfIdle();
      ErrorReporter.reportMessage("Rentwise has encountered an unexpected error.", ex, false);
      logout(context);
    }
    catch (DataException ex)
    {
      logger.error(ex.getMessage(), ex);
      UiUtil.restoreCursorIfIdle();
      ErrorReporter.reportMessage("Rentwise has encountered an unexpected error.", ex, false);
      logout(context);
    }
    catch (WarningException ex)
    {
      UiUtil.restoreCursorIfIdle();
      MessageDialogs.showMaintenanceNotice();
      logout(context);
    }
    catch (ConfigurationException ex)
    {
      UiUtil.restoreCursorIfIdle();
      MessageDialogs.showServerTimeout();
      logout(context);
    }
    catch (Exception ex)
    {
      logger.error(ex.getMessage(), ex);
      UiUtil.restoreCursorIfIdle();
      ErrorReporter.reportMessage("Rentwise has encountered an unexpected error.", ex, false);
      logout(context);
    }
    finally
    {
      UiUtil.restoreCursorIfIdle();
    }
  }

  /**
   * Ends the session on the UI side by switching the context to its login screen; every branch
   * that cannot recover ends here.
   */
  private static void logout(UiContext context)
  {
    logger.info("--->>> logout");
    context.showLoginScreen();
  }
}
