package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Receipt;
import com.drarara.ui.UiContext;

import java.util.Arrays;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReceiptModule extends AbstractTablePanel {
	private static Logger log = LoggerFactory.getLogger(ReceiptModule.class);

	protected ReceiptDetailController detailController;
	protected ReceiptTabbedComponent tableController;

	/**
	 * Creates a new instance of <code>ReceiptModule</code>.
	 */
	public ReceiptModule(UiContext ui) {
		super(ui);
		// detailController is assigned in createDataPanel, so the superclass constructor must have
		// created it. The form is built before setContext, because setUi uses listeners created by
		// buildForm.
		buildDetail();
		detailController.setContext(ui);
	}

	/**
	 * Create the detail form but do not fill it.
	 */
	public void buildDetail() {
		detailController.buildForm();
	}

	/**
	 * Enable the detail form for manual entry.
	 */
	public void enableDetail() {
		detailController.enableForm();
		
	}
	/**
	 * Unsupported for receipts.
	 * 
	 * @param mortgages
	 */
	@Override
	public void setData(BaseRecord mortgages) {
		// Always throws. Receipts enter only through setReceipts.
		throw new InvalidStateException("1911030919pm");
	}

	/**
	 * Load display of data into the detail view.
	 * 
	 * @param record
	 */
	@Override
	public void showData(Object record) {
		detailController.showReceipt((Receipt) record);
		super.showData(record);
	}

	/**
	 * Load data for table display.
	 * 
	 * @param mortgages
	 */
	public void setReceipts(Vector<Receipt> mortgages) {
		setReceipts(mortgages, true);
	}

	public void setReceipts(Vector<Receipt> mortgages, boolean update) {


		// The table and the detail share the same Vector. Receipts added by onNew show up in both.
		tableController.setReceipts(mortgages);
		detailController.setReceipts(mortgages);
		// With update false the current view stays as it is.
		if (update) {
			showTable();
		}
	}

	/**
	 * Load data for table display.
	 * 
	 * @param mortgages
	 */
	public void setReceipts(Receipt[] mortgages) {
		// A null array is treated as an empty list. The Vector copy keeps later additions out of
		// the caller's array.
		if (mortgages == null) {
			setReceipts(new Vector<Receipt>());
			return;
		}
		setReceipts(new Vector<Receipt>(Arrays.asList(mortgages)));
	}

	@Override
	public PanelComponent createDataPanel(UiContext ui) {
		detailController = new ReceiptDetailController(this, ui);
		return detailController;
	}

	@Override
	public AbstractDataPanel createTablePanel(UiContext ui) {
	
		tableController = new ReceiptTabbedComponent(this, ui);
		return tableController;
	}
}
