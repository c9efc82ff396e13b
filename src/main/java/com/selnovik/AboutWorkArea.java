/*
 * Work area whose one content panel, the license view, is registered under VERSION_KEY and shown
 * at construction; createPanel supplies a VersionPanel as its header.
 */
package com.selnovik;

import javax.swing.JPanel;

import com.drarara.ui.LandlordWindow;
import com.drarara.ui.WorkArea;

public class AboutWorkArea extends WorkArea {
  private VersionPanel versionPanel;
  public static final String VERSION_KEY = "versionInfo";
  private AboutContentPanel versionContent = new AboutContentPanel(this);

  public AboutWorkArea(LandlordWindow mainWorkArea) {
    super("about", mainWorkArea);
    registerPanel(versionContent, VERSION_KEY);
    showPanel(VERSION_KEY);
  }
  
  @Override
  public JPanel createPanel() {
    versionPanel = new VersionPanel(this);
    return versionPanel;
  }
  
  @Override
  public void onShow() {
    // The license content is refreshed only when SharedFlags.active is false and that content is
    // the current panel.
    if (!SharedFlags.active) {
      if (currentPanel() instanceof AboutContentPanel) {
        versionContent.refresh();
      }
    }
  }
  
  @Override
  public void onHide() {}
  
  @Override
  public void selectPanel(String panel) {
    showPanel(panel);
  }
  
  @Override
  public void onVisibilityChanged(boolean visible) {
    // Depends on createPanel having set versionPanel; reload reselects the content and calls
    // onShow.
    versionPanel.reload();
  }
}
