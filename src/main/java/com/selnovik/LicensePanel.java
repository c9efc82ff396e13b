/*
 * License entry panel that shows an HTML page chosen by contentPage, version and status labels,
 * username and license code fields, and Cancel and Save buttons. Editing either field flags the
 * save button. Save cleans the input and stores it through LicenseManager; if the result is
 * unlicensed and prompting is on, it logs out and exits. loadSavedLicense refills the fields from
 * AuthService with the field listener detached and recomputes the status text, and refresh, Cancel
 * and Save all end by calling it. The licensed flag reflects only the most recent Save.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;

public class LicensePanel extends JPanel {
    private static Logger logger = LoggerFactory.getLogger( LicensePanel.class );

    /**
     * Labels a user may paste together with the value; cleanInput strips them before validation or
     * saving.
     */
    private static final String USERNAME_PREFIX = "Username:";
    private static final String LICENSE_CODE_PREFIX = "License Code:";

    private PopupTextField usernameField = new PopupTextField();
    private PopupTextField licenseCodeField = new PopupTextField();
    /**
     * Package-private so LicenseButtonListener can compare event sources against the buttons.
     */
    JButton cancelButton = new JButton("Cancel");
    JButton saveButton = new JButton("Save");
    private JLabel versionLabel = new JLabel();
    private JLabel statusLabel = new JLabel();

    /**
     * Page selectors accepted by createPage. PAGE_LICENSE loads a bundled resource; the others use
     * the inline HTML builders below.
     */
    public static final int PAGE_LICENSE = 0;
    public static final int PAGE_TRIAL_EXPIRED = 1;
    public static final int PAGE_UPGRADE_BLOCKED = 2;
    public static final int PAGE_INVALID_CODE = 3;
    public static final int PAGE_NETWORK_ONLY = 4;

    /**
     * When true, a failed Save logs out and exits; setPromptWhenUnlicensed turns this off.
     */
    private boolean promptWhenUnlicensed = true;
    private boolean licensed = false;

    private LicenseFieldListener documentListener;

    public LicensePanel(UiContext owner){
        this( PAGE_LICENSE, owner );
    }

    /**
     * Columns are: label, gap, a growing field column, gap, a right-aligned column, gap. Rows
     * alternate content rows with 4dlu gaps, and the first row grows to hold the page. Fields span
     * columns 3 to 5, while the button panel sits only in column 5 of row 17, at the bottom right.
     */
    public LicensePanel(int contentPage, UiContext owner){
        FormLayout layout = new FormLayout(
                "right:max(20dlu;p), 4dlu, 100dlu:grow, 4dlu, right:132dlu, 4dlu", //columns
                "top:234px:grow, 4dlu, p, 4dlu, p, 4dlu, p, 4dlu, p, 4dlu, p, 4dlu, p, 4dlu, p, 4dlu, top:p, 4dlu"); //rows

        PanelBuilder builder = new PanelBuilder(layout);
        builder.border( Borders.DIALOG );
        CellConstraints cc = new CellConstraints();

        builder.addLabel(  "License", cc.xy( 1, 1 ) );
        JScrollPane scrollCell = createPage( contentPage );
        builder.add( scrollCell, cc.xywh( 3, 1, 3, 1 ) );

        builder.addSeparator( "", cc.xywh( 1, 3, 5, 1 ) );

        builder.add(  versionLabel, cc.xy( 3, 5 ));
        builder.add(  statusLabel, cc.xy( 3, 7 ));

        builder.addSeparator("", cc.xywh(1, 9, 5, 1));

        builder.addLabel( "Username", cc.xy( 1, 11 ));
        builder.add( usernameField, cc.xywh( 3, 11, 3, 1 ));
        builder.addLabel( "License", cc.xy( 1, 13 ));
        builder.add( licenseCodeField, cc.xywh( 3, 13, 3, 1 ));

        builder.addSeparator( "", cc.xywh( 1, 15, 5, 1 ));
        builder.add( createButtonPanel(), cc.xywh( 5, 17, 1, 1 ));
        setLayout(new BorderLayout(0, 0));

        JPanel customLicensePanel = builder.getPanel();
        customLicensePanel.setBackground(UiColors.BACKGROUND);
        this.add(customLicensePanel);

        // Listeners are attached only after every component exists.
        LicenseButtonListener buttonListener = new LicenseButtonListener(this, owner);
        cancelButton.addActionListener(buttonListener);
        saveButton.addActionListener(buttonListener);

        documentListener = new LicenseFieldListener(this);
        usernameField.getDocument().addDocumentListener(documentListener);
        licenseCodeField.getDocument().addDocumentListener(documentListener);
    }

    public void setPromptWhenUnlicensed(boolean bPrompt) {
        promptWhenUnlicensed = bPrompt;
    }

    /**
     * PAGE_LICENSE is loaded as a URL through the system class loader; the other pages are
     * rendered from inline HTML. The hyperlink listener makes the links clickable. The scroll-pane
     * arguments 20 and 30 are the Swing values for vertical and horizontal scroll bars shown as
     * needed. If the resource fails to load, the IOException is logged and reported, and an empty
     * scroll pane is returned.
     */
    private JScrollPane createPage(int page) {
        try {
            JEditorPane ep = null;
            if (page == PAGE_LICENSE){
                ep = new JEditorPane(ClassLoader.getSystemClassLoader().getResource(AppPaths.RESOURCE_PREFIX + "text/license.html"));
            } else if (page == PAGE_TRIAL_EXPIRED){
                ep = new JEditorPane("text/html", getTrialExpiredHtml());
            } else if (page == PAGE_UPGRADE_BLOCKED){
                ep = new JEditorPane("text/html", getUpgradeBlockedHtml());
            } else if (page == PAGE_INVALID_CODE){
                ep = new JEditorPane("text/html", getInvalidCodeHtml());
            } else if (page == PAGE_NETWORK_ONLY){
                ep = new JEditorPane("text/html", getNetworkOnlyHtml());
            }
            ep.setDoubleBuffered(true);
            ep.setEditable(false);
            ep.addHyperlinkListener(new HyperlinkOpenListener());
            return new JScrollPane(ep, 20, 30);
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            ErrorReporter.reportMessage("Error loading...", e, false);
        }
        return new JScrollPane(new JPanel());
    }

    /**
     * Fixed HTML for PAGE_TRIAL_EXPIRED; its link is handled by the hyperlink listener set in
     * createPage.
     */
    private String getTrialExpiredHtml(){
        String html = "<html>" +
                "<body>" +
                "<h1>30-Day Trial License Has Expired</h1>" +
                "<p>The data you have already entered is <b>NOT</b> lost, but to " +
                "continue using this software application a valid user license must be " +
                "<a href=\"https://www.propertydesk.example/shoppingCart.html\">purchased " +
                "from PropertyDesk Software Inc.</a></p>" +
                "<br><br><br><br><br>" +
                "<br><br><br><br><br>" +
                "<br><br>" +
                "</body>" +
                "</html>";
        return html;
    }

    /**
     * Fixed HTML for PAGE_UPGRADE_BLOCKED.
     */
    private String getUpgradeBlockedHtml(){
        String html = "<html>" +
                "<body>" +
                "<h1>This license is no longer valid for upgraded versions</h1>" +
                "<p>The data you have already entered is <b>NOT</b> lost, but you are attempting to upgrade to a " +
                "version beyond your license agreement ("+
                "<a href=\"http://www.propertydesk.example/support/index.php?pg=kb.page&id=48\">please visit our website here for details on which " +
                "versions you're entitled to according to your license</a>).</p>" +

                "<p>To continue using this version of PropertyDesk, <a href=\"https://www.propertydesk.example/shoppingCart.html\">" +
                "a valid user license must be purchased from PropertyDesk Software Inc.</a></p>" +
                "<br><br><br><br><br>" +
                "<br><br><br>" +
                "</body>" +
                "</html>";
        return html;
    }

    /**
     * Fixed HTML for PAGE_INVALID_CODE.
     */
    private String getInvalidCodeHtml(){
        String html = "<html>" +
                "<body>" +
                "<h1>This license is not a valid license</h1>" +
                "<p>The data you have already entered is <b>NOT</b> lost, but you are attempting to use an invalid " +
                "license code. Please re-copy/paste the license code you were given when you purchased PropertyDesk.</p>" +
                "<p><b>If you're unsure how to copy/paste your license code an animated tutorial is available at: "+
                "<a href=\"http://www.propertydesk.example/copyPasteLicenseCode.html\">http://www.propertydesk.example/copyPasteLicenseCode.html</a>" +
                "</b></p>"+

                "<p>If you are still encountering problems, please visit our website at: http://www.propertydesk.example/support for technical support.</p>" +

                "<p>To continue using this version of PropertyDesk, a valid user license must be entered.</p>" +
                "<br><br><br><br><br>" +
                "<br><br><br>" +
                "</body>" +
                "</html>";
        return html;
    }

    /**
     * Fixed HTML for PAGE_NETWORK_ONLY.
     */
    private String getNetworkOnlyHtml(){
        String html = "<html>" +
                "<body>" +
                "<h1>This license is only valid for the Desktop and NOT the Networked versions.</h1>" +
                "<p>The data you have already entered is <b>NOT</b> lost, but you are attempting to use an invalid " +
                "license code. To user any of the networked version of PropertyDesk you are required to purchase a " +
                "networked licensed.</p>" +
                "<b>A networked license can be purchased at: <a href=\"https://www.propertydesk.example/shop/shoppingCart\">" +
                "https://www.propertydesk.example/shop/shoppingCart</a>" +
                "</b></p>"+

                "<p>If you are still encountering problems, please visit our website at: http://www.propertydesk.example/support for technical support.</p>" +

                "<p>To continue using this version of PropertyDesk, a valid networked license must be entered.</p>" +
                "<br><br><br><br><br>" +
                "<br><br><br>" +
                "</body>" +
                "</html>";
        return html;
    }

    /**
     * Both fields are cleaned first. Shareware codes are described by their expiry date, and
     * others by their licensee. Each branch catches its own license exceptions, shows an error
     * dialog and returns "Invalid license".
     */
    private String validateLicense() {
        String username = cleanInput(usernameField.getText(), USERNAME_PREFIX);
        String code = cleanInput(licenseCodeField.getText(), LICENSE_CODE_PREFIX);
        if( LicenseChecker.isShareware(username, code) ) {
            return describeSharewareLicense(username, code);
        } else {
            return describeLicense(username, code);
        }
    }

    /**
     * The parameters receive the cleaned username and license code.
     */
    private String describeLicense(String session, String key) {
        try {
            return "License valid for " + LicenseChecker.getLicensee( session, key );
        } catch (LicenseException | LicenseFormatException e) {
            logger.error(e.getMessage(), e);
            MessageDialogs.showError("Error validating the software license", "Error Validating License");
            return "Invalid license";
        }
    }

    private String describeSharewareLicense(String session, String key) {
        try {
            return "Shareware license valid until " + LicenseChecker.getExpiryDate(session, key);
        } catch (LicenseException e) {
            logger.error(e.getMessage(), e);
            MessageDialogs.showError("Error validating the software license", "Error Validating License");
            return "Invalid license";
        }
    }

    public void refresh() {
        loadSavedLicense();
    }

    /**
     * The field listener is removed first so the setText calls do not flag the save button.
     * Element 0 of the saved pair fills the username and element 1 the code. DataException,
     * WarningException and ConfigurationException are logged and rethrown, and the finally block
     * reattaches the listener either way.
     */
    @SneakyThrows
    private void loadSavedLicense() {
        try {
            usernameField.getDocument().removeDocumentListener(documentListener);
            licenseCodeField.getDocument().removeDocumentListener(documentListener);

            AuthService service = (AuthService)ServiceLocator.getInjector().getInstance(AuthService.class);
            String[] info = service.getSavedLicense();
            usernameField.setText(info[0]);
            licenseCodeField.setText(info[1]);
            versionLabel.setText("PropertyDesk version v11.05p");
            updateStatus();
        } catch (DataException | WarningException | ConfigurationException e) {
            logger.error(e.getMessage(), e);
            throw e;
        } finally {
            usernameField.getDocument().addDocumentListener(documentListener);
            licenseCodeField.getDocument().addDocumentListener(documentListener);
        }
    }

    /**
     * Shows the validation text. License exceptions that escape validateLicense become fixed
     * status messages instead of propagating, while DataException is logged and rethrown.
     */
    @SneakyThrows
    private void updateStatus() {
        try {
            statusLabel.setText(validateLicense());
        } catch (DataException e) {
            logger.error(e.getMessage(), e);
            throw e;
        } catch (LicenseException e) {
            statusLabel.setText("Invalid License Code");
        } catch (LicenseFormatException e) {
            statusLabel.setText("License Code format is no longer valid");
        }
    }

    /**
     * Blanking the code fires the field listener, but loadSavedLicense then restores both fields
     * from storage, so Cancel reverts to the saved license. The save icon is reset afterwards.
     */
    public void clearLicenseCode() {
        licenseCodeField.setText("");
        loadSavedLicense();
        ButtonIcons.applyNormalIcon(saveButton);
    }

    /**
     * A username of "trial" in any letter case is rejected before anything is stored. All
     * whitespace is removed from the code, so "AB12 CD34" is saved as "AB12CD34". After storing,
     * the fields are reloaded from storage and the save icon is reset.
     */
    public void saveLicense() {
        String name = cleanInput(usernameField.getText(), USERNAME_PREFIX);
        String code = cleanInput(licenseCodeField.getText(), LICENSE_CODE_PREFIX);
        if( "trial".equalsIgnoreCase(name) ){
            MessageDialogs.showError("You cannot save a license with the Username Trial.", "Error Saving License");
            return;
        }
        licensed = LicenseManager.saveLicense(name, code.replaceAll("\\s",""));
        if( !licensed && promptWhenUnlicensed ) {
            SettingsAccess.logoutAndExit();
        }
        loadSavedLicense();
        ButtonIcons.applyNormalIcon(saveButton);
    }

    public boolean isLicensed() {
        return licensed;
    }

    /**
     * The value is trimmed, and a blank value is returned as is. If the prefix appears anywhere,
     * ignoring case, as many characters as the prefix has are cut from the start. For example,
     * "Username: jane" loses its first 9 characters and becomes " jane". The result is then
     * sanitized, stripped of every run of '>' and normalized.
     */
    private String cleanInput( String value, String prefix){
        value = value.trim();
        if( TextUtils.isNullOrBlank(value) )
            return value;

        if( value.toLowerCase().indexOf(prefix.toLowerCase()) > -1 ){
            value = value.substring( prefix.toLowerCase().length() );
        }

        return TextUtils.normalize( (TextUtils.sanitize( value )).replaceAll(">+","") );
    }

    /**
     * Two right-aligned 65px columns with a 4px gap hold Cancel and then Save.
     */
    private JPanel createButtonPanel() {
        FormLayout formLayout = new FormLayout("right:65px, 4px, right:65px", "");
        DefaultFormBuilder builder = new DefaultFormBuilder(formLayout);

        ButtonIcons.styleButton(cancelButton, "extraWorkArea/cancel");
        ButtonIcons.styleButton(saveButton, "save");
        builder.append(cancelButton, saveButton);

        JPanel loginButtonPanel = builder.getPanel();
        loginButtonPanel.setBackground(UiColors.BACKGROUND);

        return loginButtonPanel;
    }

    /**
     * Called by LicenseFieldListener on every edit to either field; loadSavedLicense and the
     * button handlers reset the icon afterwards.
     */
    protected void updateSaveButton() {
        ButtonIcons.applyNeedsSavingIcon(saveButton);
    }
}
