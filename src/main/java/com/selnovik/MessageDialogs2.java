/*
 * Shows an OK/CANCEL warning over a shared parent frame and returns JOptionPane's option index: 0
 * (RESULT_OK) for OK, 1 (RESULT_CANCEL) for CANCEL, -1 when the box is closed.
 */
package com.selnovik;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class MessageDialogs2 {
  public static final int RESULT_OK = 0;
  public static final int RESULT_CANCEL = 1;

  private static JFrame parentFrame;

  public static void setParentFrame(JFrame parentFrame) {
    MessageDialogs2.parentFrame = parentFrame;
  }

  public static int showWarning(String message) {

    UiUtil.restoreCursorIfIdle();

    Object[] options = {"OK", "CANCEL"};

    return JOptionPane.showOptionDialog(parentFrame,
        message,
        "Warning",
        JOptionPane.DEFAULT_OPTION,
        JOptionPane.WARNING_MESSAGE,
        null,
        options,
        options[0]);
  }
}
