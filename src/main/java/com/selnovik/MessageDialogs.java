/*
 * Static entry points for error, warning, information and confirmation boxes, most of them shown
 * over a shared parent frame. Every message box goes through showMessageDialog. That method shows
 * the box directly when called on the event thread; from any other thread it blocks in
 * invokeAndWait on a MessageDialogTask. Confirmations follow the same pattern with
 * OptionDialogTask and return the chosen button's index. The exception-specific methods log at
 * debug level, then show the exception's own message if it has one, or a fixed text otherwise.
 */
package com.selnovik;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageDialogs
{

	public MessageDialogs()
	{
	}

	/**
	 * Sets the owner used by most methods here and read by OptionDialogTask; until it is set the
	 * field is null, and JOptionPane then falls back to its default frame.
	 */
	public static void setParentFrame(JFrame jframe)
	{
		parentFrame = jframe;
	}

	public static void showReportError(String s)
	{
		showError(s, "Error Generating Report");
	}

	public static void showError(String s, String s1)
	{
		// Type 0 is JOptionPane.ERROR_MESSAGE, 1 is INFORMATION_MESSAGE and 2 is WARNING_MESSAGE.
		showTypedMessage(s, s1, 0);
	}

	public static void showWarning(String s, String s1)
	{
		showTypedMessage(s, s1, 2);
	}

	public static void showDatabaseLoadError(String s)
	{
		showTypedMessage(s, "Error loading information from the database", 0);
	}

	public static void showDefaultDatabaseLoadError()
	{
		showDatabaseLoadError("Error loading information from the database");
	}

	public static int showConfirm(String s, String s1, String s2)
	{
		return showConfirmWithCancel(s, s1, s2, "Cancel");
	}

	/**
	 * Shows a warning-styled dialog with the two given button labels, s2 as the default, and
	 * returns 0 for s2, 1 for s3, or -1 when the box is closed without a choice.
	 */
	public static int showConfirmWithCancel(String s, String s1, String s2, String s3)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			UiUtil.restoreCursorIfIdle();
			Object aobj[] = {
				s2, s3
			};
			return JOptionPane.showOptionDialog(parentFrame, s, s1, -1, 2, null, aobj, aobj[0]);
		}
		// The task writes the choice into this holder on the event thread; the value is read only
		// after invokeAndWait has returned.
		BaseValueHolder basevalueholder = new BaseValueHolder();
		try
		{
			SwingUtilities.invokeAndWait(new OptionDialogTask(s2, s3, basevalueholder, s, s1));
		}
		catch (Exception exception)
		{
			LOG.error(exception.getMessage(), exception);
			// Unlike showMessageDialog, which only logs a failure, a failed confirmation is
			// rethrown because the caller needs an answer.
			throw new InvalidStateException("2301120320am - Error in GUI code - please contact Example Software Support");
		}
		return basevalueholder.value;
	}

	public static void showMaintenanceNotice()
	{
		showTypedMessage("The database is currently unavailable for maintenance reasons.\nPlease wait and try again in a few moments...", "Database Maintenance", 2);
	}

	public static void showServerTimeout()
	{
		showError("Your call to the server has timed out.\nPlease wait and try again in a few moments.", "Server Timeout Error");
	}

	public static void showSaveError(ProcessingException processingexception)
	{
		LOG.debug(processingexception.getMessage(), processingexception);
		if (processingexception.hasDisplayMessage())
		{
			showError((new StringBuilder()).append(processingexception.getMessage()).append("\n").append("Click on OK to go back to the list view.").toString(), "Database Save Error");
			return;
		}
		// With no display message, conflict type 0 reports concurrent editing; any other value
		// reports a deletion by another user.
		if (processingexception.getConflictType() == 0)
		{
			showError("The edits you have just made can not be saved at this point because another user is currently editing this item.\nClick on OK to refresh and re-enter your edits.", "Database Save Error");
		} else
		{
			showError("The edits you have just made can not be saved at this point because another user has deleted this item.\nClick on OK to go back to the list view.", "Database Save Error");
		}
	}

	public static void showNotFoundError(NotFoundException notfoundexception)
	{
		LOG.debug(notfoundexception.getMessage(), notfoundexception);
		if (notfoundexception.hasDisplayMessage())
		{
			showError(notfoundexception.getMessage(), "Database Error");
		} else
		{
			showError("The item you are working on could not be found. Another user may have deleted it.", "Database Error");
		}
	}

	public static void showValidationError(ValidationException validationexception)
	{
		LOG.debug(validationexception.getMessage(), validationexception);
		if (validationexception.hasDisplayMessage())
		{
			showError(validationexception.getMessage(), "Database Validation Error");
		} else
		{
			showError("There was a database validation error when performing this action.", "Database Validation Error");
		}
	}

	public static void showValidationWarning(String s, String s1)
	{
		showWarningInFrame(parentFrame, s, s1);
	}

	public static void showCheckmark(String s, String s1)
	{
		showWithIcon(s, s1, checkmarkIcon);
	}

	/**
	 * Shows an information-type box with the checkmark icon over the given frame instead of the
	 * shared parent.
	 */
	public static void showInformation(JFrame jframe, String s, String s1)
	{
		showMessageDialog(jframe, s, s1, 1, checkmarkIcon);
	}

	public static void showWithIcon(String s, String s1, Icon icon)
	{
		showMessageDialog(parentFrame, s, s1, 1, icon);
	}

	public static void showWarningInFrame(JFrame jframe, String s, String s1)
	{
		showMessageDialog(jframe, s, s1, 2, null);
	}

	private static void showTypedMessage(String s, String s1, int i)
	{
		showMessageDialog(parentFrame, s, s1, i, null);
	}

	/**
	 * Blocks the calling thread until the user dismisses the box in both branches; an exception
	 * from the dialog or from invokeAndWait, including an interrupt, is logged and swallowed.
	 */
	private static void showMessageDialog(JFrame jframe, String s, String s1, int i, Icon icon)
	{
		try
		{
			if (SwingUtilities.isEventDispatchThread())
			{
				UiUtil.restoreCursorIfIdle();
				JOptionPane.showMessageDialog(jframe, s, s1, i, icon);
			} else
			{
				SwingUtilities.invokeAndWait(new MessageDialogTask(jframe, s, s1, i, icon));
			}
		}
		catch (Exception exception)
		{
			LOG.error(exception.getMessage(), exception);
		}
	}

	public static void showValidationMessage(String s)
	{
		showValidationWarning(s, "Validation Error");
	}

	private static Logger LOG = LoggerFactory.getLogger(MessageDialogs.class);
	public static final int ERROR_MESSAGE = 0;
	public static final int INFORMATION_MESSAGE = 1;
	public static final int ERROR_MESSAGE_TYPE = 0;
	public static final int INFORMATION_MESSAGE_TYPE = 1;
	/**
	 * Package-visible so that OptionDialogTask can read it on the event thread.
	 */
	static JFrame parentFrame;
	/**
	 * Loaded once when the class is initialised and shared by showCheckmark and showInformation.
	 */
	private static final ImageIcon checkmarkIcon = IconLoader.loadImageIcon("icons/checkmark.png");

}
