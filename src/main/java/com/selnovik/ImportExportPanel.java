/*
 * Header bar with a painted title tab, a bottom border line and a row of up to three module
 * buttons. Each select method resets every icon, switches the module to its key and refreshes it.
 * It then sets the title string that TitlePanel reads on each paint and highlights its own button.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ImportExportPanel extends JPanel {

  private static final String DATABASE_TITLE = "Database Management";
  private static final String OUTLOOK_TITLE = "Outlook Import/Export";
  private static final String QIF_TITLE = "Qif Import/Export";
  JButton outlookButton = new JButton("Outlook");
  JButton databaseButton = new JButton("Database");
  JButton qifButton = new JButton("Qif");
  private ImportExportModule module;
  String title = "";

  public ImportExportPanel(ImportExportModule module) {
    this.module = module;

    // The columns are the 199px title, a 15px gap, 130px button slots at columns 3, 5 and 7 with
    // 6px gaps, and a growing last column. The rows are a 2px border row, 4px padding, the 23px
    // button row and 4px padding.
    FormLayout layout =
        new FormLayout(
            "199px, 15px, 130px, 6px, 130px, 6px, 130px, 6px:grow", "2px, 4px, 23px, 4px");
    PanelBuilder builder = new PanelBuilder(layout);
    CellConstraints cc = new CellConstraints();

    ButtonIcons.setupButton(databaseButton, "importExportWorkArea/databaseManagement");
    ButtonIcons.setupButton(outlookButton, "importExportWorkArea/outlook");
    ButtonIcons.setupButton(qifButton, "importExportWorkArea/qif");

    // Packs the buttons left to right: each takes column offset*2+1 before offset increments,
    // giving 3, then 5, then 7. For example, with no full version but Outlook enabled, Outlook
    // lands in column 3 and Qif in column 5.
    int offset = 1;
    if (AppSettings2.fullVersion) {
      builder.add(databaseButton, cc.xy((offset++ * 2) + 1, 3));
    }
    if (AppSettings.isImportExportEnabled()) {
      builder.add(outlookButton, cc.xy((offset++ * 2) + 1, 3));
    }
    builder.add(qifButton, cc.xy((offset++ * 2) + 1, 3));

    // The title spans rows 2 to 4 of column 1. The border panel fills the 2px first row across all
    // 8 columns, so its two lines are y=0 and y=1.
    builder.add(new TitlePanel(this), cc.xywh(1, 2, 1, 3));
    builder.add(new BottomBorderPanel(this), cc.xywh(1, 1, 8, 1));

    JPanel panel = builder.getPanel();
    panel.setBackground(UiColors.BACKGROUND);

    this.setLayout(new BorderLayout(0, 0));
    add(panel);

    // All three buttons get the listener, including any not added to the layout.
    ModuleButtonListener listener = new ModuleButtonListener(this, module);
    databaseButton.addActionListener(listener);
    outlookButton.addActionListener(listener);
    qifButton.addActionListener(listener);
  }

  final void deselectAll() {
    ButtonIcons.applyNormalIcon(qifButton);
    ButtonIcons.applyNormalIcon(outlookButton);
    ButtonIcons.applyNormalIcon(databaseButton);
  }

  protected void selectQif() {
    deselectAll();
    module.switchTo(ImportExportModule.QIF_KEY);
    module.refresh();
    title = QIF_TITLE;
    ButtonIcons.applySelectedIcon(qifButton);
  }

  protected void selectOutlook() {
    deselectAll();
    module.switchTo(ImportExportModule.IMPORT_EXPORT_KEY);
    module.refresh();
    title = OUTLOOK_TITLE;
    ButtonIcons.applySelectedIcon(outlookButton);
  }

  protected void selectDatabase() {
    deselectAll();
    module.switchTo(ImportExportModule.DATABASE_KEY);
    module.refresh();
    title = DATABASE_TITLE;
    ButtonIcons.applySelectedIcon(databaseButton);
  }
}
