/*
 * Forwards each button action to the template list panel's previewTemplate method, passing the
 * work area and read-only flag to the ActionHandler base.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

/*
 * Handles previewing a template
 */
class PreviewAction extends ActionHandler {

    final TemplateListPanel panel;

    PreviewAction(TemplateListPanel panel, UiContext workArea, boolean disableOnReadOnly) {
        super(workArea, disableOnReadOnly);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent e) {
        panel.previewTemplate();
    }
}
