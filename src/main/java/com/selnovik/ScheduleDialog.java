/*
 * Collects a description, start date, frequency and advance-notice choice in a ButtonDialog.
 * createContentPanel creates the fields and an empty panel, and the constructor lays the fields
 * into that panel through StyledFormPanel. onSave refuses to go on while the start date is unset.
 * Callers read the choices through the getters afterwards.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import org.joda.time.LocalDate;

public class ScheduleDialog extends ButtonDialog {

  /**
   * These fields have no initializers, and the constructor uses them right after super returns, so
   * it relies on createContentPanel having set them by then; an initializer would run after the
   * superclass constructor and wipe those values.
   */
  private DatePickerField datePicker;
  private OptionComboBox frequencyField;
  private RowLimitComboBox noticeField;
  private PopupTextField descriptionField;

  private JPanel panel;

  public ScheduleDialog(String title, UiContext owner) {
    this(title, "", true, owner);
  }

  public ScheduleDialog(String title, boolean showDescription, UiContext owner) {
    this(title, "", showDescription, owner);
  }

  public ScheduleDialog(String title, String description, UiContext owner) {
    this(title, description, true, owner);
  }

  public ScheduleDialog(String title, String description, boolean showDescription, UiContext owner) {
    super(null, owner);

    descriptionField.setText(description);
    // Select the pre-set text
    descriptionField.requestFocus();
    descriptionField.selectAll();

    // Width is fixed at 775; height is 100 with the description row or 75 without, plus 20 for the
    // large layout, so at most 120.
    setSize(775, (showDescription ? 100 : 75) + (AppSettings.isLargeLayout() ? 20 : 0));

    setLocation(UiUtil.getCenteredFrameLocation());

    StyledFormPanel builder = new StyledFormPanel(4);
    // When hidden the description field still keeps its text, so getDescription still returns it.
    if(showDescription) {
      builder.addTextRow("Description", descriptionField);
    }
    builder.addDateRow("Start Date", datePicker);
    builder.addRow("Frequency", frequencyField);
    builder.addRow("Advance Notice", noticeField);
    builder.finish();

    panel.add(builder);

    setTitle(title);
  }

  @Override
  public String getSaveIconKey() {
    return "dialogs/schedule";
  }

  @Override
  public String getDialogTitle() {
    return getTitle();
  }

  @Override
  public JPanel createContentPanel(UiContext owner) {
    datePicker = new DatePickerField(DateUtils.today(), owner);
    frequencyField = new OptionComboBox();
    noticeField = new RowLimitComboBox();
    descriptionField = new PopupTextField();

    panel = new JPanel(new BorderLayout(0, 0));
    return panel;
  }

  @Override
  public void onSave(ActionEvent actionEvent) {
    if (DateUtils.isUnset(datePicker.getDate())) {
      MessageDialogs.showError("All fields must be set to create a scheduled entry", "Validation Error");
      return;
    }
    super.onSave(actionEvent);
  }

  public LocalDate getStartDate() {
    return datePicker.getDate();
  }

  public int getFrequency() {
    return frequencyField.getSelectedOption();
  }

  public int getAdvanceNotice() {
    return noticeField.getSelectedNoticeIndex();
  }

  public String getDescription() {
    return descriptionField.getText();
  }
}
