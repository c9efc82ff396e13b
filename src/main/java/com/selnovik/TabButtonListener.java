/*
 * Sends clicks on the amortization panel's analysis button to showAmortization and ignores events
 * from any other source.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabButtonListener implements ActionListener
{
	final AmortizationPanel owner;

	TabButtonListener(AmortizationPanel p)
	{
		this.owner = p;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == owner.analysisButton)
		{
			owner.showAmortization();
		}
	}

}
