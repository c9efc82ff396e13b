package com.selnovik;

import java.awt.CardLayout;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

/**
 * The Check Entry form where the data is entered
 */
public class CheckEntryFormPanel extends StyledFormPanel {

    /**
     * Each control gets two listener pairs: one pair is built from the session and one from the
     * check record.
     */
    private static Logger logger = LoggerFactory.getLogger(CheckEntryFormPanel.class);
    //The check being represented
    private Check check;
    //The text control for the check number
    private NullableIntField numberField = new NullableIntField();
    //The field for setting the date
    private DatePickerField dateField;
    //The label for the amount
    private JLabel amountLabel = new JLabel("");
    //The combo box for the status of the check
    private ChoiceComboBox2 statusField = new ChoiceComboBox2();
    //The text field for the memo
    private PopupTextField memoField = new PopupTextField();
    private AccountSelectorPanel accountField;
    //The payee type, as in the Create Check dialog, and the party paid for each type
    private IndexedChoiceComboBox payeeCombo = new IndexedChoiceComboBox();
    private SortedFilterComboBox landlordCombo = new SortedFilterComboBox();
    private TenantComboBox tenantCombo = new TenantComboBox();
    private VendorComboBox vendorCombo = new VendorComboBox();
    private JPanel partyPanel = new JPanel(new CardLayout());
    private JLabel partyLabel;
    private RefreshDocumentListener documentListener;
    private ComboRefreshListener actionListener;
    private DocumentStatusListener checkDocumentListener;
    private ComboStatusActionListener checkActionListener;

    /**
     * The main constructor which adds the controls and listeners
     * @param session The session to which this panel belongs
     */

    public CheckEntryFormPanel(UiContext session) {
        super(2);
        dateField = new DatePickerField(session);
        accountField = new AccountSelectorPanel(session, false);
        addLabeled2("Number", numberField);
        nextLine();
        addLabeledComponent("Date", dateField);
        nextLine();
        addLabeledLine("Amount", amountLabel);
        addLabeledField("Account", accountField);
        nextLine();
        addLabeledField("Payee", payeeCombo);
        partyPanel.setOpaque(false);
        partyPanel.add(new JLabel(), "");
        partyPanel.add(landlordCombo, "1");
        partyPanel.add(tenantCombo, "3");
        partyPanel.add(vendorCombo, "4");
        partyLabel = addLabeledField("", partyPanel);
        payeeCombo.addActionListener(e -> showParty());
        nextLine();
        addLabeledField("Status", statusField);
        nextLine();
        addLabeledField("Memo", memoField);
        nextLine();
        addBlankLine();
        documentListener = new RefreshDocumentListener(session);
        actionListener = new ComboRefreshListener(session);
        // The check field is still null here. setCheck passes the real record through setRecords
        // before it switches these listeners back to mode 0.
        checkDocumentListener = new DocumentStatusListener(check);
        checkActionListener = new ComboStatusActionListener(check);
        addListeners(documentListener, actionListener);
        addListeners(checkDocumentListener, checkActionListener);
    }

    /**
     * Adds the listeners to the controls of this panel
     * @param docListener The listener for the text controls
     * @param listener The listener for the combo boxes
     */
    private void addListeners(DocumentListener docListener, ActionListener listener) {
        numberField.getDocument().addDocumentListener(docListener);
        dateField.getDocument().addDocumentListener(docListener);
        memoField.getDocument().addDocumentListener(docListener);
        statusField.addActionListener(listener);
        accountField.addAccountListener(listener);
        payeeCombo.addActionListener(listener);
        landlordCombo.addActionListener(listener);
        tenantCombo.addActionListener(listener);
        vendorCombo.addActionListener(listener);
    }

    /**
     * Shows the list of parties of the chosen payee type (landlords, tenants or vendors), loaded
     * afresh; the management company and no payee need no choice.
     */
    private void showParty() {
        int type = payeeCombo.getSelectedIndex();
        String card = "";
        if (type == 1) {
            landlordCombo.loadItems();
            card = "1";
        } else if (type == 3) {
            tenantCombo.loadItems();
            card = "3";
        } else if (type == 4) {
            vendorCombo.loadItems();
            card = "4";
        }
        partyLabel.setText(card.isEmpty() ? "" : CheckData.LABELS[type]);
        ((CardLayout) partyPanel.getLayout()).show(partyPanel, card);
    }

    /**
     * @return the id of the landlord, tenant or vendor chosen for the payee type, or -1.
     */
    private int selectedPartyId() {
        switch (payeeCombo.getSelectedIndex()) {
            case 1:
                return landlordCombo.getSelectedId();
            case 3:
                return tenantCombo.getSelectedId();
            case 4:
                return vendorCombo.getSelectedId();
            default:
                return -1;
        }
    }

    public void setSession(UiContext session) {
        documentListener.setPanel(session);
        actionListener.setPanel(session);
    }

    /**
     * Same as buildCheck: it copies the fields into the shown check and returns it, or null when
     * no check is shown.
     */
    public Check initBuilder() {
        return buildCheck();
    }

    /*
     * Copies the field values into the shown check and returns it, or null
     * when no check is shown.
     */
    public Check buildCheck() {
        if (check == null) {
            return null;
        }
        check.setNumber(numberField.getValueOrMinusOne());
        check.setDate(dateField.getDate());
        check.setCheckStatus(statusField.getSelectedIndex());
        check.setMemo(memoField.getText());
        check.setAccountId(accountField.getSelectedAccountId());
        check.setOptionType(payeeCombo.getSelectedIndex());
        check.setPartyId(selectedPartyId());
        return check;
    }

    @SneakyThrows
    public void setCheck(Check check) {
        this.check = check;
        //Put the listeners in loading mode
        documentListener.setMode(1);
        // All four listeners stay in mode 1 until every field below has been filled from the
        // check.
        actionListener.setMode(1);
        checkDocumentListener.setMode(1);
        checkActionListener.setMode(1);
        // The check must not be null; its getters are called directly.
        numberField.setValue(check.getNumber());
        dateField.setDate(check.getDate());
        amountLabel.setText(MoneyUtils.format(check.getAmount()));
        statusField.setSelectedIndex(check.getCheckStatus());
        memoField.setText(check.getMemo());
        payeeCombo.setSelectedIndex(check.getOptionType());
        if (check.getOptionType() == 1) {
            landlordCombo.selectById(check.getDataID());
        } else if (check.getOptionType() == 3) {
            tenantCombo.selectById(check.getDataID());
        } else if (check.getOptionType() == 4) {
            vendorCombo.selectById(check.getDataID());
        }
        try {
            accountField.loadAccounts();
            accountField.selectAccountById(check.getAccountId());
        } catch (DataException | WarningException | ConfigurationException ex) {
            logger.error(ex.getMessage(), ex);
            // The exception is logged and then rethrown unchanged. @SneakyThrows lets a checked
            // exception leave without a throws clause, and the finally block still runs first.
            throw ex;
        } finally {
            // The listeners get the new record before they return to mode 0, so in normal mode
            // they never point at the previous check.
            checkDocumentListener.setRecords(check);
            checkActionListener.setRecords(check);
            //Put the listeners back in normal mode
            checkDocumentListener.setMode(0);
            checkActionListener.setMode(0);
            documentListener.setMode(0);
            actionListener.setMode(0);
            UiUtil.restoreCursorIfIdle();
        }
    }
}
