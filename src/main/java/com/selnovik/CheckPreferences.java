/*
 * Provides a preferences panel for the layout of a printed check: integer fields set the
 * positions, signature size and spacings, and drop-downs set the font sizes. buildComponents
 * creates the two buttons, then the fields, then places them row by row. resetValues fills the
 * components from the CHECK settings category loaded through PreferenceService. storeValues saves
 * the map that buildSettings builds from the current component state under the same keys. The
 * test-print and reset listeners are each given this panel, and one shared listener is attached to
 * the five font combos and the eighteen numeric fields, then detached from them by the matching
 * unbind methods.
 */
package com.selnovik;

import java.awt.FlowLayout;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.SettingsCategory;
import com.drarara.ui.UiContext;

/**
 * 
 * Check Preferences
 * allows a user to customize the printed check.  
 * 
 * This includes a sample print preview 
 *
 */
public class CheckPreferences extends PreferenceEditPanel {

  /**
   * Also used by PrintTestCheckListener to log preview failures.
   */
  static  Logger LOG3 = LoggerFactory.getLogger(CheckPreferences.class);

  public static final String TITLE = "Check Preferences";

  /**
   * Font size asked for when a fontSize key is missing or blank; resetValues passes it to readInt
   * as the default, while every position and size key defaults to 0.
   */
  private static final int DEFAULT_FONT_SIZE = 8;

  /**
   * Upper bounds handed to the position and size fields; every field's lower bound is 0.
   */
  private static final int MAX_X = 600;
  private static final int MAX_Y = 300;
  /**
   * MAX_WIDTH and MAX_HEIGHT equal MAX_X and MAX_Y, but they bound the signature image size in
   * createFields rather than a position.
   */
  private static final int MAX_WIDTH = 600;
  private static final int MAX_HEIGHT = 300;
  
  private JButton printTestButton;
  private JButton resetButton;

  /**
   * Package-private, so classes in this package, such as the listeners given this panel in
   * addButtonListeners, can reach these components directly.
   */
  IntegerField dateXField;
  IntegerField dateYField;
  /**
   * Each font combo lists the FontSizes.SIZES values as Integer items and is not made editable
   * here, so a size is chosen only from that list.
   */
  JComboBox<Integer> dateFontCombo;
  IntegerField payeeXField;
  IntegerField payeeYField;
  JComboBox<Integer> payeeFontCombo;
  IntegerField memoXField;
  IntegerField memoYField;
  JComboBox<Integer> memoFontCombo;
  IntegerField amountXField;
  IntegerField amountYField;
  JComboBox<Integer> amountFontCombo;
  IntegerField amountWordsXField;
  IntegerField amountWordsYField;
  JComboBox<Integer> amountWordsFontCombo;
  IntegerField signatureXField;
  IntegerField signatureYField;
  IntegerField signatureWidthField;
  IntegerField signatureHeightField;
  /**
   * Stored under check.spacer.height; voucherSpacerField below is stored under the separate key
   * check.lineItems.spacer.height.
   */
  IntegerField spacerHeightField;
  IntegerField lineItemsXField;
  IntegerField lineItemsYField;
  IntegerField voucherSpacerField;

  /**
   * Only passes the group panel and context to the superclass; no component exists until
   * buildComponents runs, so the fields are null until then.
   */
  public CheckPreferences(PreferenceGroupPanel groupsPanel, UiContext env){
    super(groupsPanel, env);
  }

  @Override
  public void buildComponents(UiContext env){
    // Buttons and fields must exist before layoutFields adds them to the form.
    addButtonListeners(env);
    createFields();
    layoutFields();
  }

  /**
   * Each group of related inputs is followed by nextLine, giving one row apiece to date, payee,
   * memo, amount, amount in words, signature position, signature size, check spacer, line items
   * and voucher spacer, then a final row for the buttons.
   */
  private void layoutFields() {
    
    addCompactField("Date X", dateXField);
    addCompactField("Date Y", dateYField);
    addCompactField("Date Font Size", dateFontCombo);

    nextLine();


    addCompactField("Payee X",payeeXField);
    addCompactField("Payee Y",payeeYField);
    addCompactField("Payee Font Size",payeeFontCombo);

    nextLine();


    addCompactField("Memo X",memoXField);
    addCompactField("Memo Y",memoYField);
    addCompactField("Memo Font Size",memoFontCombo);

    nextLine();

    addCompactField("Amount X",amountXField);
    addCompactField("Amount Y",amountYField);
    addCompactField("Amount Font Size",amountFontCombo);

    nextLine();

     addCompactField("Amount In Words X",amountWordsXField);
     addCompactField("Amount In Words Y", amountWordsYField);
     addCompactField("Amount In Words Font Size", amountWordsFontCombo);

    nextLine();

     addCompactField("Signature X", signatureXField);
     addCompactField("Signature Y",signatureYField);

     nextLine();

     addCompactField("Signature Image Width", signatureWidthField);
     addCompactField("Signature Image Height", signatureHeightField);

     nextLine();

    addCompactField("Check Spacer Height", spacerHeightField);

    nextLine();

    addCompactField("Line Items X", lineItemsXField);
    addCompactField("Line Items Y", lineItemsYField);

    nextLine();
    
    addCompactField("Space Between Vouchers",voucherSpacerField);

    nextLine();

    // Both buttons share one left-aligned FlowLayout panel so they sit side by side in a single
    // form cell.
    JPanel linePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    linePanel.setBackground(UiColors.BACKGROUND);
    linePanel.add(printTestButton);
    linePanel.add(resetButton);

    // An empty label puts the button row in the field column, under the inputs.
    addLabeledField("", linePanel);
    nextLine();
  }

