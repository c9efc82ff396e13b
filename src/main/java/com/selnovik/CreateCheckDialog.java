/*
 * Creates one check from a single AccountEntry. createContentPanel builds the fields, and the
 * constructor lays them out and wires the payee and landlord listeners. showForEntry stores the
 * entry, fills the fields and proposes the next check number from CheckNumberStore. onSave
 * validates, saves through CheckService, advances the stored check number and prints unless Save
 * Only is chosen. The entry field is shared with LandlordComboBox and PayeeOptionListener, which
 * read its building, tenant and vendor ids, so showForEntry must run before those react.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.joda.time.LocalDate;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class CreateCheckDialog extends ButtonDialog
{
  /**
   * Indices into saveOptions: 0 is "Save and Print" and 1 is "Save Only".
   */
  private static final int OPTION_PRINT = 0;

  private static final int OPTION_SAVE_ONLY = 1;

  private static final String[] saveOptions = new String[]
  { "Save and Print", "Save Only" };

  private JLabel amountLabel;

  private NullableIntField checkNumberField;

  private PopupTextField memoField;

  private DatePickerField dateField;

  private JComboBox<String> optionsCombo;

  private IndexedChoiceComboBox payeeCombo;

  private JComboBox<String> landlordOptionCombo;

  private LandlordComboBox landlordCombo;

  private JLabel landlordLabel;

  private JLabel optionLabel;

  private JPanel contentPanel;

  /**
   * Package-private so LandlordComboBox and PayeeOptionListener can read it. It stays null until
   * showForEntry sets it.
   */
  AccountEntry entry;

  /**
   * Set by saveCheck and read by printIfRequested.
   */
  private Check createdCheck;

  /**
   * Creates a new CreateCheckDialog object.
   */
  public CreateCheckDialog(UiContext ui)
  {
    // The fields used below are the ones createContentPanel creates.
    super(null, ui);

    checkNumberField.requestFocus();
    checkNumberField.selectAll();

    // Height is 210, or 230 in compact mode.
    setSize(700, 210 + (AppSettings.isCompact() ? 20 : 0));
    setLocation(UiUtil.getCenteredFrameLocation());

    StyledFormPanel panel = new StyledFormPanel(4);
    panel.addLabeled("Check Number", checkNumberField);
    panel.nextLine();
    panel.addLabeled("Amount", amountLabel);
    panel.nextLine();
    panel.addLabeled("Check Date", (JComponent) dateField);
    panel.nextLine();
    panel.addLabeled("Payee", payeeCombo);
    // Both labels are kept so the listeners can toggle their visibility with the combos.
    optionLabel = panel.addLabeled("Option", landlordOptionCombo);
    landlordLabel = panel.addLabeledField("Landlord", landlordCombo);
    panel.addLabeledField("Memo", memoField);
    panel.nextLine();
    panel.addLabeledField("Options", optionsCombo);
    panel.nextLine();
    panel.nextLine();
    panel.build();

    contentPanel.add(panel);

    setTitle("Create Check");

    // events
    payeeCombo.addActionListener(new PayeeOptionListener(this, ui, payeeCombo, landlordOptionCombo, landlordCombo, optionLabel, landlordLabel));
    landlordOptionCombo.addActionListener(new PrintOptionListener(this, ui, landlordOptionCombo, landlordCombo, landlordLabel));
  }

  /**
   * Fill fields with data from the account entry
   */
  private void fillFields()
  {
    dateField.setDate(dateOrToday(entry));
    amountLabel.setText(MoneyUtils.format(entry.getAmount()));
    memoField.setText(entry.getDescription());

    // hide the landlord options until a payee option needs them
    landlordOptionCombo.setVisible(false);
    // PayeeOptionListener and PrintOptionListener reveal these again when needed.
    landlordCombo.setVisible(false);
    landlordLabel.setVisible(false);
    optionLabel.setVisible(false);
  }

  /**
   * Shorthand for returning the empty date as a today LocalDate.
   * @param entry the entry to check for the date value.
   * @return a date value.
   */
  private LocalDate dateOrToday(AccountEntry entry)
  {
    // An unset entry date becomes today.
    return (DateUtils.isUnset(entry.getDate()) ? LocalDate.now() : entry.getDate());
  }

  public String getSaveIconKey()
  {
    return "dialogs/create";
  }

  public String getDialogTitle()
  {
    return getTitle();
  }

  public void showForEntry(AccountEntry entry)
  {
    try
    {
      this.entry = entry;
      fillFields();
      // Failure to read the stored number is caught below and passed to ExceptionHandler with the
      // dialog model.
      int checkNumber = CheckNumberStore.getNextCheckNumber();
      checkNumberField.setValue(checkNumber);
      checkNumberField.requestFocus();
      checkNumberField.selectAll();
    }
    catch (DataLoadException e)
    {
      ExceptionHandler.handleException(e, getDialogModel());
    }
  }

  public JPanel createContentPanel(UiContext ui)
  {
    checkNumberField = new NullableIntField();
    dateField = new DatePickerField(ui);
    memoField = new PopupTextField();
    amountLabel = new JLabel();
    optionsCombo = new JComboBox<String>(saveOptions);
    payeeCombo = new IndexedChoiceComboBox();
    landlordOptionCombo = new JComboBox<String>(CheckData.PAYEE_OPTIONS);
    landlordCombo = new LandlordComboBox(this);
    contentPanel = new JPanel(new BorderLayout(0, 0));

    return contentPanel;
  }

  public void onSave(ActionEvent evt)
  {
    UiUtil.clearBusy();

    // Null or blank means every check passed. Otherwise this holds the first failing message.
    String errors = validateInput();
    if (TextUtils.isNotBlank(errors))
    {
      UiUtil.restoreCursorIfIdle();
      MessageDialogs.showError(errors, "Validation Error");
      return;
    }

    // saveCheck runs before super.onSave and printing. A ValidationException2 from it skips both,
    // and finally restores the cursor on every path.
    try
    {
      saveCheck();
      super.onSave(evt);
      printIfRequested();
    }
    catch (ValidationException2 e)
    {
      MessageDialogs.showError(e.getMessage(), "Validation Error");
    }
    finally
    {
      UiUtil.restoreCursorIfIdle();
    }
  }

  private void printIfRequested()
  {
    // second is save only
    if (optionsCombo.getSelectedIndex() == OPTION_SAVE_ONLY)
      return;

    // Reached for index 0, Save and Print, using the check just saved.
    CheckReportBuilder.printCheck(createdCheck);
  }

  /**
   * Applies the appropriate payee option to the check. Tenant and Vendor values are copied from the
   * account entry data.
   * @param check the check to modify.
   */
  private void applyOptions(Check check)
  {
    // The payee index becomes the option type: 1 takes the chosen landlord, 3 the entry's tenant,
    // 4 the entry's vendor. Index 2 sets no party id, and validateInput rejects 0.
    check.setOptionType(payeeCombo.getSelectedIndex());

    if (check.getOptionType() == 1)
    {
      check.setPartyId(selectedLandlordId());
    }
    else if (check.getOptionType() == 3)
    {
      check.setPartyId(entry.getTenantId());
    }
    else if (check.getOptionType() == 4)
    {
      check.setPartyId(entry.getVendorId());
    }
  }

  /**
   * @return the database id value of the landlord chosen in the landlord combo, or -1
   *   when no single landlord is chosen.
   */
  private int selectedLandlordId()
  {
    // Only index 1 of the landlord option combo yields a specific landlord id. Any other index
    // gives -1.
    if (landlordOptionCombo.getSelectedIndex() == 1)
      return landlordCombo.getSelectedId();

    return -1;
  }

  private void saveCheck()
  {
    // Save check entry to database
    Check check = new Check();
    check.setStatus(1);
    // validateInput has already ensured this is 0 or more.
    check.setCheckNumber(checkNumberField.getValueOrMinusOne());
    check.setCheckType(1);
    check.setMemo(memoField.getText());
    check.setDate(dateField.getDate());
    check.setText(MoneyUtils.formatPlain(entry.getAmount()));
    check.setAccountId(entry.getAccountId());
    applyOptions(check);

    CheckService checkService = ServiceLocator.getInjector().getInstance(CheckService.class);
    createdCheck = checkService.save(check, entry);

    // Saving check 1050 makes 1051 the next proposed number.
    CheckNumberStore.setNextCheckNumber(checkNumberField.getValueOrMinusOne() + 1);
    
    MessageDialogs.showCheckmark("Check(s) successfully created.", "Check(s) Successfully Created");
  }

  private String validateInput()
  {
    if (DateUtils.isUnset(dateField.getDate()))
      return "A date is required to print the check";

    if (checkNumberField.getValueOrMinusOne() < 0)
      return "A check number is required to print the check";

    // Index 0 counts as no payee chosen.
    if (payeeCombo.getSelectedIndex() <= 0)
      return "A payee is required to print the check";

    return null;
  }
}
