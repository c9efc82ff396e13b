/*
 * Builds the dated payment entry form, with rows for payment date, description and amount, and
 * assigns the new widgets to the fields inherited from ItemEntryDialog.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import javax.swing.JPanel;

public class DatedPaymentPanel extends ItemEntryDialog {

  public DatedPaymentPanel(UiContext uiContext) {
    super(uiContext);
    setSize(350, 125);
  }

  @Override
  public JPanel createContentPanel(UiContext uiContext) {
    FormLayout layout = new FormLayout("right:max(50px;p), 4px, 125px, 10px:grow", "");
    DefaultFormBuilder builder = new DefaultFormBuilder(layout);
    descriptionField = new PopupTextField();
    amountField = new DecimalField();
    dateField = new DatePickerField(uiContext);
    builder.append("Payment Date", dateField);
    // The description spans two columns: the 125px field column and the growing filler column.
    builder.append("Description", descriptionField, 2);
    builder.append("Amount", amountField);
    return builder.getPanel();
  }
}
