/*
 * Forwards each button action to the template list panel's exportTemplates method, passing the
 * work area and read-only flag to the ActionHandler base.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

/*
 * Handles exporting templates
 */
class ExportAction extends ActionHandler {

    final TemplateListPanel panel;

    ExportAction(TemplateListPanel panel, UiContext workArea, boolean disableOnReadOnly) {
        super(workArea, disableOnReadOnly);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent e) {
        panel.exportTemplates();
    }
}
