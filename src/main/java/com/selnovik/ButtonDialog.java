/*
 * Base for modal dialogs that show a subclass-supplied panel in the centre above a Save and a
 * Cancel button. It records how the user left the dialog in result: 0 for none, 1 for saved, 2 for
 * cancelled. Button clicks reach onSave or onCancel through DialogActionListener2, and the close
 * box reaches onWindowClosing through DialogWindowListener2. Each of these sets result and then
 * hides the dialog. Because the dialog is modal, a caller makes it visible and reads isSaved or
 * isCancelled once that call returns.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ButtonDialog extends ApplicationDialog
{

	public abstract String getDialogTitle();

	public abstract JPanel createContentPanel(UiContext uicontext);

	public ButtonDialog(Frame frame, UiContext uicontext)
	{
		super(frame);
		saveButton = new JButton();
		cancelButton = new JButton();
		result = 0;
		model = uicontext;
		// getDialogTitle and createContentPanel are called from this constructor, before any
		// subclass field initialisers run, so their implementations must not depend on subclass
		// instance fields.
		setTitle(getDialogTitle());
		setModal(true);
		getContentPane().setLayout(new BorderLayout());
		setSize(248, 94);

		setVisible(false);
		ButtonIcons.styleButton(saveButton, getSaveIconKey());
		ButtonIcons.styleButton(cancelButton, "dialogs/cancel");
		// The layout has five columns and three rows: the buttons sit in columns 2 and 4 of the
		// 23px middle row, and the growing outer columns centre the pair.
		FormLayout formlayout = new FormLayout("4dlu:grow, right:65px, 4dlu, left:65px, 4dlu:grow", "4dlu, 23px, 4dlu");
		PanelBuilder panelbuilder = new PanelBuilder(formlayout);
		CellConstraints cellconstraints = new CellConstraints();
		panelbuilder.add(saveButton, cellconstraints.xy(2, 2));
		panelbuilder.add(cancelButton, cellconstraints.xy(4, 2));
		JPanel jpanel = panelbuilder.getPanel();
		getContentPane().add(jpanel, "South");
		getContentPane().add(createContentPanel(uicontext), "Center");
		addWindowListener(new DialogWindowListener2(this));
		DialogActionListener2 dialogactionlistener = new DialogActionListener2(this, uicontext);
		saveButton.addActionListener(dialogactionlistener);
		cancelButton.addActionListener(dialogactionlistener);
	}

	public String getSaveIconKey()
	{
		return "dialogs/save";
	}

	public int getResult()
	{
		return result;
	}

	public boolean isCancelled()
	{
		return result == 2;
	}

	public boolean isSaved()
	{
		return result == 1;
	}

	/**
	 * Closing the window counts as a cancel, so isCancelled is true afterwards.
	 */
	public void onWindowClosing(WindowEvent windowevent)
	{
		result = 2;
		setVisible(false);
	}

	public void onCancel(ActionEvent actionevent)
	{
		try
		{
			result = 2;
			setVisible(false);
		}
		catch (Exception exception)
		{
			LOG.error(exception.getMessage(), exception);
		}
	}

	public void onSave(ActionEvent actionevent)
	{
		try
		{
			result = 1;
			setVisible(false);
		}
		catch (Exception exception)
		{
			LOG.error(exception.getMessage(), exception);
		}
	}

	public UiContext getDialogModel()
	{
		return model;
	}

	/**
	 * Routes a button event: the save button saves, the cancel button cancels.
	 */
	public void handleAction(ActionEvent actionevent)
	{
		if (actionevent.getSource() == saveButton)
		{
			onSave(actionevent);
		}
		if (actionevent.getSource() == cancelButton)
		{
			onCancel(actionevent);
		}
	}

	private static Logger LOG = LoggerFactory.getLogger(ButtonDialog.class);
	public static final int RESULT_NONE = 0;
	public static final int RESULT_SAVED = 1;
	public static final int RESULT_CANCELLED = 2;
	JButton saveButton;
	JButton cancelButton;
	/**
	 * Starts at 0 and stays 0 until a button or the close box sets it, so getResult returns 0 if
	 * the dialog is hidden some other way.
	 */
	private int result;
	private UiContext model;

}
