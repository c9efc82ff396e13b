/*
 * Commits a date picker's typed text when its field loses focus, removing the picker's document
 * listener meanwhile so text that commitText rewrites is not parsed again.
 */
package com.selnovik;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class DatePickerFocusListener implements FocusListener {

  final DatePickerField picker;

  DatePickerFocusListener(DatePickerField aThis) {
    picker = aThis;
  }

  @Override
  public void focusGained(FocusEvent e) {
  }

  @Override
  public void focusLost(FocusEvent e) {
    picker.detachDocumentListener();
    picker.commitText();
    picker.attachDocumentListener();
  }
}
