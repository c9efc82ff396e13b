/*
 * Screen that pairs a list of scheduled workorders with the WorkorderFormView detail page. setData
 * shows a Criteria in the form, and activate refreshes whichever view is currently shown.
 */
package com.selnovik;

import com.drarara.core.data.DataEvent;
import com.drarara.ui.UiContext;

@SuppressWarnings("serial")
public class WorkorderScreen extends BaseScreen {

    private WorkorderFormView formView;
    private ScheduledWorkorderListPanel listView;

    public WorkorderScreen(UiContext details) {
        super(details);
        // formView is set only by createFormView, so that method must already have run during the
        // super constructor; otherwise this call fails.
        formView.initialize(details);
    }

    @Override
    public void rejectEvent(DataEvent event) {
        // Rejecting an event always throws LicenseKeyException.
        throw new LicenseKeyException(
                "1506141030pm");
    }
    
    @Override
    public void setData(Object data) {
        // data must be a Criteria, since any other type fails the cast.
        formView.showWorkorder((Criteria) data);
        super.setData(data);
    }

    @Override
    public BaseFormPanel createFormView(UiContext details) {
        formView = new WorkorderFormView(this, details);
        return formView;
    }

    @Override
    public BaseListPanel createListView(UiContext details) {
        listView = new ScheduledWorkorderListPanel(this, details);
        return listView;
    }
    
    @Override
    public void activate() {
        if (isFormViewShown()) {
            formView.refresh();
        } else {
            listView.refreshList();
        }
    }
    
}
