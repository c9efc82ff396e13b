/*
 * Wraps a LicensePanel in a zero-gap BorderLayout so it fills this panel, and passes each refresh
 * call straight through to it.
 */
package com.selnovik;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import com.drarara.ui.UiContext;

public class AboutContentPanel
  extends JPanel
{
  private LicensePanel content;
  
  public AboutContentPanel(UiContext workarea)
  {
    content = new LicensePanel(workarea);
    setLayout(new BorderLayout(0, 0));
    add(content);
  }
  
  public void refresh()
  {
    content.refresh();
  }
}
