/*
 * Builds the analysis work area's header strip: a painted "Analysis" tab, a bottom separator line
 * and one icon button. A click on the button goes through TabButtonListener to showAmortization,
 * which asks the owning AnalysisWorkArea to activate the amortization view.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class AmortizationPanel extends JPanel
{
	JButton analysisButton = new JButton();

	private AnalysisWorkArea owner;

	public AmortizationPanel(AnalysisWorkArea owner)
	{
		super();
		this.owner = owner;

		// Column 1 is 199px wide to fit the tab drawn by AnalysisTabPanel, which is a 184px block
		// plus a 15px slanted edge.
		FormLayout layout = new FormLayout(
				"199px, 15px, 130px, 6px:grow",
				"2px, 4px, 23px, 4px");

		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();

		ButtonIcons.setupButton(analysisButton, "analysisWorkArea/amortizationTable");
		builder.add(analysisButton, cc.xy(3, 3));

		// The tab spans rows 2 to 4 of column 1, while the separator runs along row 1 across all
		// four columns.
		builder.add(new AnalysisTabPanel(this), cc.xywh(1, 2, 1, 3));
		builder.add(new SeparatorPanel(this), cc.xywh(1, 1, 4, 1));

		JPanel p = builder.getPanel();
		p.setBackground(UiColors.PANEL_BACKGROUND);
		setLayout(new BorderLayout(0, 0));
		add(p);

		ButtonIcons.applySelectedIcon(analysisButton);
		TabButtonListener listener = new TabButtonListener(this);
		analysisButton.addActionListener(listener);
	}

	protected void showAmortization()
	{
		owner.showTab(AnalysisWorkArea.TAB_ID);
	}
}
