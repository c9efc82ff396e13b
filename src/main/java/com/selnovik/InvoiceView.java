/*
 * Swing panel that hosts an InvoiceEditorPanel and acts on the invoice it shows: saving through
 * InvoiceRepository, reloading, previewing, emailing the report to the tenant, and converting the
 * form into a scheduled invoice. The view keeps its own invoice reference and pushes it to the
 * editor through setInvoice. Before saving or scheduling, the editor's saveToInvoice writes the
 * form into the editor's invoice. An invoice ID of -1 is treated as not yet stored.
 */
package com.selnovik;

import com.drarara.core.data.Invoice;
import com.drarara.core.data.Tenant;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;

public class InvoiceView extends JPanel {
    private static Logger logger = LoggerFactory.getLogger( InvoiceView.class );

    private Invoice invoice = new Invoice();
    private InvoiceEditorPanel editor;

    /**
     * createEditor assigns the editor field, which must happen before setContext is called on it.
     */
    public InvoiceView(InvoiceWorkarea owner) {
        setLayout(new BorderLayout(0, 0));
        JPanel editorPanel = createEditor(owner);
        add(editorPanel);
        editor.setContext(owner);
    }

    public void enableEditor() {
        editor.enableFields();
    }

    public JPanel createEditor(UiContext owner) {
        editor = new InvoiceEditorPanel(owner);
        return editor;
    }

    /**
     * Both warnings are advisory and the email still goes out: a missing tenant gives an empty
     * recipient, and a tenant with a blank email keeps that address. The report is built from the
     * stored invoice ID. DataException, WarningException and ConfigurationException are logged and
     * rethrown unchanged; any other exception is logged and wrapped in ReportPublishException with
     * the same message. The cursor is stopped in every case.
     */
    @SneakyThrows
    public void emailInvoice(UiContext owner) {
        WaitCursor.start();

        try {
            Tenant tenant = ServiceLocator.getInjector().getInstance(TenantRepository.class).getTenantById(invoice.getTenantId());
            if (tenant == null) {
                MessageDialogs.showValidationWarning("Warning: Please note that no tenant is selected for this invoice.\nThe \"To\" email address will be blank by default.", "Warning: Invalid Email Address");
            } else if (TextUtils.isBlank(tenant.getEmail(), true)) {
                MessageDialogs.showValidationWarning("Warning: Please note the tenant has no email.", "Warning: Invalid Email Address");
            }
            String email = tenant == null ? "" : tenant.getEmail();
            EmailSender.emailReport(InvoiceReports.createReport(invoice.getID()), "Invoice " + invoice.getID(), email, owner);
        } catch (DataException | WarningException | ConfigurationException e) {
            logger.error(e.getMessage(), e);
            throw e;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new ReportPublishException(e.getMessage());
        } finally {
            WaitCursor.stop();
        }
    }

    /**
     * Builds one row per invoice line holding the formatted date, the description and the rounded
     * amount; the fourth cell of each row is left null. For example, three lines give a 3 by 4
     * array. The invoice comment is attached to the model.
     */
    protected TableModel createItemsModel() {
        Vector lines = invoice.getItems();
        Object[][] data = new Object[lines.size()][];
        for (int i = 0; i < lines.size(); i++) {
            InvoiceLine line = (InvoiceLine) lines.elementAt(i);
            data[i] = new Object[4];
            data[i][0] = UserSession.formatDate(line.getDate());
            data[i][1] = line.getDescription();
            data[i][2] = new Double(MoneyUtils.roundAmount(line.getAmount()));
        }

        TableModel create = new PaymentTableModel2(data, invoice.getComment());

        return create;
    }

    public void printInvoice() {
        WaitCursor.start();
        try {
            InvoiceReports.showPreview(invoice.getID());
        } finally {
            WaitCursor.stop();
        }
    }

    /**
     * The repository's return value replaces the view's invoice, then reloadInvoice reads it back
     * with its lines and refills the editor.
     */
    public void saveInvoice() {
        editor.saveToInvoice();
        invoice = ServiceLocator.getInjector().getInstance(InvoiceRepository.class).saveInvoice(invoice);
        reloadInvoice();
    }

    public void newInvoice() {
        invoice = new Invoice();
        this.setInvoice(invoice);
        this.enableEditor();
    }

    public boolean isReady() {
        return true;
    }


    /**
     * Does nothing while the view is hidden. An ID of -1 resets the view to a blank invoice
     * instead of querying the repository. Otherwise the invoice and its lines are re-read and
     * pushed to the editor.
     */
    public void reloadInvoice() {
        if (!this.isVisible()) {
            return;
        }
        if (invoice.getID() == -1) {
            newInvoice();
            return;
        }

        Invoice inv = ServiceLocator.getInjector().getInstance(InvoiceRepository.class).getInvoiceById(invoice.getID());
        inv = ServiceLocator.getInjector().getInstance(InvoiceRepository.class).loadInvoiceLines(inv);

        setInvoice(inv);
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
        editor.setInvoice(invoice);
    }

    /**
     * A dialog result of 2 ends without touching the invoice. Otherwise the form is copied into
     * the invoice and converted, the schedule fields are taken from the dialog, and the dialog is
     * disposed before the empty check. An empty schedule shows an error and is not stored; a
     * non-empty one is saved with status 1. The regular invoice itself is not saved here.
     */
    public void scheduleInvoice(UiContext owner) {
        ScheduleDialog dialog = new ScheduleDialog("Scheduled Invoice", false, owner);

        dialog.setVisible(true);

        if (dialog.getResult() == 2) {
            dialog.dispose();
            return;
        }

        // copy the form contents into the invoice
        editor.saveToInvoice();

        // convert to a scheduled invoice, set properties, and test for emptyness
        ScheduledInvoice scheduledInvoice = ScheduledInvoiceFactory.fromInvoice(invoice);

        scheduledInvoice.setStartDate(dialog.getStartDate());
        scheduledInvoice.setFrequency(dialog.getFrequency());
        scheduledInvoice.setAdvanceNotice(dialog.getAdvanceNotice());

        dialog.dispose();

        if (scheduledInvoice.isEmpty()) {
            MessageDialogs.showError("There is no information to be saved. Scheduled Invoice will not be saved.", "Schedule Invoice will not be saved");
            return;
        }

        scheduledInvoice.setStatus(1);

        ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class).saveScheduledInvoice(scheduledInvoice);
    }
}
