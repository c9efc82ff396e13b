/*
 * Base form for editing one automation: a fixed header shows the automation's name and
 * description, and subclass settings follow, added in initContent. Subclasses copy field values
 * into the automation in commitFields, persist it in saveAutomation and may report a validation
 * message through getValidationError.
 */
package com.selnovik;

import com.drarara.core.data.automation.Automation;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JLabel;

public abstract class AutomationEditor extends StyledFormPanel {
  private JLabel nameLabel = new JLabel();
  private JLabel descriptionLabel = new JLabel();
  private UiContext parent;

  protected abstract void initContent( UiContext context);
  
  public AutomationEditor() {
    addSeparator("Automation");
    addLabeledLine("Name", nameLabel);
    addLabeledLine("Description", descriptionLabel);
    addSeparator("Settings");
    // initContent is called from this constructor, so it runs before the subclass's own field
    // initializers and must not rely on them.
    initContent(parent);  
    finishForm();
  }
  
  public abstract void commitFields();
  
  public void applyChanges() {
    // Applying changes only reruns commitFields.
    commitFields();
  }
  
  public abstract void saveAutomation();

  private Automation automation;
  public void setAutomation(Automation automation) {
    this.automation = automation;
    nameLabel.setText(automation.getName());
    descriptionLabel.setText(automation.getDescription());
  }

  public void setContext(UiContext parent)
  {
    this.parent = parent;
  }
  
  public UiContext getContext() {
    return this.parent;
  }
  
  public Automation getAutomation() {
    return automation;
  }

  public String getValidationError(){
    return null;
  }
}
