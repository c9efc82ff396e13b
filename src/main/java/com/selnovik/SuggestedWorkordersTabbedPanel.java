/*
 * Tabbed panel around SuggestedWorkorderTable offering view, delete and accept actions. Delete and
 * accept each check the selection, run a ProgressDialog task, and spin until it reports done. They
 * then rethrow any stored error and refresh through the WorkorderArea callback. onNew runs accept
 * with all set to false, while the extra button added in addButtons goes through
 * AcceptButtonListener with all set to true. Viewing reloads the selected workorder from BillStore
 * and hands it to the WorkorderTabbedPanel2 viewer.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import java.util.Vector;

import javax.swing.JButton;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuggestedWorkordersTabbedPanel extends TabbedTableComponent {

	/**
	 * Package-visible so DeleteWorkordersTask can log its failures through the same logger.
	 */
	static Logger LOG = LoggerFactory
			.getLogger(SuggestedWorkordersTabbedPanel.class);

	/**
	 * Set in createTable and null before then; it is package-visible because DeleteWorkordersTask
	 * reads its selected rows.
	 */
	SuggestedWorkorderTable workorderTable;

	private WorkorderTabbedPanel2 viewer;

	/**
	 * Must be set through setCallback before a delete or accept finishes, since both call
	 * callback.refresh() afterwards and would otherwise hit a NullPointerException.
	 */
	private WorkorderArea callback;

	private JButton todayButton;

	public SuggestedWorkordersTabbedPanel(WorkorderTabbedPanel2 viewer,
			UiContext rc) {
		super("SuggestedWorkordersTabbedTableComponent", rc);
		this.viewer = viewer;
		// In Swing's ListSelectionModel, 2 is MULTIPLE_INTERVAL_SELECTION, which suits the delete
		// task's loop over every selected row.
		getTableOptions().setSelectionMode(2);
	}

	@Override
	protected void addButtons(final Vector<JButton> buttons, UiContext rc) {
		todayButton = new JButton();
		ButtonIcons.styleButton(todayButton, "tabbedPanel/todayTabbedButton");
		// Inserting at index 1 makes this the second button in the vector; its listener triggers
		// acceptAll.
		buttons.add(1, todayButton);
		todayButton.addActionListener(new AcceptButtonListener(this, rc));
	}

	@Override
	public String getDeleteButtonCommand() {
		return "tabbedPanel/deleteTabbedButton";
	}

	@Override
	public String getNewButtonCommand() {
		return "tabbedPanel/acceptTabbedButton";
	}

	@Override
	public String getViewButtonCommand() {
		return "tabbedPanel/viewTabbedButton";
	}

	@Override
	public FormLayout createLayout() {
		// Four columns (a growing 615px table area, a 1px gap, a centered 72px column and an 8px
		// column) and one growing row.
		return new FormLayout("615px:grow, 1px, center:72px, 8px",
				"top:default:grow");
	}

	public void setCallback(WorkorderArea callback) {
		this.callback = callback;
	}

	@Override
	public TableComponent createTable(UiContext rc) {
		workorderTable = new SuggestedWorkorderTable(this, rc);
		// The table gets the panel's data before it is handed back to the base class.
		workorderTable.setData(getData());
		return workorderTable;
	}

	@Override
	@SneakyThrows
	public void onDelete() {
		// Without a selection the task would have no rows, so the user is told and nothing runs.
		if (workorderTable.getSelectedRowCount() <= 0) {
			MessageDialogs.showError(
					"You must first select which item to delete",
					"No Item Selected");
			return;
		}
		// Authorization is checked only on the delete path, and only after the selection check
		// passes.
		if (!UserSession.ensureAuthorized())
			return;
		ProgressDialog pd = new DeleteWorkordersTask(this,
				"Deleting Workorders", "Deleting Workorders", 3);
		pd.setVisible(true);
		// wait for the background task to finish
		while (!pd.isDone())
			Thread.yield();

		if (pd.hasError()) {
			Exception ex = pd.getError();
			LOG.error(ex.getMessage(), ex);
			// Known exception types are rethrown unchanged; any other is wrapped in
			// DataException with only its message kept. @SneakyThrows lets checked types
			// pass without a throws clause.
			if (ex instanceof DataException)
				throw (DataException) ex;
			else if (ex instanceof WarningException)
				throw (WarningException) ex;
			else if (ex instanceof ConfigurationException)
				throw (ConfigurationException) ex;
			else
				throw new DataException(ex.getMessage());
		}
		// Reached only when the task recorded no error, so a failed delete leaves the list
		// unrefreshed.
		callback.refresh();
		UiUtil.restoreCursorIfIdle();
	}

	@Override
	public void onNew() {
		processAccepted(false);
	}

	/**
	 * Entry point for AcceptButtonListener; unlike onNew it passes all as true.
	 */
	public void acceptAll() {
		processAccepted(true);
	}

	@SneakyThrows
	private void processAccepted(boolean all) {
		// Accept also needs a selection even when all is true, because this check runs before the
		// flag is used.
		if (workorderTable.getSelectedRowCount() <= 0) {
			MessageDialogs.showError(
					"You must first select which item to accept",
					"No Item Selected");
			return;
		}
		// The all flag is handed to ProcessAcceptedWorkordersTask; this path makes no
		// authorization check.
		ProgressDialog pd = new ProcessAcceptedWorkordersTask(this,
				"Processing Accepted Workorders", "Processing Accepted Workorders", 3, all);

		pd.setVisible(true);
		// wait for the background task to finish
		while (!pd.isDone())
			Thread.yield();

		// Errors are rethrown by the same rules as in onDelete, and a failure skips the refresh
		// below.
		if (pd.hasError()) {
			Exception ex = pd.getError();
			LOG.error(ex.getMessage(), ex);
			if (ex instanceof DataException)
				throw (DataException) ex;
			else if (ex instanceof WarningException)
				throw (WarningException) ex;
			else if (ex instanceof ConfigurationException)
				throw (ConfigurationException) ex;
			else
				throw new DataException(ex.getMessage());
		}
		callback.refresh();
		UiUtil.restoreCursorIfIdle();
	}

	@Override
	public void onView() {
		// getSelectedRowIndex below 0 means nothing is selected.
		if (workorderTable.getSelectedRowIndex() < 0) {
			MessageDialogs.showError(
					"You must first select which item to view",
					"No Item Selected");
			return;
		}
		BillStore billStore = ServiceLocator.getServices()
				.getInstance(BillStore.class);
		// The table's copy supplies only the id; the workorder displayed is the one BillStore
		// returns for that id.
		SuggestedWorkorder workorder = billStore.getBill(workorderTable.getSelectedWorkorder().getID());
		// The cast to Object binds the call to a display overload that takes Object.
		viewer.display((Object) workorder);
	}

}
