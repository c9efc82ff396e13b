/*
 * Handles clicks on the version button. It resets the button icon, then reload sets the selected
 * icon again, selects the license content and refreshes it; repaint redraws the header text.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

class VersionButtonListener extends ActionHandler
{
  final VersionPanel owner;
  
  public VersionButtonListener(final VersionPanel versionPanel, final com.drarara.ui.UiContext mainWorkArea)
  {
    super(mainWorkArea, true);
    owner = versionPanel;
  }
  
  @Override
  public void onAction(final ActionEvent event)
  {
    ButtonIcons.applyNormalIcon(owner.versionButton);
    owner.reload();
    owner.repaint();
  }
}
