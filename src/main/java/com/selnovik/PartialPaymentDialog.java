/*
 * Form dialog for recording a partial payment against an existing AccountEntry. createContentPanel
 * builds the fields and the constructor lays them out; setPayment must be called next to load the
 * account and payment-type lists and fill the form from the entry. On save, the input is checked
 * first. A copy of the entry carrying the form values is then sent, together with the original, to
 * TransactionRepository.savePartialPayment, and the entry returned becomes what getPayment
 * reports.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.joda.time.LocalDate;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class PartialPaymentDialog extends ButtonDialog
{
    /**
     * These fields have no initialisers, so values assigned by createContentPanel during the super
     * call are not overwritten when this class's field initialisation runs afterwards.
     */
    private JLabel dateDueLabel;
    private DatePickerField datePaidField;
    private JLabel amountDueLabel;
    private DecimalField amountPaidField;
    private FormTextField descriptionField;
    private PaymentTypePanel paymentTypeField;
    private AccountSelectorPanel accountField;
    private MultiLineTextInput commentsField;
    private JPanel panel;

    private AccountEntry payment;

    public PartialPaymentDialog(UiContext context)
    {
        super(null, context);
        // The fields used from here on must already exist, so createContentPanel has to have run
        // by the time super returns.
        datePaidField.requestFocus();
        // The height is 320 in the large layout and 300 otherwise; the width is 775 in both cases.
        setSize(775, AppSettings.isLargeLayout() ? 320 : 300);
        setLocation(UiUtil.getCenteredFrameLocation());
        StyledFormPanel form = new StyledFormPanel(4);
        form.addLabeled("Date Due", dateDueLabel);
        form.nextLine();
        form.addLabeled("Date Paid", datePaidField);
        form.nextLine();
        form.addLabeledLine("Description", descriptionField);
        form.addLabeled("Amount Due", amountDueLabel);
        form.nextLine();
        form.addLabeled("Amount Paid", amountPaidField);
        form.nextLine();
        form.addComboWithButton("Account", accountField.getAccountCombo(), accountField.getAddButton());
        form.nextLine();
        form.addComboWithButton("Type of Payment", paymentTypeField.getTypeCombo(), paymentTypeField.getPickButton());
        form.nextLine();
        form.addSectionWithGap("Comments", commentsField);
        form.finishPanel();
        panel.add(form);
    }

    public void setPayment(AccountEntry _pPayment)
    {
        // Must be called before the dialog is shown, because populateFields, validateInput and
        // buildPayment all read payment.
        payment = _pPayment;
        // Both lists are reloaded before populateFields so that selectAccountById and
        // selectTypeById have entries to match.
        accountField.loadAccounts();
        paymentTypeField.reloadTypes();
        populateFields();
    }

    private void populateFields()
    {
        dateDueLabel.setText(UserSession.formatDate(payment.getDateDue()));
        // Date Paid defaults to today, while Amount Paid is prefilled with the entry's current
        // amount paid.
        datePaidField.setDate(LocalDate.now());
        amountDueLabel.setText(AmountFormatter.formatAmount(payment.getAmountDue()));
        amountPaidField.setText(payment.getAmountPaid());
        // The description gets a prefix; for example, Rent becomes "Partial Payment: Rent".
        descriptionField.setText("Partial Payment: " + payment.getDescription());
        paymentTypeField.selectTypeById(payment.getPaymentTypeId());
        accountField.selectAccountById(payment.getAccountId());
        commentsField.setText(payment.getComment());
    }

    @Override
    public String getDialogTitle()
    {
        return "Partial Payment";
    }

    @Override
    public JPanel createContentPanel(UiContext context)
    {
        dateDueLabel = new JLabel();
        datePaidField = new DatePickerField(context);
        amountDueLabel = new JLabel();
        amountPaidField = new DecimalField();
        descriptionField = new FormTextField();
        paymentTypeField = new PaymentTypePanel(context);
        accountField = new AccountSelectorPanel(context);
        commentsField = new MultiLineTextInput();
        panel = new JPanel(new BorderLayout(0, 0));
        return panel;
    }

    @Override
    public void onSave(ActionEvent event)
    {
        if(!validateInput())
        {
            return;
        } else
        {
            // Saving happens before super.onSave, so getPayment already returns the repository
            // result when the base handling runs. Invalid input returns before super.onSave is
            // reached.
            savePayment();
            MessageDialogs.showCheckmark("Partial Payment was successfully completed.", "Success");
            super.onSave(event);
            return;
        }
    }

    private void savePayment()
    {
        AccountEntry payment2 = buildPayment();
        TransactionRepository repo = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
        // Both the original entry and the edited copy are passed, and the returned entry replaces
        // payment.
        payment = repo.savePartialPayment(payment, payment2);
    }

    public AccountEntry getPayment()
    {
        return payment;
    }

    private AccountEntry buildPayment()
    {
        // The form values go onto a copy, so the loaded entry reaches the repository unchanged;
        // status 1 is set only on the copy.
        AccountEntry updatedPayment = payment.copy();
        updatedPayment.setStatus(1);
        updatedPayment.setDatePaid(datePaidField.getDate());
        updatedPayment.setAmountPaid(amountPaidField.getText());
        updatedPayment.setDescription(descriptionField.getText());
        updatedPayment.setPaymentTypeId(paymentTypeField.getSelectedId());
        updatedPayment.setAccountId(accountField.getSelectedAccountId());
        updatedPayment.setComments(commentsField.getText());
        return updatedPayment;
    }

    private boolean validateInput()
    {
        // The checks run in order and stop at the first failure, which shows an error and returns
        // false.
        if(DateUtils.isUnset(datePaidField.getDate()))
        {
            MessageDialogs.showError("The Date Paid is required to create a Partial Payment.", "Validation Error");
            return false;
        }
        double amountPaid = AmountFormatter.parseAmount(amountPaidField.getText());
        double amountDue = AmountFormatter.parseAmount(payment.getAmountDue());
        if(amountPaid <= 0.0D)
        {
            MessageDialogs.showError("An Amount Paid is required to create a Partial Payment.", "Validation Error");
            return false;
        }
        // Amount Paid must lie strictly between 0 and Amount Due: with 100.00 due, 40.00 passes,
        // while 0 and 100.00 are both rejected.
        if(amountPaid >= amountDue)
        {
            MessageDialogs.showError("The Amount Paid has to be less then the Amount Due to create a Partial Payment.", "Validation Error");
            return false;
        } else
        {
            return true;
        }
    }
}