  /**
   * Every IntegerField gets 0 as its lower bound. X positions use MAX_X (600), Y positions use
   * MAX_Y (300), and the signature width and height use MAX_WIDTH and MAX_HEIGHT.
   */
  private void createFields() {

    dateXField = new IntegerField(0,MAX_X);
    dateYField = new IntegerField(0,MAX_Y);
    dateFontCombo = new JComboBox<Integer>(FontSizes.SIZES);

    payeeXField = new IntegerField(0,MAX_X);
    payeeYField = new IntegerField(0,MAX_Y);
    payeeFontCombo = new JComboBox<Integer>(FontSizes.SIZES);

    memoXField = new IntegerField(0,MAX_X);
    memoYField = new IntegerField(0,MAX_Y);
    memoFontCombo = new JComboBox<Integer>(FontSizes.SIZES);

    amountXField = new IntegerField(0,MAX_X);
    amountYField = new IntegerField(0,MAX_Y);
    amountFontCombo = new JComboBox<Integer>(FontSizes.SIZES);

    amountWordsXField = new IntegerField(0,MAX_X);
    amountWordsYField = new IntegerField(0,MAX_Y);
    amountWordsFontCombo = new JComboBox<Integer>(FontSizes.SIZES);

    signatureXField = new IntegerField(0,MAX_X);
    signatureYField = new IntegerField(0,MAX_Y);
    signatureWidthField = new IntegerField(0,MAX_WIDTH);
    signatureHeightField = new IntegerField(0,MAX_HEIGHT);

    // The check spacer reuses MAX_Y as its bound, so it tops out at 300, unlike the voucher
    // spacer's 1000.
    spacerHeightField = new IntegerField(0,MAX_Y);

    lineItemsXField = new IntegerField(0,MAX_X);
    // Line items Y allows up to 400 and the voucher spacer up to 1000, beyond MAX_Y's 300.
    lineItemsYField = new IntegerField(0,400);
    
    voucherSpacerField = new IntegerField(0,1000);

    // The drop-down is as tall as the number of sizes, so the whole list shows without scrolling.
    dateFontCombo.setMaximumRowCount(FontSizes.SIZES.length);
    payeeFontCombo.setMaximumRowCount(FontSizes.SIZES.length);
    memoFontCombo.setMaximumRowCount(FontSizes.SIZES.length);
    amountFontCombo.setMaximumRowCount(FontSizes.SIZES.length);
    amountWordsFontCombo.setMaximumRowCount(FontSizes.SIZES.length);

 }

  /**
   * Creates both buttons as well as wiring them. Each listener receives this panel and the
   * UiContext.
   */
  private void addButtonListeners(final UiContext env) {
    printTestButton = new JButton();
    // ButtonIcons.setupButton configures each button from a resource key; the two keys differ only
    // in their last part, printTestCheck and resetPreference.
    ButtonIcons.setupButton(printTestButton, "preferenceWorkArea/printTestCheck");
    printTestButton.addActionListener(new PrintTestCheckListener(this, env));

    resetButton = new JButton();
    ButtonIcons.setupButton(resetButton, "preferenceWorkArea/resetPreference");
    resetButton.addActionListener(new ResetCheckSettingsListener(this, env));

  }




  
  /**
   * A missing or empty key yields 0.
   */
  private int readInt(Hashtable<String,String> settings, String key) {
    return readInt(settings, key, 0);
  }
  
