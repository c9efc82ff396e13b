package com.selnovik;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

/**
 * Creates one check for each selected accounting entry, numbered on from the first check number,
 * with the entry's amount, account and description. The payee is the entry's tenant or vendor, or
 * the primary landlord of the building, as chosen.
 */
public class CreateChecksDialog extends ButtonDialog
{
  private NullableIntField checkNumberField;

  private DatePickerField dateField;

  private IndexedChoiceComboBox payeeCombo;

  private int[] entryIds = new int[0];

  private List<Check> checks = new ArrayList<Check>();

  private int lastCheckNumber;

  public CreateChecksDialog(UiContext ui)
  {
    super(null, ui);
    setTitle("Create Checks");
    setSize(420, 170);
    setLocation(UiUtil.getCenteredFrameLocation());
  }

  public String getDialogTitle()
  {
    return getTitle();
  }

  public String getSaveIconKey()
  {
    return "dialogs/create";
  }

  public JPanel createContentPanel(UiContext ui)
  {
    checkNumberField = new NullableIntField();
    dateField = new DatePickerField(ui);
    payeeCombo = new IndexedChoiceComboBox();
    dateField.setDate(DateUtils.today());

    StyledFormPanel panel = new StyledFormPanel(4);
    panel.addLabeled("First Check Number", checkNumberField);
    panel.nextLine();
    panel.addLabeled("Check Date", dateField);
    panel.nextLine();
    panel.addLabeled("Payee", payeeCombo);
    panel.nextLine();
    panel.build();
    return panel;
  }

  public void setSelection(int[] entryIds, int nextCheckNumber)
  {
    this.entryIds = entryIds;
    checkNumberField.setValue(nextCheckNumber);
  }

  public List<Check> getChecks()
  {
    return checks;
  }

  public int getLastCheckNumber()
  {
    return lastCheckNumber;
  }

  public void onSave(ActionEvent evt)
  {
    if (DateUtils.isUnset(dateField.getDate()) || checkNumberField.getValueOrMinusOne() < 0 || payeeCombo.getSelectedIndex() <= 0)
    {
      MessageDialogs.showError("A check number, a date and a payee are required to create the checks", "Validation Error");
      return;
    }

    TransactionRepository entries = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
    CheckService checkService = ServiceLocator.getInjector().getInstance(CheckService.class);
    int number = checkNumberField.getValueOrMinusOne();
    int saved = 0;
    for (int id : entryIds)
    {
      AccountEntry entry = entries.getTransactionById(id);
      Check check = new Check();
      check.setStatus(1);
      check.setCheckNumber(number);
      check.setCheckType(1);
      check.setMemo(entry.getDescription());
      check.setDate(dateField.getDate());
      check.setText(MoneyUtils.formatPlain(entry.getAmount()));
      check.setAccountId(entry.getAccountId());
      check.setOptionType(payeeCombo.getSelectedIndex());
      if (check.getOptionType() == 1)
        check.setPartyId(-1);
      else if (check.getOptionType() == 3)
        check.setPartyId(entry.getTenantId());
      else if (check.getOptionType() == 4)
        check.setPartyId(entry.getVendorId());
      try
      {
        checks.add(checkService.save(check, entry));
        saved++;
      }
      catch (ValidationException2 e)
      {
        // The entry cannot make a check: the code's reason is shown and the dialog stays.
        // Entries already saved are dropped from the selection, and numbering goes on from the next number.
        entryIds = Arrays.copyOfRange(entryIds, saved, entryIds.length);
        checkNumberField.setValue(number);
        MessageDialogs.showError(e.getMessage(), "Validation Error");
        return;
      }
      // The next number is the one just used plus one.
      lastCheckNumber = ++number;
    }
    super.onSave(evt);
  }
}
