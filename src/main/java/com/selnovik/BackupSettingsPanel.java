/*
 * Settings panel for automated database backups. The user picks a folder, a frequency of Daily,
 * Weekly or Monthly, and a day and hour on the card that matches that frequency. createHeaderPanel
 * builds the widgets, FrequencyChangeListener swaps cards when the frequency changes, and
 * BrowseActionListener fills the folder field. cancel loads the stored preferences into the
 * widgets, and save writes them back as three preference keys before scheduling BackupTask by
 * name. Both first detach the inherited change listeners with onOpen and reattach them with
 * initialize afterwards, so their own writes to the widgets never reach documentListener or
 * actionListener.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import java.awt.CardLayout;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackupSettingsPanel extends SaveCancelPanel {
    private static Logger logger = LoggerFactory.getLogger(BackupSettingsPanel.class);
    private static final String HOUR_OF_DAY = "Hour of Day";
    private static final String DAY_OF_WEEK = "Day of Week";
    private static final String DAY_OF_MONTH = "Day of Month";
    /**
     * updateFrequencyView indexes this array by the frequency combo's selected index, so its order
     * must follow FrequencyOptions.FREQUENCY_TYPES position by position.
     */
    private static final String[] frequencyLabels = new String[]{HOUR_OF_DAY, DAY_OF_WEEK, DAY_OF_MONTH};


    /**
     * Package-private so BrowseActionListener can read the current path and write the chosen
     * folder back.
     */
    PopupTextField backupFolderField;
    private JComboBox<String> frequencyCombo;
    /**
     * Held apart from the inherited actionListener, so onOpen and initialize never detach it and
     * card switching keeps working while cancel restores the stored frequency.
     */
    private ActionListener frequencyListener;
    private JLabel detailLabel;
    private JPanel cardPanel;
    private CardLayout cardLayout;
    private JPanel dailyPanel;
    private JPanel weeklyPanel;
    private JPanel monthlyPanel;
    private JComboBox<String> dailyTimeCombo;
    private JComboBox<String> weeklyTimeCombo;
    private JComboBox<String> monthlyTimeCombo;
    private JComboBox<String> weeklyDayCombo;
    private JComboBox<String> monthlyDayCombo;


    public BackupSettingsPanel(final UiContext context) {
        super(context);
    }

    @Override
    protected JPanel createHeaderPanel() {
        backupFolderField = new PopupTextField();

        final JButton browseButton = new JButton("Browse");
        ButtonIcons.styleButton(browseButton, "extraWorkArea/browse");
        browseButton.addActionListener(new BrowseActionListener(this));
        // Both calls must come before the builder below: createFrequencyCombo creates frequencyCombo, and
        // createCards creates detailLabel and cardPanel.
        createFrequencyCombo();
        createCards();

        // Seven columns: label, gap, two text columns that the folder field spans, gap, button
        // column, gap. The empty row spec lets the builder add rows as it appends.
        final DefaultFormBuilder builder = new DefaultFormBuilder(
                new FormLayout("right:max(75dlu;p), 4dlu, 225px, 275px, 4dlu, 65px, 4dlu", ""));
        builder.border(Borders.DIALOG);

        builder.appendSeparator("Automated Database Backup Settings");
        builder.append("Backup Folder", backupFolderField, 2);
        builder.append(browseButton);

        builder.append("Backup Frequency", frequencyCombo);
        builder.nextLine();
        // On its own row, the detail label takes the label column and the card panel spans the two
        // wide columns, so the label's text names what the card's first combo picks.
        builder.append(detailLabel);
        builder.append(cardPanel, 2);

        final JPanel panel = builder.getPanel();
        panel.setBackground(UiColors.BACKGROUND);
        return panel;
    }

    private void createFrequencyCombo() {
        frequencyCombo = new JComboBox<>(FrequencyOptions.FREQUENCY_TYPES);
        frequencyCombo.setEditable(false);
        // The selection is set before the listener is attached, so it triggers no card switch,
        // because cardPanel does not exist yet: createHeaderPanel only calls createCards
        // afterwards.
        frequencyCombo.setSelectedItem("Weekly");
        createFrequencyListener();
        frequencyCombo.addActionListener(frequencyListener);
    }

    private void createFrequencyListener() {
        frequencyListener = new FrequencyChangeListener(this);
    }

    /**
     * Shows the card named by the selected frequency string and sets detailLabel from the same
     * index. FrequencyChangeListener calls it on each selection, and cancel calls it after
     * restoring the stored frequency.
     */
    final void updateFrequencyView() {
        cardLayout.show(cardPanel, FrequencyOptions.FREQUENCY_TYPES[frequencyCombo.getSelectedIndex()]);
        detailLabel.setText(frequencyLabels[frequencyCombo.getSelectedIndex()]);
    }

    @Override
    protected void initialize() {
        // Attaches the inherited change listeners to the folder text and the five day and hour
        // combos. onOpen must detach exactly this set, or a listener would end up registered twice
        // after a save or cancel.
        backupFolderField.getDocument().addDocumentListener(documentListener);
        dailyTimeCombo.addActionListener(actionListener);
        weeklyTimeCombo.addActionListener(actionListener);
        monthlyTimeCombo.addActionListener(actionListener);
        weeklyDayCombo.addActionListener(actionListener);
        monthlyDayCombo.addActionListener(actionListener);
    }

    @Override
    protected void onOpen() {
        // Mirror of initialize: it detaches the same listeners so save and cancel can fill or read
        // the widgets without notifying them.
        backupFolderField.getDocument().removeDocumentListener(documentListener);
        dailyTimeCombo.removeActionListener(actionListener);
        weeklyTimeCombo.removeActionListener(actionListener);
        monthlyTimeCombo.removeActionListener(actionListener);
        weeklyDayCombo.removeActionListener(actionListener);
        monthlyDayCombo.removeActionListener(actionListener);
    }

    private void createWeeklyPanel() {
        weeklyTimeCombo = createComboBox(FrequencyOptions.HOURS_OF_DAY, "mmmmmmmmm");

        weeklyDayCombo = createComboBox(FrequencyOptions.DAYS_OF_WEEK, "mmmmmmmmmmmmm");

        // The day combo, the right-aligned Hour of Day label and the hour combo fill the 125px,
        // 80px and 150px columns. The daily card uses the same layout but fills only the first
        // column.
        final DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("125px, 4dlu, right:80px, 4dlu, 150px", ""));
        builder.append(weeklyDayCombo);
        builder.append(HOUR_OF_DAY);
        builder.append(weeklyTimeCombo);

        weeklyPanel = builder.getPanel();
        weeklyPanel.setBackground(UiColors.BACKGROUND);
    }

    private void createMonthlyPanel() {
        monthlyTimeCombo = createComboBox(FrequencyOptions.HOURS_OF_DAY, "mmmmmmmmm");

        monthlyDayCombo = createComboBox(FrequencyOptions.DAYS_OF_MONTH, "mmmmmmmmmmmmmmmm");

        final DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("125px, 4dlu, right:80px, 4dlu, 150px", ""));
        builder.append(monthlyDayCombo);
        builder.append(HOUR_OF_DAY);
        builder.append(monthlyTimeCombo);

        monthlyPanel = builder.getPanel();
        monthlyPanel.setBackground(UiColors.BACKGROUND);
    }

    private void createDailyPanel() {
        dailyTimeCombo = createComboBox(FrequencyOptions.HOURS_OF_DAY, "mmmmmmmmm");

        final DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("125px, 4dlu, right:80px, 4dlu, 150px", ""));
        builder.append(dailyTimeCombo);

        dailyPanel = builder.getPanel();
        dailyPanel.setBackground(UiColors.BACKGROUND);
    }

    /**
     * The prototype string sets the combo's preferred width from that text instead of measuring
     * every option, so a longer prototype gives a wider combo.
     */
    private JComboBox<String> createComboBox(final String[] options, final String prototypeString) {
        final JComboBox<String> comboBox = new JComboBox<>(options);
        comboBox.setEditable(false);
        comboBox.setPrototypeDisplayValue(prototypeString);
        return comboBox;
    }

    private void createCards() {
        // The panel starts on the weekly card and label to match the default selection in
        // createFrequencyCombo, so both must change together.
        detailLabel = new JLabel(frequencyLabels[1]);
        createWeeklyPanel();
        createMonthlyPanel();
        createDailyPanel();

        cardLayout = new CardLayout();
        cardPanel = new JPanel(cardLayout);
        // These card names must equal the strings in FrequencyOptions.FREQUENCY_TYPES, because
        // updateFrequencyView shows cards by those strings.
        cardPanel.add(dailyPanel, "Daily");
        cardPanel.add(weeklyPanel, "Weekly");
        cardPanel.add(monthlyPanel, "Monthly");

        cardLayout.show(cardPanel, "Weekly");
        detailLabel.setText(DAY_OF_WEEK);
    }

    @Override
    protected boolean canSave() {
        final String location = backupFolderField.getText();
        // The checks run in order: blank text, then a missing path that cannot be created, then a
        // path that exists but is not a directory. The first failure shows its dialog and blocks
        // the save.
        if (TextUtils.isNullOrBlank(location)) {
            MessageDialogs.showError("The datababase backup folder location cannot be empty",
                    "Invalid Database Backup Folder");
            return false;
        }
        final File locationDirectory = new File(location);
        // Because of short-circuiting, creation is only tried when the path does not exist yet,
        // and the isDirectory check below still catches an existing regular file.
        if (!locationDirectory.exists() && !ensureDirectory(locationDirectory)) {
            MessageDialogs
                    .showError("Error creating the directory to save backed up databases to: " + location,
                            "Error Creating Database Backup Folder");
            return false;
        }
        if (!locationDirectory.isDirectory()) {
            MessageDialogs.showError("The location to backup your databases you have selected is NOT a directory",
                    "Error Selecting Database Backup Folder");
            return false;
        }
        return true;
    }

    private boolean ensureDirectory(final File folder) {
        try {
            // Any exception from creation is logged and turned into false, so canSave shows its
            // own dialog instead of propagating the exception.
            AppPaths.createDirectories(folder);
            return true;
        } catch (final Exception e) {
            logger.error(e.getMessage(), e);
            return false;
        }
    }

    @Override
    protected void onSave() {
        // The refusal comes before super.onSave runs, so nothing proceeds under a trial license or
        // when isTrialLicense cannot read the license.
        if (isTrialLicense()) {
            MessageDialogs.showError(
                    "You cannot backup databases with a trial license.\nThis feature is only available with a full license.",
                    "Not allowed to backup database");
            return;
        }
        super.onSave();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void save() {
        try {
            // Listeners are detached for the whole write and reattached in the inner finally
            // block, so they come back even if storing or scheduling throws.
            onOpen();
            try {
                final String backupFolder = backupFolderField.getText();
                final String frequencyType = (String) frequencyCombo.getSelectedItem();
                final String frequencyValue = buildFrequencyValue();
                // Hashtable throws on null values, so each of the three values must be non-null;
                // buildFrequencyValue never returns null.
                final Hashtable settings = new Hashtable();
                settings.put("databaseBackupFolder", backupFolder);
                settings.put("databaseBackupFrequencyType", frequencyType);
                settings.put("databaseBackupFrequencyValue", frequencyValue);
                final PreferenceService preferenceService = ServiceLocator.getServices().getInstance(PreferenceService.class);
                preferenceService.putAll(settings);
                // Passes the same name that BackupTask.getTaskName returns.
                TaskScheduler.schedule(BackupTask.TASK_NAME);
            } catch (final DataException | WarningException | ConfigurationException e) {
                // These three exception types are logged before being rethrown; any other failure
                // skips this log and goes straight to the outer handler.
                logger.error(e.getMessage(), e);
                throw e;
            } finally {
                initialize();
            }
        } catch (final Throwable localThrowable) {
            // sneakyThrow rethrows the original Throwable, checked or not, without save having to
            // declare it.
            throw sneakyThrow(localThrowable);
        }
    }

    private boolean isTrialLicense() {
        try {
            final AuthService authService = ServiceLocator.getServices().getInstance(AuthService.class);
            final String[] credentials = authService.getCredentials();
            // Reads the first two credential entries. Any failure, including fewer than two
            // entries, counts as a trial license, so the save is refused.
            return LicenseChecker.isTrial(credentials[0], credentials[1]);
        } catch (final Exception e) {
            logger.error(e.getMessage(), e);
            return true;
        }
    }

    // Daily stores the 1-based hour; weekly and monthly store "day.hour", both 1-based
    private String buildFrequencyValue() {
        final String frequency = (String) frequencyCombo.getSelectedItem();
        // Example: Weekly with the first day and the third hour selected gives indices 0 and 2,
        // stored as "1.3", which is also the default that cancel falls back to.
        if (frequency.equals("Daily")) {
            return Integer.toString(dailyTimeCombo.getSelectedIndex() + 1);
        }
        if (frequency.equals("Weekly")) {
            final int day = weeklyDayCombo.getSelectedIndex() + 1;
            final int time = weeklyTimeCombo.getSelectedIndex() + 1;
            return day + "." + time;
        }
        if (frequency.equals("Monthly")) {
            final int day = monthlyDayCombo.getSelectedIndex() + 1;
            final int time = monthlyTimeCombo.getSelectedIndex() + 1;
            return day + "." + time;
        }
        // Reached only when the selected item is none of the three frequency strings.
        throw new InvalidStateException("0312121113pm - Error creating automatic backup frequency value");
    }

    @Override
    protected void cancel() {
        final PreferenceService preferenceService = ServiceLocator.getServices().getInstance(PreferenceService.class);
        onOpen();
        String backupFolder = preferenceService.get("databaseBackupFolder");
        String frequencyType = preferenceService.get("databaseBackupFrequencyType");
        String frequencyValue = preferenceService.get("databaseBackupFrequencyValue");
        // A blank folder resets all three values to the defaults, even when a frequency type and
        // value are stored; the default folder is the data folder plus backups.
        if (TextUtils.isNullOrBlank(backupFolder)) {
            backupFolder = AppSettings.getDataFolder() + File.separator
                    + "backups";
            frequencyType = "Weekly";
            frequencyValue = "1.3";
        }
        backupFolderField.setText(backupFolder);
        // The frequency must be selected before applyFrequencyValue runs, because that method
        // branches on the combo's current item; updateFrequencyView then shows the matching card.
        frequencyCombo.setSelectedItem(frequencyType);
        updateFrequencyView();
        applyFrequencyValue(frequencyValue);
        initialize();
    }

    /**
     * Reverses buildFrequencyValue: "1.3" under Weekly selects day index 0 and hour index 2, and
     * "5" under Daily selects hour index 4. A Weekly or Monthly value without a dot throws, and a
     * frequency outside the three leaves the combos as they are.
     */
    private void applyFrequencyValue(final String frequencyValue) {
        if (frequencyCombo.getSelectedItem().equals("Daily")) {
            final int time = Integer.parseInt(frequencyValue) - 1;
            dailyTimeCombo.setSelectedIndex(time);
        } else if (frequencyCombo.getSelectedItem().equals("Weekly")) {
            final int day = Integer.parseInt(frequencyValue.substring(0, frequencyValue.indexOf(".")));
            final int time = Integer.parseInt(frequencyValue.substring(frequencyValue.indexOf(".") + 1)) - 1;
            weeklyDayCombo.setSelectedIndex(day - 1);
            weeklyTimeCombo.setSelectedIndex(time);
        } else if (frequencyCombo.getSelectedItem().equals("Monthly")) {
            final int day = Integer.parseInt(frequencyValue.substring(0, frequencyValue.indexOf(".")));
            final int time = Integer.parseInt(frequencyValue.substring(frequencyValue.indexOf(".") + 1)) - 1;
            monthlyDayCombo.setSelectedIndex(day - 1);
            monthlyTimeCombo.setSelectedIndex(time);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

}
