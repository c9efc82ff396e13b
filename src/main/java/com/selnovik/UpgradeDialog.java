/*
 * Builds and shows a modal upgrade notice whose message depends on the stored license. The
 * constructor asks createMessageComponent for one of three message boxes, each stacking a headline
 * label, a features link, a main label and a download link, all painted antialiased. The
 * constructor's argument is passed on as the version shown in the text and checked for upgrade
 * eligibility. The links call openUrl through mouse listeners holding this dialog, and OK or a
 * frame close hides and disposes it.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpgradeDialog extends ApplicationDialog {

  private static Logger logger = LoggerFactory.getLogger(UpgradeDialog.class);

  JButton okButton = new JButton("ok");

  public UpgradeDialog(String result) {
    super(null);

    this.setTitle("PropertyDesk Upgrade Available");
    setResizable(false);
    this.getContentPane().setLayout(new BorderLayout(0, 0));
    this.getContentPane().add(createButtonPanel(),
        BorderLayout.SOUTH);
    getContentPane().setBackground(UiColors.BACKGROUND);

    JComponent messageComponent = createMessageComponent(result);
    // On failure the constructor stops here, so the dialog is never sized, made modal, given
    // listeners or shown.
    if (messageComponent == null) {
      return;
    }

    // Added without a constraint, so BorderLayout puts it in the center, above the button panel.
    this.getContentPane().add(messageComponent);

    setSize(500, 425);
    UiUtil.centerComponent(this);
    setModal(true);

    this.addWindowListener(new UpgradeWindowListener(this));

    UpgradeActionListener actionListener
        = new UpgradeActionListener(this);
    okButton.addActionListener(actionListener);

    // Being modal, the dialog blocks this call, and so the constructor, until OK or a frame close
    // hides it.
    this.setVisible(true);
  }

  /**
   * Looks up AuthService twice through the injector, for the license key and the email. A trial
   * license wins first, then eligibility for a free upgrade to the given version, else the paid
   * new-version message. Any exception from the lookups or the checks is logged and yields null.
   */
  private JComponent createMessageComponent(String result) {
    try {
      String licenseKey = ((AuthService) ServiceLocator.getInjector().getInstance(
          AuthService.class)).getLicenseKey();
      String email = ((AuthService) ServiceLocator.getInjector().getInstance(
          AuthService.class)).getEmail();

      if (LicenseChecker.isTrialLicense(licenseKey, email)) {
        return createTrialUpgradeMessage(result);
      } else if (LicenseChecker.isEligibleForFreeUpgrade(result, licenseKey, email)) {
        return createFreeUpgradeMessage(result);
      } else {
        return createNewVersionMessage(result);
      }
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
      return null;
    }
  }

  private JComponent createNewVersionMessage(String version) {
    JLabel topJLabel = new AntialiasedLabel2(this);
    topJLabel.setFont(new Font("Arial", Font.PLAIN, 14));
    topJLabel.setBackground(UiColors.BACKGROUND);
    topJLabel.setHorizontalAlignment(SwingConstants.CENTER);

    // Packs three 0 to 255 values into one int and formats it as hex for the headline colour:
    // cc0000 + 6600 + 33 gives "cc6633". toHexString drops leading zeros, so this stays six digits
    // only while the first value is 16 or more.
    String color = Integer.toHexString(204 << 16 | 102 << 8 | 51);

    topJLabel.setText("<html>"
        + "\t<div align=\"center\">"
        + "\t\t<p><b><font size=\"+1\" color=\"#" + color + "\">A new and improved version of PropertyDesk<br>is NOW available!</font></b></p><br>"
        + "\t\tUpgrade from any previous version of PropertyDesk<br>and<br><b>SAVE 50% OFF the regular list price</b></p><br>"
        + "\t</div>"
        + "\t<br>" + "</html>");

    JLabel mainJLabel = new AntialiasedLabel2(this);
    mainJLabel.setFont(new Font("Arial", Font.PLAIN, 14));
    mainJLabel.setBackground(UiColors.BACKGROUND);
    mainJLabel.setHorizontalAlignment(SwingConstants.CENTER);
    mainJLabel.setText("<html>"
        + "\t<br>"
        + "\t<div align=\"center\">"
        + "\t\t<p>PropertyDesk version " + version + " will work immediately! Your database and license information will automatically be updated.</p><br>"
        + "\t\t<p>A quick safety warning before you do anything, do backup your database before any upgrades.</p>"
        + "\t</div>" + "</html>");

    // Empty border of 50 top, 30 left, 30 bottom and 20 right; the other two builders use the same
    // border and stack order.
    Box box = Box.createVerticalBox();
    box.setBorder(BorderFactory.createEmptyBorder(50, 30, 30, 20));
    box.add(topJLabel);

    box.add(createFeaturesLink());
    box.add(mainJLabel);

    box.add(createDownloadLink());

    return box;
  }

  /**
   * Differs from the paid message only in its headline text and in a main text that does not
   * repeat the version.
   */
  private JComponent createFreeUpgradeMessage(String version) {
    JLabel topJLabel = new AntialiasedLabel2(this);
    topJLabel.setFont(new Font("Arial", Font.PLAIN, 14));
    topJLabel.setBackground(UiColors.BACKGROUND);
    topJLabel.setHorizontalAlignment(SwingConstants.CENTER);

    String color = Integer.toHexString(204 << 16 | 102 << 8 | 51);

    topJLabel.setText("<html>"
        + "\t<div align=\"center\">"
        + "\t\t<p><b><font size=\"+1\" color=\"#" + color + "\">A new and improved version of PropertyDesk<br>is NOW available!</font></b></p><br>"
        + "\t\t<p>PropertyDesk version " + version + " is a FREE upgrade for you based on your date of purchase</p><br>"
        + "\t</div>" + "</html>");

    JLabel mainJLabel = new AntialiasedLabel2(this);
    mainJLabel.setFont(new Font("Arial", Font.PLAIN, 14));
    mainJLabel.setBackground(UiColors.BACKGROUND);
    mainJLabel.setHorizontalAlignment(SwingConstants.CENTER);
    mainJLabel.setText(
        "<html>"
            + "\t<br>"
            + "\t<div align=\"center\">"
            + "\t\t<p>This new version will work immediately! Your database and license information will automatically be updated.</p><br>"
            + "\t\t<p>A quick safety warning before you do anything, do backup your database before any upgrades.</p>"
            + "\t</div>" + "</html>");

    Box box = Box.createVerticalBox();
    box.setBorder(BorderFactory.createEmptyBorder(50, 30, 30, 20));
    box.add(topJLabel);

    box.add(createFeaturesLink());
    box.add(mainJLabel);

    box.add(createDownloadLink());

    return box;
  }

  /**
   * Trial variant: its headline ties the free version to the trial download; its main text matches
   * the free-upgrade one.
   */
  private JComponent createTrialUpgradeMessage(String version) {
    JLabel topJLabel = new AntialiasedLabel2(this);
    topJLabel.setFont(new Font("Arial", Font.PLAIN, 14));
    topJLabel.setBackground(UiColors.BACKGROUND);
    topJLabel.setHorizontalAlignment(SwingConstants.CENTER);

    String color = Integer.toHexString(204 << 16 | 102 << 8 | 51);

    topJLabel.setText("<html>"
        + "\t<div align=\"center\">"
        + "\t\t<p><b><font size=\"+1\" color=\"#" + color + "\">A new and improved version of PropertyDesk<br>is NOW available!</font></b></p><br>"
        + "\t\tPropertyDesk version " + version
        + " is a FREE for you  based on your trial version download date.</p><br>" + "\t</div>"
        + "\t<br>" + "</html>");

    JLabel mainJLabel = new AntialiasedLabel2(this);
    mainJLabel.setFont(new Font("Arial", Font.PLAIN, 14));
    mainJLabel.setBackground(UiColors.BACKGROUND);
    mainJLabel.setHorizontalAlignment(SwingConstants.CENTER);
    mainJLabel.setText(
        "<html>"
            + "\t<br>"
            + "\t<div align=\"center\">"
            + "\t\t<p>This new version will work immediately! Your database and license information will automatically be updated.</p><br>"
            + "\t\t<p>A quick safety warning before you do anything, do backup your database before any upgrades.</p>"
            + "\t</div>" + "</html>");

    Box box = Box.createVerticalBox();
    box.setBorder(BorderFactory.createEmptyBorder(50, 30, 30, 20));
    box.add(topJLabel);

    box.add(createFeaturesLink());
    box.add(mainJLabel);

    box.add(createDownloadLink());

    return box;
  }

  /**
   * A click anywhere on the label, not only on its underlined text, opens the features address
   * through UpgradeFeaturesMouseListener.
   */
  private JLabel createFeaturesLink() {
    JLabel jlabel = new AntialiasedLabel2(this);
    jlabel.setBackground(UiColors.BACKGROUND);
    jlabel.setFont(new Font("Arial", Font.PLAIN, 14));
    jlabel.setHorizontalAlignment(SwingConstants.CENTER);

    String color = Integer.toHexString(180);

    jlabel.setText("<html>"
        + "<div align=\"center\">"
        + "<p><font color=\"#" + color + "\"><u>Click here to view the latest features</u></font></p>"
        + "</div></html>");

    jlabel.addMouseListener(new UpgradeFeaturesMouseListener(this));

    return jlabel;

  }

  /**
   * The two leading line breaks space it below the main label; any click on the label opens the
   * downloads address.
   */
  private JLabel createDownloadLink() {
    JLabel jlabel = new AntialiasedLabel2(this);
    jlabel.setBackground(UiColors.BACKGROUND);
    jlabel.setFont(new Font("Arial", Font.PLAIN, 14));
    jlabel.setHorizontalAlignment(SwingConstants.CENTER);

    String color = Integer.toHexString(180);

    jlabel.setText("<html><br><br>"
        + "<div align=\"center\">"
        + "<p><font color=\"#" + color + "\"><b><u>Click here to fully experience the new version!</b></u></font></p>"
        + "</div></html>");

    jlabel.addMouseListener(new UpgradeDownloadMouseListener(this));
    return jlabel;
  }

  /**
   * Shared by both link listeners, passing the address straight to BrowserLauncher.
   */
  final void openUrl(String string) {
    BrowserLauncher.openInBrowser(string);
  }

  /**
   * Styles OK through ButtonIcons and centres it on a panel in the dialog background colour.
   */
  private JPanel createButtonPanel() {
    ButtonIcons.styleButton(okButton, "ok");
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    buttonPanel.add(okButton);
    buttonPanel.setBackground(UiColors.BACKGROUND);
    return buttonPanel;
  }

  /**
   * OK hides and disposes the dialog, and closing from the frame (closeWindow) does the same.
   */
  void dismiss() {
    this.setVisible(false);
    dispose();
  }

  void closeWindow() {
    this.setVisible(false);
    dispose();
  }

}
