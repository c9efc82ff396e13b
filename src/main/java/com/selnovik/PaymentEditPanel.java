/*
 * Builds the payment entry form used when payments carry a date: a date picker, a description
 * field and an amount field, stored in the inherited date, description and amount fields.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import javax.swing.JPanel;

public class PaymentEditPanel extends EntryDialog {

    public PaymentEditPanel(UiContext context) {
        super(context);
        
        setSize(350, 125);
    }

    @Override
    public JPanel createContentPanel(UiContext context) {

        // The description's span of two covers the 125 px field column and the growing last
        // column, so only the description widens with the dialog.
        FormLayout layout = new FormLayout("right:max(50px;p), 4px, 125px, 10px:grow", "");
        DefaultFormBuilder builder = new DefaultFormBuilder(layout);

        description = new FormTextField();

        amount = new DecimalField();

        date = new DatePickerField(context);

        builder.append("Payment Date", date);
        builder.append("Description", description, 2); // Span two
        builder.append("Amount", amount);
            
        return builder.getPanel();
    }
}
