/*
 * Context button panel for the tenant work area. It adds email and convert buttons and drives
 * tenant create, view, convert, print and list actions through TenantWorkarea. Creating a new
 * tenant checks authorization, asks for the tenant type in a dialog and shows the tenant card.
 * Going to the list shows the list card and resets the state. Saving and form validity are
 * delegated to the controller.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.ContextButtonPanel;

/**
 * Button panel of the tenant work area, switching between the tenant list
 * and the tenant entry.
 */
public class TenantListPanel extends ContextButtonPanel {
	
	private TenantWorkarea controller;
	
    /** Context texts for the list and the entry view */
    protected static final String TENANT_LIST_TITLE = "Tenant List";
    protected static final String TENANT_ENTRY_TITLE = "Tenant Entry";
    
    private JButton emailButton;
	private JButton convertButton;

    public TenantListPanel(TenantWorkarea controller) {
        super(controller);
        this.controller = controller;
        // The same text as TENANT_LIST_TITLE, so changing one means changing the other.
        setContextText("Tenant List");
    }

    /**
     * onButtonsReady must run first, since that is where convertButton is created.
     */
    public void setConvertVisible(boolean isVisible) {
    	convertButton.setVisible(isVisible);
    }

    @Override
    public boolean isSaveAllowed() {
    	// Saves the tenant through the controller, then always allows the save.
    	controller.saveTenant();
    	return true;
    }
    
    @Override
    public boolean isFormValid() {
    	return controller.canSave();
    }

    @Override
    public void onButtonsReady(Vector<JButton> rightButtons, UiContext context) {
    	emailButton = new JButton("email");
		convertButton = new JButton("tenantWorkArea/convert");
		
		rightButtons.add(emailButton);
		rightButtons.add(convertButton);

		emailButton.addActionListener(new EmailTenantListener(this, context, true));
		convertButton.addActionListener(new ConvertTenantListener(this, context, true));
    }

	/**
	 * Conversion is refused while edits are unsaved or when no saved tenant is selected. After
	 * converting, cancel() runs, and a warning appears if the tenant ended up without a name.
	 */
	final void convertTenant() {
        if (isDirty()) {
        	MessageDialogs.showError("Before you can convert a tenant from one type to another you must first save your current edits.", "Cannot convert Tenant"); 
        	return;
        }

        if (!controller.isTenantSelected()) {
        	MessageDialogs.showError("Cannot convert a tenant that has never been saved.", "Cannot convert Tenant"); 
        	return;
        }

    	controller.convertTenant();

    	cancel();

        if (!controller.hasTenantName()) {
        	MessageDialogs.showWarning("Warning: The Tenant does NOT have a name after the conversion.", "Tenant has no name"); 
        }
    }

	void handleEmail(ActionEvent ae) {
		controller.emailTenant();
	}

	@Override
    public void onNew(ActionEvent ae) {
        super.onNew(ae);

        // When the user is not authorized, a dirty tenant in view state 1 stays on screen in
        // viewing state; anything else goes back to the list.
        if (!UserSession.ensureAuthorized()) {
            UiUtil.restoreCursorIfIdle();
    		if (getViewState() == 1 && isDirty()) {
 				setViewingState();
     		} else {
 				goToList(true);
     		}
            return;
        }

        UiUtil.clearBusy();

        TenantTypeDialog dlg = new TenantTypeDialog(controller);
        dlg.setVisible(true);

        // Choice 2 ends without creating a tenant. The dialog is disposed on both paths.
        if (dlg.getChoice() == 2) {
            UiUtil.restoreCursorIfIdle();
            dlg.dispose();
        	return;
        }
        
        // The type answer is read before the dialog is disposed.
        boolean isCommercial = dlg.isCommercial();
        dlg.dispose();

        controller.showCard("tenantPanel");
        controller.startNewTenant(isCommercial);

        // The fresh tenant starts marked as saved, so no earlier unsaved mark carries over.
        markSaved();

        setContextText(TENANT_ENTRY_TITLE);
        UiUtil.restoreCursorIfIdle();
    }

	@Override
	public boolean save() {
		return super.save();
	}
	
	@Override
	public void viewItem() {
	    if (controller.showSelectedTenant()) {
	        super.viewItem();
	    }
	}

	@Override
	public void goToList(boolean checkSave) {
		super.goToList(checkSave);

		// Show the appropriate card
		
		controller.showCard("tenantList");
		markSaved();
		setListState();
	    setContextText(TENANT_LIST_TITLE);
	    controller.showList();
    }
	
	@Override
    public void onPrint(ActionEvent ex) {
	    UiUtil.clearBusy();
	    super.onPrint(ex);
	    // The tenant is printed only if no unsaved edits remain after the superclass onPrint.
	    if (!isDirty()) {
    	    controller.printTenant();
	    }
	    UiUtil.restoreCursorIfIdle();
	}
}
