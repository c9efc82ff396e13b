/*
 * Entry card that shows one Attachment in a TemplateDetailsPanel and saves it through the
 * AttachmentService. save copies the form into the held attachment, stores it, and shows the
 * object the service returns. reload shows a fresh attachment in place of an unsaved one with ID
 * -1, or fetches a saved one again by ID while the card is visible.
 */
package com.selnovik;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Entry card holding a {@link TemplateDetailsPanel} where information about a {@link Attachment  } can be seen and edited
 */
public class TemplateEntryPanel extends JPanel {
    private TemplateDetailsPanel detailsPanel;
    private Attachment template = new Attachment();


    public TemplateEntryPanel(TemplateWorkArea workArea) {
        this.detailsPanel = new TemplateDetailsPanel(workArea);
        showTemplate(template);

        setLayout(new BorderLayout(0, 0));
        add(detailsPanel);
    }

    public void save() {
        detailsPanel.commitFields();

        // The service's returned attachment replaces the held one, so later saves and reloads work
        // on that object and its ID.
        template = ServiceLocator.getInjector().getInstance(AttachmentService.class).saveAttachment(template);
        detailsPanel.setTemplate(template);
    }

    public void setTemplate(Attachment template) {
        showTemplate(template);
    }

    public Attachment getTemplate() {
        return template;
    }

    public void reload() {
        // An unsaved template cannot be fetched by ID, so the form is reset to a blank one
        // instead.
        if (getTemplate().getID() == -1) { // new, unsaved template
            showTemplate(new Attachment());
            return;
        }
        if (this.isVisible()) {
            showTemplate(// fetch and set
            ServiceLocator.getInjector().getInstance(AttachmentService.class).getAttachment(getTemplate().getID()));
        }
    }

    public void showTemplate(Attachment template) {
        this.template = template;
        detailsPanel.setTemplate(template);
    }

    public void clear() {

    }
}
