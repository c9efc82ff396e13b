/*
 * Modal busy dialog with an animated icon and a message, made to be subclassed with the work to
 * run. Showing it starts a BackgroundTaskWorker built on this dialog, while hiding it only hides
 * it. The done flag is kept through setDone and isDone, and onFinished does nothing here unless
 * overridden.
 */
package com.selnovik;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;

public abstract class WaitDialog extends JDialog
{
    final JLabel messageLabel;
    boolean cancelled;
    private boolean done;

    public abstract void work();

    public WaitDialog()
    {
        super(UiUtil.getMainFrame());
        messageLabel = new JLabel("Please wait...");
        cancelled = false;
        done = false;
        setSize(500, 100);
        setModal(true);
        setLocationRelativeTo(UiUtil.getMainFrame());
        // 0 is DO_NOTHING_ON_CLOSE, so the window's close button does not dismiss the dialog; code
        // must call setVisible(false).
        setDefaultCloseOperation(0);
        setResizable(false);
        setLayout(new BorderLayout(10, 10));
        add(new JLabel(ImageResources.loadIcon("icons/waitIcon.gif")), "West");
        add(messageLabel);
        repaint();
    }

    public void setMessage(String s)
    {
        messageLabel.setText(s);
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public void onFinished()
    {
    }

    public boolean isDone()
    {
        return done;
    }

    public void setDone(boolean flag)
    {
        done = flag;
    }

    @Override
    public void setVisible(boolean flag)
    {
        if(!flag)
        {
            super.setVisible(flag);
            return;
        } else
        {
            // The worker starts before super.setVisible(true) because showing a modal dialog
            // blocks this thread until the dialog is hidden.
            BackgroundTaskWorker backgroundTaskWorker = new BackgroundTaskWorker(this);
            backgroundTaskWorker.execute();
            super.setVisible(true);
            return;
        }
    }
}
