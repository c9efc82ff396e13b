/*
 * Small dialog that asks whether a new landlord is an individual or a company; callers read the
 * answer with isCompany once it closes.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class LandlordTypeDialog extends ButtonDialog {
    private JRadioButton companyButton;
	private JRadioButton individualButton;
    			
	public LandlordTypeDialog(UiContext context) {
		super(null, context);
		setSize(300, 115);
	}

	@Override
	public String getSaveIconKey(){
		return "dialogs/ok";
	}
	
    @Override
    public String getDialogTitle() {
		return "New Landlord Type Selection";
	}
    
    @Override
    public JPanel createContentPanel(UiContext context) {
        // One growing column between 4px margins; content rows 2, 4 and 6 alternate with 4px gaps
        // and hold the title and the two buttons.
        FormLayout layout = new FormLayout("4px, p:grow, 4px","4px, p, 4px, p, 4px, p, 4px");
        CellConstraints cc = new CellConstraints();
        PanelBuilder builder = new PanelBuilder(layout);
        individualButton = new JRadioButton("Individual Owner");
        // Individual starts out selected, so isCompany returns false unless Company is picked.
        individualButton.setSelected(true);
        individualButton.setFocusPainted(false);

        companyButton = new JRadioButton("Company");
        companyButton.setFocusPainted(false);

        ButtonGroup group = new ButtonGroup();
        group.add(individualButton);
        group.add(companyButton);//needed for exclusive selections
        
        builder.addTitle("Please select the type for the new landlord", cc.xy(2,2));
        builder.add(individualButton, cc.xy(2,4));
        builder.add(companyButton, cc.xy(2,6));
        return builder.getPanel();
    }

    public boolean isCompany() 
    {
        // createContentPanel must have built the buttons before this is called.
        return companyButton.isSelected();
    }
}
