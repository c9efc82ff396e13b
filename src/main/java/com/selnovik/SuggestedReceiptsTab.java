/*
 * Lists suggested receipts and runs bulk actions on the selected rows. Accept (the new-button
 * command), accept-on-today (the extra today button) and delete each check the selection, run a
 * ProgressDialog task, rethrow any error it captured and then ask the work-area listener to
 * refresh. reload instead stores the selected receipt and opens it in the detail view through the
 * parent panel. setListener must be called before any action completes.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;

import java.util.Vector;

import javax.swing.JButton;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;

public class SuggestedReceiptsTab extends AbstractDataPanel {
	static Logger logger = LoggerFactory.getLogger(SuggestedReceiptsTab.class);
	ReceiptTable receiptTable;
	private ReceiptTabbedPanel parentPanel;
	
	private ReceiptWorkArea listener;
	private JButton todayButton;

	public SuggestedReceiptsTab(ReceiptTabbedPanel parentPanel, UiContext i) {
		super("SuggestedReceiptsTabbedTableComponent", i);
		this.parentPanel = parentPanel;
		getOptions().setMode(2);
		
	}
	
	@Override
	protected void addButtons (Vector<JButton> buttons, UiContext i) {
		todayButton = new JButton();
		ButtonIcons.styleButton(todayButton, "tabbedPanel/todayTabbedButton");
		
		// Inserted at index 1, after the first existing button; Vector.add at index 1 needs at
		// least one button already present.
		buttons.add(1, todayButton);
		
		
		TodayButtonListener tbl = new TodayButtonListener (this, i);
		todayButton.addActionListener (tbl);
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
		String column1Spec = "615px:grow";
		String column2Spec = "1px";
		String column7Spec = "center:72px";

		String column9Spec = "8px";
		String colSpec = column1Spec + ", " + column2Spec + ", " + column7Spec
				+ ", " + column9Spec;
		String rowSpec = "top:default:grow";

		return new FormLayout(colSpec, rowSpec);
	}
	
	public void setListener(ReceiptWorkArea listener) {
		this.listener = listener;
	}

	@Override
	public AbstractDataTable createTable(UiContext i) {
		receiptTable = new ReceiptTable( this, i);
		// Data is loaded into the table as soon as the table is created.
		receiptTable.setData(getData());
		return receiptTable;
	}

	@Override
	@SneakyThrows
	public void onDelete() {
		// With zero rows selected, an error is shown and nothing is deleted.
		if (receiptTable.getSelectedCount() <= 0) {
			MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
			return;
		}
		
		if (!UserSession.ensureAuthorized()) {
			return;
		}

		ProgressDialog dialog = new DeleteReceiptsTask (this, "Deleting Receipts", "Deleting Receipts", 3);
		dialog.setVisible(true);

		// Polls, yielding the thread, until the dialog reports cancelled; the error check and
		// refresh run only after that.
		while (!dialog.isCancelled()) {
			Thread.yield();
		}

		if (dialog.hasError()) {
			Exception e = dialog.getError();
			logger.error(e.getMessage(), e);

			// Known exception types are rethrown unchanged. Any other exception becomes a
			// DataException carrying only its message.
			if (e instanceof DataException) {
				throw (DataException) e;
			}
			else if (e instanceof WarningException) {
				throw (WarningException) e;
			}
			else if (e instanceof ConfigurationException) {
				throw (ConfigurationException) e;
			}
			else {
				throw new DataException (e.getMessage ());
			}
		}
	
		
		listener.refreshReceipts();
		UiUtil.restoreCursorIfIdle();
	}
	
	@Override
	public void onNew() {
		// The new-button command is the accept command, so this path accepts without the today
		// flag.
		processAccepted (false);
	}
	
	public void acceptSelected () {
		// Called by TodayButtonListener; the true flag is passed on to AcceptReceiptsTask.
		processAccepted (true);
	}
	
	@SneakyThrows
	private void processAccepted (boolean onToday) {
		if (receiptTable.getSelectedCount() <= 0) {
			MessageDialogs.showError("You must first select which suggested receipt to accept", "No Suggested Receipt Selected");
			return;
		}
		
		ProgressDialog dialog = new AcceptReceiptsTask (this, "Processing Accepted Receipts", "Processing Accepted Receipts", 3, onToday);
		dialog.setVisible(true);

		while (!dialog.isCancelled()) {
			Thread.yield();
		}

		if (dialog.hasError()) {
			Exception e = dialog.getError();
			logger.error(e.getMessage(), e);

			// Known exception types are rethrown unchanged. Any other exception becomes a
			// DataException carrying only its message.
			if (e instanceof DataException) {
				throw (DataException) e;
			}
			else if (e instanceof WarningException) {
				throw (WarningException) e;
			}
			else if (e instanceof ConfigurationException) {
				throw (ConfigurationException) e;
			}
			else {
				throw new DataException (e.getMessage ());
			}
		}
	
		
		listener.refreshReceipts();
		UiUtil.restoreCursorIfIdle();
	}

	@Override
	public void reload() {
		
		// A negative index means no row is selected.
		if (receiptTable.getSelectedIndex() < 0) {
			MessageDialogs.showError("You must first select which suggested receipt to view", "No Suggested Receipt Selected");
			return;
		}
		
		Receipt next = receiptTable.applyHeaderRenderers ();
		ItemStore dao = ServiceLocator.getInjector().getInstance(ItemStore.class);
		// The receipt is stored before it is displayed, and the detail view shows the instance
		// that addItem returns.
		Receipt stored = dao.addItem(next);
		parentPanel.showData(stored);
	}
}
