/*
 * Shows a fixed-size modal trial-expiry notice with an OK button below. Its text is drawn by hand
 * in paint, over the normal painting, with the given expiry string in the accent colour. OK, a
 * frame close and a click on the drawn link each arrive through a separate listener class. OK and
 * close only hide the dialog and do not dispose it.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JPanel;

public class TrialReminderDialog extends ApplicationDialog {

  JButton okButton = new JButton("ok");
  private String expiryDate = "";

  public TrialReminderDialog(String expiryDate) {
    super(null);
    this.expiryDate = expiryDate;

    this.setTitle("30-day Trial Reminder");
    setResizable(false);
    this.getContentPane().setLayout(new BorderLayout(0, 0));
    this.getContentPane().add(createButtonPanel(),
        BorderLayout.SOUTH);
    getContentPane().setBackground(UiColors.BACKGROUND);
    setSize(450, 230);
    UiUtil.centerComponent(this);
    // The constructor does not show the dialog; once a caller shows it, modality blocks that call
    // until OK or a frame close hides it.
    setModal(true);

    this.addWindowListener(new TrialReminderWindowListener(this));

    TrialReminderActionListener actionListener
        = new TrialReminderActionListener(this);
    okButton.addActionListener(actionListener);

    this.addMouseListener(new TrialReminderMouseListener(this));
  }

  /**
   * Coordinates are window-relative, and the click box in TrialReminderMouseListener (x 65 to 240,
   * y 167 to 182) is tied to them: the link baseline is at y 180, its underline at y 182 from x 70
   * to 232.
   */
  @Override
  public void paint(Graphics g) {
    super.paint(g);
    Font boldFont = new Font("Arial", Font.BOLD, 12);
    Font plainFont = new Font("Arial", Font.PLAIN, 12);
    Color blackColor = Color.black;

    g.setColor(blackColor);
    g.setFont(boldFont);
    g.drawString("Please note:", 50, 75);

    g.setFont(plainFont);
    g.drawString("Your 30-day free trial version of PropertyDesk will", 125, 75);
    g.drawString("expire on: ", 50, 90);

    g.setColor(UiColors.ACCENT);
    g.setFont(boldFont);
    g.drawString(expiryDate, 110, 90);

    g.setColor(blackColor);
    g.setFont(plainFont);
    g.drawString("To continue using this software after the expiration date with the", 50, 120);
    g.drawString("data you have already entered, you must purchase a user license.", 50,
        135);
    g.drawString("User licenses may be purchased from PropertyDesk Software Inc.", 50,
        165);
    g.drawString("at:", 50, 180);

    /* Link */
    g.setFont(boldFont);
    g.setColor(UiColors.LINK_COLOR);
    g.drawString("http://www.propertydesk.example", 70, 180);
    g.drawLine(70, 182, 232, 182);
  }

  private JPanel createButtonPanel() {
    ButtonIcons.styleButton(okButton, "ok");
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    buttonPanel.add(okButton);
    buttonPanel.setBackground(UiColors.BACKGROUND);
    return buttonPanel;
  }

  void dismiss() {
    this.setVisible(false);
  }

  void closeWindow() {
    this.setVisible(false);
  }
}
