/*
 * Runnable that MessageDialogs passes to invokeAndWait when it is called off the event thread, so
 * the message box is built on the event thread with the given frame, text, title, type and icon.
 */
package com.selnovik;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class MessageDialogTask
    implements Runnable
{

    MessageDialogTask(JFrame jframe, String s, String s1, int i, Icon icon)
    {
        frame = jframe;
        message = s;
        title = s1;
        messageType = i;
        this.icon = icon;
    }

    @Override
    public void run()
    {
        UiUtil.restoreCursorIfIdle();
        JOptionPane.showMessageDialog(frame, message, title, messageType, icon);
    }

    final JFrame frame;
    final String message;
    final String title;
    final int messageType;
    final Icon icon;
}
