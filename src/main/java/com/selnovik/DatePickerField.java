/*
 * Combines a text field and a calendar button into one date input that keeps a stored date in step
 * with the text. Every document change parses the text quietly without touching it. On focus loss,
 * through DatePickerFocusListener, commitText parses again and rewrites or resets the text. The
 * button opens a calendar dialog whose pick replaces the date. The paths that write the text
 * themselves first remove this panel as document listener and add it back afterwards, so their own
 * writes are not parsed again.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import com.drarara.ui.UiContext;

import org.joda.time.LocalDate;

public class DatePickerField extends JPanel implements ActionListener, DocumentListener {
  private PopupTextField textField = new PopupTextField();
  private JButton calendarButton;
  /**
   * Starts at today's date, so a field built without a start date reports today while its text
   * stays blank.
   */
  private LocalDate selectedDate = DateUtils.today();
  private UiContext owner;

  public DatePickerField(UiContext owner) {
    this(null, owner);
  }

  public DatePickerField(LocalDate startSelectedDate, UiContext owner) {
    this.owner = owner;
    setLayout(new BorderLayout(0, 0));

    calendarButton = new JButton(IconLoader.loadIcon("icons/calendar.jpg"));
    calendarButton.setBorderPainted(false);
    calendarButton.setContentAreaFilled(false);
    calendarButton.setFocusPainted(false);

    add(textField);
    add(calendarButton, BorderLayout.EAST);

    calendarButton.addActionListener(this);
    textField.addFocusListener(new DatePickerFocusListener(this));
    attachDocumentListener();

    if (startSelectedDate != null) {
      setDate(startSelectedDate);
    }
  }

  /**
   * Only the two children change state; the panel's own enabled flag is left as it was.
   */
  @Override
  public void setEnabled(boolean enabled) {
    textField.setEnabled(enabled);
    calendarButton.setEnabled(enabled);
  }

  @Override
  public void setVisible(boolean visible) {
    super.setVisible(visible);
    textField.setVisible(visible);
    calendarButton.setVisible(visible);
  }

  public JTextField getTextField() {
    return textField;
  }

  public JButton getCalendarButton() {
    return calendarButton;
  }

  public Document getDocument() {
    return textField.getDocument();
  }

  public void setEditingEnabled(boolean enabled) {
    textField.setEditable(enabled);
    textField.setEnabled(enabled);
    calendarButton.setEnabled(enabled);
  }

  public LocalDate getDate() {
    return selectedDate;
  }

  /**
   * A null date clears the stored date but leaves the text as it was, and an unset date blanks the
   * text; the listener is detached so the formatted text written here is not parsed back in.
   */
  public void setDate(LocalDate date) {
    detachDocumentListener();
    selectedDate = date;

    if (date != null) {
      if (DateUtils.isUnset(date)) {
        textField.setText("");

      } else {
        textField.setText(formatDate());
      }
    }
    attachDocumentListener();
  }

  /**
   * On cancel both the date and the text stay as they were; otherwise the chosen date replaces the
   * stored one and is shown as formatted text.
   */
  @Override
  public void actionPerformed(ActionEvent event) {
    detachDocumentListener();
    DatePickerDialog cal = new DatePickerDialog(selectedDate, owner);
    cal.setVisible(true);
    // 2 means the calendar dialog was cancelled
    if (cal.getResult() == 2) {
      attachDocumentListener();
      return;
    }

    selectedDate = cal.getSelectedDate();

    updateText();
    attachDocumentListener();
  }

  private void updateText() {
    if (DateUtils.isUnset(selectedDate)) {
      textField.setText("");

    } else {
      textField.setText(UserSession.formatDate(selectedDate));
    }
  }

  public String getText() {
    return textField.getText();
  }

  public String formatDate() {
    if (DateUtils.isUnset(selectedDate)) {
      return "";
    }

    return UserSession.formatDate(selectedDate);
  }

  /**
   * Writes the text, so it runs with the document listener detached (see DatePickerFocusListener).
   * Blank text sets no date.
   */
  public void commitText() {
    if (TextUtils.isBlank(textField.getText())) {
      selectedDate = DateUtils.getUnsetDate();
      return;
    }

    try {
      LocalDate date = UserSession.parseDate(textField.getText());

      // Text that parses to the stored date is left alone, so the user's own spelling of that date
      // is kept.
      if (date != null && selectedDate != null && sameDate(date, selectedDate)) {
        return;
      }

      // Only years 1901 through 8098 pass; any other year, a parse error, or a null parse result
      // (which throws inside isValidDate) puts back the text for the previous date.
      if (!isValidDate(date)) {
        resetText();
        return;
      }

      selectedDate = date;
      textField.setText(formatDate());

    } catch (Exception e) {
      resetText();
    }
  }

  private void resetText() {
    if (DateUtils.isUnset(selectedDate)) {
      textField.setText("");

    } else {
      textField.setText(UserSession.formatDate(selectedDate));
    }
  }

  private boolean sameDate(LocalDate d1, LocalDate d2) {
    return d1.equals(d2);
  }

  final void attachDocumentListener() {
    textField.getDocument().addDocumentListener(this);
  }

  final void detachDocumentListener() {
    textField.getDocument().removeDocumentListener(this);
  }

  /**
   * Does the same parse as commitText but never writes the text, because it runs inside document
   * notifications, where Swing refuses changes to the notifying document; failed or out-of-range
   * input leaves the previous date in place.
   */
  private void parseTextSilently() {

    if (TextUtils.isBlank(textField.getText())) {
      selectedDate = DateUtils.getUnsetDate();
      return;
    }

    try {
      LocalDate date = UserSession.parseDate(textField.getText());

      if (date != null && selectedDate != null && sameDate(date, selectedDate)) {
        return;
      }

      if (!isValidDate(date)) {
        return;
      }

      selectedDate = date;

    } catch (Exception e) {
    }
  }

  /**
   * Both bounds are exclusive, so 1900 and 8099 are rejected.
   */
  public boolean isValidDate(LocalDate date) {
    return date.getYear() > 1900 && date.getYear() < 8099;
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    parseTextSilently();
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    parseTextSilently();
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    parseTextSilently();
  }


}