  /**
   * Integer.parseInt does not trim. A stored value like " 8" or "abc" throws NumberFormatException
   * out of resetValues.
   */
  private int readInt(Hashtable<String,String> settings, String key, int defaultValue) {
    // Hashtable never holds null values, so a null here means the key is absent; that case and a
    // blank stored value are both sent to the default by the isNullOrBlank check.
    String value = settings.get(key);
    if(TextUtils.isNullOrBlank(value)) {
      return defaultValue;
    }
    // parseInt accepts a leading sign, so a stored "-5" returns -5 even though every field's lower
    // bound is 0, and a value such as "250" returns 250 whatever field it is meant for.
    return Integer.parseInt(value);
  }

  @Override
  public void resetValues() {
    // Keys read here must match those written by buildSettings, or saved values will load as
    // defaults.
    PreferenceService service = ServiceLocator.getInjector().getInstance(PreferenceService.class);

    // For example, if check.memo.x is absent, memoXField is set to 0, and if check.memo.fontSize
    // is absent, readInt returns DEFAULT_FONT_SIZE (8) for the memo combo.
    Hashtable<String,String> settings = service.loadPreferences(SettingsCategory.CHECK);
    
    dateXField.setValue(readInt(settings,"check.date.x"));
    dateYField.setValue(readInt(settings,"check.date.y"));
    // Selection changes only if the boxed size is one of FontSizes.SIZES. Otherwise a non-editable
    // combo keeps its current selection, and the same applies to DEFAULT_FONT_SIZE.
    dateFontCombo.setSelectedItem(readInt(settings,"check.date.fontSize", DEFAULT_FONT_SIZE));

    payeeXField.setValue(readInt(settings,"check.payeeName.x"));
    payeeYField.setValue(readInt(settings,"check.payeeName.y"));
    payeeFontCombo.setSelectedItem(readInt(settings,"check.payeeName.fontSize", DEFAULT_FONT_SIZE));

    memoXField.setValue(readInt(settings,"check.memo.x"));
    memoYField.setValue(readInt(settings,"check.memo.y"));
    memoFontCombo.setSelectedItem(readInt(settings,"check.memo.fontSize", DEFAULT_FONT_SIZE));

    amountXField.setValue(readInt(settings,"check.amount.x"));
    amountYField.setValue(readInt(settings,"check.amount.y"));
    amountFontCombo.setSelectedItem(readInt(settings,"check.amount.fontSize", DEFAULT_FONT_SIZE));


    amountWordsXField.setValue(readInt(settings,"check.amountInWords.x"));
    amountWordsYField.setValue(readInt(settings,"check.amountInWords.y"));
    amountWordsFontCombo.setSelectedItem(readInt(settings,"check.amountInWords.fontSize", DEFAULT_FONT_SIZE));

    signatureXField.setValue(readInt(settings,"check.signatureImage.x"));
    signatureYField.setValue(readInt(settings,"check.signatureImage.y"));
    signatureWidthField.setValue(readInt(settings,"check.signatureImage.width"));
    signatureHeightField.setValue(readInt(settings,"check.signatureImage.height"));

    spacerHeightField.setValue(readInt(settings,"check.spacer.height"));

    lineItemsXField.setValue(readInt(settings,"check.lineItems.x"));
    lineItemsYField.setValue(readInt(settings,"check.lineItems.y"));
    
    // The voucher spacer reads check.lineItems.spacer.height, which is distinct from
    // check.spacer.height read for the check spacer above.
    voucherSpacerField.setValue(readInt(settings,"check.lineItems.spacer.height"));
  }

  @Override
  public void storeValues() {
    // Everything is saved in one call with the map from buildSettings; nothing is parsed or
    // range-checked here, so each field's text reaches the service as getText returns it.
    PreferenceService service = ServiceLocator.getInjector().getInstance(PreferenceService.class);
    service.savePreferences(buildSettings());
  }

