/*
 * Detail page of the workorder screen. It embeds a ScheduledWorkorderForm, a single save button,
 * and the Vector of Criteria shared with the list. editState tracks unsaved edits: markDirty sets
 * it and switches the button to its needs-saving icon, and showWorkorder, a successful save and
 * the new and back paths reset it. onNew and onBack offer to save dirty edits first and stop if
 * that save leaves the form dirty. detailForm and saveButton are assigned only in createBody and
 * createButtons, so the other methods rely on those having run.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class WorkorderFormView extends BaseFormPanel {

    private static Logger LOG = LoggerFactory
    		.getLogger(WorkorderFormView.class);

    /**
     * STATE_DIRTY marks edits not yet saved, and markDirty is the only method that sets it.
     */
    private static final int STATE_DIRTY = 0;

    private static final int STATE_CLEAN = -1;

    private ScheduledWorkorderForm detailForm;

    private JButton saveButton;

    /**
     * Shared list of workorders. setWorkorders replaces it, onNew appends new workorders, and
     * onBack removes empty ones.
     */
    private Vector<Criteria> workorders = new Vector<Criteria>();

    private int editState = STATE_CLEAN;

    public WorkorderFormView(WorkorderScreen screen, UiContext details) {
        super(screen, details);
    }

    @Override
    public void onDataLoaded(Object data) {
    }

    @Override
    public FormLayout createLayout() {
        // Columns are a growing 615px body, a 1px gap, a centred 72px column and an 8px margin.
        // The single row grows from the top.
        return new FormLayout("615px:grow, 1px, center:72px, 8px",
                "top:default:grow");
    }

    public void showWorkorder(Criteria workorder) {
        // Showing a workorder discards the dirty state and restores the normal save icon without
        // saving anything.
        detailForm.setWorkorder(workorder);
        editState = STATE_CLEAN;
        ButtonStateHelper.applyNormalIcon(saveButton);
    }

    @Override
    public void resetDetails() {
        // The Criteria returned by updateWorkorder is ignored here, while the other callers use
        // it.
        detailForm.updateWorkorder();
    }

    @Override
    public JButton[] createButtons(UiContext details) {
        JButton[] buttons = new JButton[1];
        saveButton = new JButton();
        saveButton.setActionCommand("tabbedPanel/saveTabbedButton");
        SaveAction save = new SaveAction(this, details);
        saveButton.addActionListener(save);
        buttons[0] = saveButton;
        return buttons;
    }

    @Override
    public boolean isSaveEnabled() {
        // Save is always enabled; save() itself returns early when nothing is dirty.
        return true;
    }

    @Override
    public JPanel createBody(UiContext details) {
        detailForm = new ScheduledWorkorderForm(this, details);
        return detailForm;
    }

    @Override
    public void onNew(ActionEvent e) {
        // The wait cursor is stopped before any dialog and restarted once the user has answered.
        WaitCursor.stop();
        if (editState == STATE_DIRTY) {
            int response = DialogUtils
                    .ask(
                                       "Would you like to save this Scheduled Workorder before creating a new " +
                                               "Scheduled Workorder? If you do not save this data will be lost",
                                       "Do you wish to save?", "Save",
                                       "Do Not Save");

            if (response == JOptionPane.YES_OPTION) {
                save();
                // The state is still dirty only when save() stopped at the completeness check. In
                // that case no new workorder is made and the edits stay in the form. Answering Do
                // Not Save goes on and drops them.
                if (editState == STATE_DIRTY) {
                    return;
                }
            }
        }
        WaitCursor.start();

        detailForm.updateWorkorder();
        Criteria workorder = new Criteria();
        // A new workorder takes the active owner's id when one is set; otherwise the owner keeps
        // Criteria's default.
        if (AppContext.hasActiveOwner()) {
            workorder.setOwnerID(
                    AppContext.getActiveOwner()
                            .getOwnerID());
        }
        // The new workorder joins the shared list before it has been saved.
        getWorkorders().add(workorder);
        detailForm.setWorkorder(workorder);
        editState = STATE_CLEAN;
        ButtonStateHelper.applyNormalIcon(saveButton);
        WaitCursor.stop();
    }

    @Override
    public void onBack(ActionEvent e) {
        WaitCursor.stop();
        if (editState == STATE_DIRTY) {
            int response = DialogUtils.ask(
                    "Would you like to save this Scheduled Workorder before " +
                            "going to the list view ? If you do not save this data will be lost",
                    "Do you wish to save?", "Save", "Do Not Save");
            if (response == JOptionPane.YES_OPTION) {
                save();
                if (editState == STATE_DIRTY) {
                    return;
                }
            }
        }
        WaitCursor.start();
        Criteria currentWorkorder = detailForm.updateWorkorder();
        // A workorder left empty is removed from the shared list on leaving, so an unsaved blank
        // entry does not stay in the list.
        if (currentWorkorder.isEmpty()) {
            getWorkorders().remove(currentWorkorder);
        }
        editState = STATE_CLEAN;
        ButtonStateHelper.applyNormalIcon(saveButton);
        super.onBack(e);
    }

    public void setWorkorders(Vector<Criteria> workorders) {
        this.workorders = workorders;
    }

    public Vector<Criteria> getWorkorders() {
        return this.workorders;
    }

    public void markDirty() {
        editState = STATE_DIRTY;
        ButtonStateHelper.applyNeedsSavingIcon(saveButton);
    }

    @Override
    public void onDelete(ActionEvent e) {
        WaitCursor.stop();
        int answer = ConfirmDialog
                .confirm("Are you sure you want to delete this Scheduled Workorder?");
        // Only an explicit No stops here. Any other answer continues to the edit-permission check.
        if (answer == JOptionPane.NO_OPTION) {
            return;
        }
        // Without edit permission the delete stops silently after the dialog, leaving the wait
        // cursor off.
        if (!AppContext.isEditAllowed()) {
            return;
        }
        WaitCursor.start();

        // The id to delete is taken from the workorder currently in the form.
        Criteria workorder = detailForm.updateWorkorder();
        ServiceLocator.getInjector().getInstance(ScheduledWorkorderService.class)
                .delete(workorder.getID());
        ((ListController)getController()).refreshList();
        getScreen().showListView();
    }

    @SneakyThrows
    void save() {
        // With no pending edits this returns with the state unchanged, which onNew and onBack read
        // as nothing left to save.
        if (editState != STATE_DIRTY) {
            return;
        }

        Criteria workorder = detailForm.updateWorkorder();

        WaitCursor.stop();
        // client side validations
        if (!detailForm.isComplete()) {
            // An incomplete form keeps the dirty state, and onNew and onBack treat that as a
            // failed save.
            DialogUtils.showError(
                                           "To save a Scheduled Workorder you must have the \"Repeat\" and \"Starting\" values filled",
                                           "Error validating Scheduled Workorder");
            return;
        }
        WaitCursor.start();

        // save and update
        try {
            workorder = ServiceLocator.getInjector()
                    .getInstance(ScheduledWorkorderService.class).save(
                                                                                     workorder);
            // The form shows the workorder returned by the service rather than the one that was
            // sent.
            detailForm.setWorkorder(workorder);
            // refresh the details
            refresh();
            ButtonStateHelper.applyNormalIcon(saveButton);
            editState = STATE_CLEAN;
        } catch (ValidationException2 ex) {
            DialogUtils.showException(ex);
            // On a validation failure the stored copy is reloaded by id. That replaces the form's
            // edits and marks the view clean through showWorkorder.
            loadWorkorder(workorder.getID());
        } catch (DataAccessException | MaintenanceException | DataException ex) {
            // Other data errors are logged and rethrown, leaving editState dirty.
            LOG.error(
                         ex.getMessage(), ex);
            throw ex;
        }
    }

    private void loadWorkorder(int id) {
        showWorkorder(ServiceLocator.getInjector().getInstance(
                ScheduledWorkorderService.class).getById(id));
    }

    public void refresh() {
        // Skips refreshing the form while the view is hidden.
        if (!isVisible()) {
            return;
        }
        detailForm.refresh();
    }
}
