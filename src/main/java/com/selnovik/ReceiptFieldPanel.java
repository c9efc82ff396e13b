/*
 * Base for report panels whose landlord combo and label are supplied by setField and setLabel.
 * graphTypeKey passes both to the shared landlord selection helper, so both setters must run
 * first. getLabel shows the report name with its landlord suffix stripped.
 */
package com.selnovik;

import javax.swing.JLabel;

import com.drarara.ui.UiContext;

public abstract class ReceiptFieldPanel extends ReportDefinition {
	protected JLabel label;
	protected SortedFilterComboBox field;
	
	
	public ReceiptFieldPanel (ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel panel, UiContext i) {
		super (actionListener, documentListener, panel, i);
		
	}

	
	protected void graphTypeKey () {
		LandlordReportNames.updateLandlordSelection (field, label);
		
	}
	
	protected void setField (SortedFilterComboBox field) {
		this.field = field;
	}
	public void setLabel (JLabel label) {
		this.label = label;
	}
	
	@Override
	public String getLabel () {
		return LandlordReportNames.stripLandlordSuffix (this.getReportName());
	}
	
	
}
