package com.selnovik;

import static org.junit.Assert.assertEquals;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Invoice;

import javax.swing.JTextField;

import org.junit.Test;

/**
 * A form field watched by a DocumentStatusListener marks its record as needing saving when the
 * user edits it, but not while the form fills its fields (mode 1), and after setRecords only the
 * new record is marked.
 */
public class DocumentStatusListenerTest {

	@Test
	public void editMarksTheBoundRecordForSaving() {
		Invoice invoice = new Invoice();
		JTextField field = new JTextField();
		field.getDocument().addDocumentListener(new DocumentStatusListener(invoice));

		field.setText("Rent for May");

		assertEquals(BaseRecord.UPDATE, invoice.getStatus());
	}

	@Test
	public void fillingTheFormMarksNothingAndRebindingMovesTheMark() {
		Invoice shown = new Invoice();
		Invoice next = new Invoice();
		JTextField field = new JTextField();
		DocumentStatusListener listener = new DocumentStatusListener(shown);
		field.getDocument().addDocumentListener(listener);

		listener.setMode(1);
		field.setText("loaded text");
		listener.setRecords(next);
		listener.setMode(0);
		assertEquals(BaseRecord.NORMAL_STATUS, shown.getStatus());
		assertEquals(BaseRecord.NORMAL_STATUS, next.getStatus());

		field.setText("edited");
		assertEquals(BaseRecord.NORMAL_STATUS, shown.getStatus());
		assertEquals(BaseRecord.UPDATE, next.getStatus());
	}
}