  /**
   * Package-private so PrintTestCheckListener can preview unsaved edits. Values are raw field text
   * and may be empty; readInt turns empty back into 0 on load.
   */
  final Hashtable<String,String> buildSettings() {

    // A new map is built on every call, holding strings only, so a caller keeps a snapshot that
    // later edits to the fields do not change.
    Hashtable<String,String> settings = new Hashtable<String,String>();
    settings.put("check.date.x",dateXField.getText());
    settings.put("check.date.y",dateYField.getText());
    // Each font combo is assumed to always have a selection.
    settings.put("check.date.fontSize",dateFontCombo.getSelectedItem().toString());

    settings.put("check.payeeName.x",payeeXField.getText());
    settings.put("check.payeeName.y",payeeYField.getText());
    settings.put("check.payeeName.fontSize",payeeFontCombo.getSelectedItem().toString());

    settings.put("check.memo.x",memoXField.getText());
    settings.put("check.memo.y",memoYField.getText());
    settings.put("check.memo.fontSize",memoFontCombo.getSelectedItem().toString());


    settings.put("check.amount.x",amountXField.getText());
    settings.put("check.amount.y",amountYField.getText());
    settings.put("check.amount.fontSize",amountFontCombo.getSelectedItem().toString());

    settings.put("check.amountInWords.x",amountWordsXField.getText());
    settings.put("check.amountInWords.y",amountWordsYField.getText());
    settings.put("check.amountInWords.fontSize",amountWordsFontCombo.getSelectedItem().toString());

    
    settings.put("check.signatureImage.x",signatureXField.getText());
    settings.put("check.signatureImage.y",signatureYField.getText());
    settings.put("check.signatureImage.width", signatureWidthField.getText());
    settings.put("check.signatureImage.height", signatureHeightField.getText());

    settings.put("check.spacer.height",spacerHeightField.getText());

    settings.put("check.lineItems.x",lineItemsXField.getText());
    settings.put("check.lineItems.y", lineItemsYField.getText());
    
    // Eighteen text values plus five font sizes give 23 entries, one for each key that resetValues
    // reads.
    settings.put("check.lineItems.spacer.height",voucherSpacerField.getText());

    return settings;
  }

  /**
   * Only the font combos fire actions. Numeric fields are tracked through their documents in
   * bindDocument.
   */
  @Override
  public void bindAction(PreferenceActionListener listener) {
    dateFontCombo.addActionListener(listener);
    payeeFontCombo.addActionListener(listener);
    memoFontCombo.addActionListener(listener);
    amountFontCombo.addActionListener(listener);
    amountWordsFontCombo.addActionListener(listener);
  }

  @Override
  public void bindDocument(PreferenceDocumentListener listener) {
    // The same listener is added to all eighteen numeric fields' documents; with the five combos
    // in bindAction, this covers every input in the form.
    dateXField.getDocument().addDocumentListener(listener);
    dateYField.getDocument().addDocumentListener(listener);
    payeeXField.getDocument().addDocumentListener(listener);
    payeeYField.getDocument().addDocumentListener(listener);
    memoXField.getDocument().addDocumentListener(listener);
    memoYField.getDocument().addDocumentListener(listener);
    amountXField.getDocument().addDocumentListener(listener);
    amountYField.getDocument().addDocumentListener(listener);
    amountWordsXField.getDocument().addDocumentListener(listener);
    amountWordsYField.getDocument().addDocumentListener(listener);
    signatureXField.getDocument().addDocumentListener(listener);
    signatureYField.getDocument().addDocumentListener(listener);
    signatureWidthField.getDocument().addDocumentListener(listener);
    signatureHeightField.getDocument().addDocumentListener(listener);
    spacerHeightField.getDocument().addDocumentListener(listener);
    lineItemsXField.getDocument().addDocumentListener(listener);
    lineItemsYField.getDocument().addDocumentListener(listener);
    voucherSpacerField.getDocument().addDocumentListener(listener);
  }

  @Override
  public void unbindAction(PreferenceActionListener listener) {
    // Removes the listener from exactly the five combos that bindAction registered on; the two
    // lists must stay in step, or a listener is left attached.
    dateFontCombo.removeActionListener(listener);
    payeeFontCombo.removeActionListener(listener);
    memoFontCombo.removeActionListener(listener);
    amountFontCombo.removeActionListener(listener);
    amountWordsFontCombo.removeActionListener(listener);
  }

  @Override
  protected void unbindDocument(PreferenceDocumentListener listener) {
    // Mirrors bindDocument field for field. A field added to one method but not the other would
    // keep, or never get, the listener.
    dateXField.getDocument().removeDocumentListener(listener);
    dateYField.getDocument().removeDocumentListener(listener);
    payeeXField.getDocument().removeDocumentListener(listener);
    payeeYField.getDocument().removeDocumentListener(listener);
    memoXField.getDocument().removeDocumentListener(listener);
    memoYField.getDocument().removeDocumentListener(listener);
    amountXField.getDocument().removeDocumentListener(listener);
    amountYField.getDocument().removeDocumentListener(listener);
    amountWordsXField.getDocument().removeDocumentListener(listener);
    amountWordsYField.getDocument().removeDocumentListener(listener);
    signatureXField.getDocument().removeDocumentListener(listener);
    signatureYField.getDocument().removeDocumentListener(listener);
    signatureWidthField.getDocument().removeDocumentListener(listener);
    signatureHeightField.getDocument().removeDocumentListener(listener);
    spacerHeightField.getDocument().removeDocumentListener(listener);
    lineItemsXField.getDocument().removeDocumentListener(listener);
    lineItemsYField.getDocument().removeDocumentListener(listener);
    voucherSpacerField.getDocument().removeDocumentListener(listener);
  }





}
