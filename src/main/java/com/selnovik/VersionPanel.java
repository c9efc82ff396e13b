/*
 * Header strip of the About work area, laid out with a FormLayout: a title block drawn by
 * TitleHeaderPanel, a Version and License button, and a bottom rule from BottomRulePanel. Clicking
 * the button or calling reload selects the license content, marks the button selected, sets
 * headerText and calls onShow.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class VersionPanel extends JPanel
{
  private static final String VERSION_TITLE = "Version & License";
  
  JButton versionButton = new JButton("Version and License");
  
  private AboutWorkArea workArea;
  String headerText = "";
  
  public VersionPanel(final AboutWorkArea workArea)
  {
    this.workArea = workArea;
    
    // The 2px rule row spans all four columns; the title covers column 1 across rows 2 to 4
    // (31px); the button sits in column 3, row 3, at 130 by 23 pixels.
    final FormLayout layout = new FormLayout("199px, 15px, 130px, 6px:grow", "2px, 4px, 23px, 4px");
    final PanelBuilder builder = new PanelBuilder(layout);
    final CellConstraints cc = new CellConstraints();
    
    ButtonIcons.setupButton(versionButton, "extraWorkArea/versionAndLicense");
    
    builder.add(versionButton, cc.xy(3, 3));
    builder.add(new TitleHeaderPanel(this), cc.xywh(1, 2, 1, 3));
    builder.add(new BottomRulePanel(this), cc.xywh(1, 1, 4, 1));
    
    final JPanel panel = builder.getPanel();
    panel.setBackground(UiColors.BACKGROUND);
    
    setLayout(new BorderLayout(0, 0));
    add(panel);
    
    ButtonIcons.applySelectedIcon(versionButton);
    headerText = VERSION_TITLE;
    
    final VersionButtonListener listener = new VersionButtonListener(this, workArea);
    versionButton.addActionListener(listener);
  }
  
  protected void reload()
  {
    workArea.selectPanel(AboutWorkArea.VERSION_KEY);
    ButtonIcons.applySelectedIcon(versionButton);
    headerText = VERSION_TITLE;
    workArea.onShow();
  }
}
