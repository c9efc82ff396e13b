/*
 * Work area for analysis views, with one view registered: AmortizationView under TAB_ID. The
 * constructor registers that view, createPanel builds the AmortizationPanel header, and showTab
 * forwards to activateView. onActivated selects the amortization tab again through that panel.
 */
package com.selnovik;

import javax.swing.JPanel;

import com.drarara.ui.UiContext;
import com.drarara.ui.LandlordWindow;

public class AnalysisWorkArea extends UiContext
{
	private AmortizationPanel amortizationPanel;
	private AmortizationView amortizationHandler = new AmortizationView(this);

	public static final String TAB_ID = "amortization";

	// ------------------------------------------------------------------------------------------------

	public AnalysisWorkArea(LandlordWindow manager)
	{
		super("analysis", manager);
		registerView(amortizationHandler, TAB_ID);
	}

	// ------------------------------------------------------------------------------------------------

	@Override
	public JPanel createPanel()
	{
		amortizationPanel = new AmortizationPanel(this);
		return amortizationPanel;
	}

	// ------------------------------------------------------------------------------------------------

	@Override
	public void onShow()
	{
	}

	// ------------------------------------------------------------------------------------------------

	@Override
	public void onHide()
	{
	}

	// ------------------------------------------------------------------------------------------------

	@Override
	public void showTab(String tab)
	{
		activateView(tab);
	}

	// ------------------------------------------------------------------------------------------------

	@Override
	public void onActivated(boolean reload)
	{
		// Depends on createPanel having already run, because amortizationPanel is assigned only
		// there.
		amortizationPanel.showAmortization();
	}
}
