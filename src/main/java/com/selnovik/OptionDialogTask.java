/*
 * Runnable that showConfirmWithCancel runs through invokeAndWait. It shows a two-button option
 * dialog over MessageDialogs.parentFrame and stores the chosen index in the shared holder. The
 * constructor takes the two button labels first, then the holder, message and title.
 */
package com.selnovik;

import javax.swing.JOptionPane;

final class OptionDialogTask
    implements Runnable
{

    OptionDialogTask(String s, String s1, BaseValueHolder basevalueholder, String s2, String s3)
    {
        firstOption = s;
        secondOption = s1;
        result = basevalueholder;
        message = s2;
        title = s3;
    }

    @Override
    public void run()
    {
        UiUtil.restoreCursorIfIdle();
        Object aobj[] = {
            firstOption, secondOption
        };
        // Stores 0 for the first option, 1 for the second, or -1 when the dialog is closed.
        result.value = JOptionPane.showOptionDialog(MessageDialogs.parentFrame, message, title, -1, 2, null, aobj, aobj[0]);
    }

    final String firstOption;
    final String secondOption;
    final BaseValueHolder result;
    final String message;
    final String title;
}
