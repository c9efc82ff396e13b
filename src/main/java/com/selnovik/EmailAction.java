/*
 * Forwards each button action to the template list panel's sendEmail method, passing the work area
 * and read-only flag to the ActionHandler base.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

/*
 * Handles emailing a template
 */
class EmailAction extends ActionHandler {

    final TemplateListPanel emailAction;

    EmailAction(TemplateListPanel rContextButtonPanel, UiContext rWorkArea, boolean disableOnReadOnly) {
        super(rWorkArea, disableOnReadOnly);
        this.emailAction = rContextButtonPanel;
    }

    @Override
    public void onAction(ActionEvent e) {
        emailAction.sendEmail();
    }
}
