/*
 * Produces the cashflow report for a single building unit. It reuses the cashflow base for the
 * date pickers, chart and report assembly. On top of that it adds a building-and-unit selector, a
 * transaction query scoped to one unit, its own template and building and unit header fields. The
 * base constructor calls createSelectorPanel, which creates unitSelector, so the selector already
 * exists when this constructor adds the action listener to both combos.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;

public class CashflowForUnitReport extends CashflowReport {
	public static String unitReportTitle = "Cashflow for one building unit";
	/**
	 * Assigned from inside the base constructor through createSelectorPanel. It must stay without
	 * an initializer, because a field initializer runs after super returns and would reset it to
	 * null.
	 */
	private BuildingUnitSelector2 unitSelector;
	
	public CashflowForUnitReport(ReportActionListener al, ReportDocumentListener dl, ReportPanel rp, UiContext uiContext) {
		super(al, dl, rp,uiContext );
		unitSelector.getBuildingCombo().addActionListener( al );
		unitSelector.getUnitCombo().addActionListener( al );
	}
	
	@Override
	public String getReportName() { 
		return unitReportTitle; 
	}
	
	@Override
	public TableModel createTableModel() {
		// An ID of -1 means no unit is chosen. In that case the user is warned and the empty
		// placeholder model is returned instead of running the query.
		if( unitSelector.getSelectedUnit().getID() == -1 ) {
			MessageDialogs.showReportError( "A building unit must first be selected");
			setBusy (true);
			return createDataModel();
		}
		return super.createTableModel();
	}
	
	@Override
	protected String getTemplateName() { return "CashflowForOneUnit.xml";	}	
	@Override
	public String getParentLabel() { return "Building"; }
	@Override
	public String getChildLabel() { return "Unit"; }
	
	@Override
	public JComponent createSelectorPanel(UiContext uiContext) {	
		unitSelector = new BuildingUnitSelector2(1, uiContext);
		return unitSelector.getBuildingCombo();
	}
	
	@Override
	public JComponent getSecondaryComponent() { 
		return unitSelector.getUnitCombo(); 
	}
	
	@Override
	public void prepare() { 
		restoreGraphType(); 
		unitSelector.selectBuilding(-1);
	}
	
	@Override
	protected GenericTableModel createReportModel() {
		// Same flow as the base query, but limited to the selected unit's ID within the two picked
		// dates. The stored transactions also feed the bar chart.
		setTransactions( ServiceLocator.getInjector().getInstance(TransactionRepository.class ).
				getByUnitInRange( unitSelector.getSelectedUnit().getID(), startDate.getDate(), endDate.getDate() ));
		return (GenericTableModel)ServiceLocator.getInjector().getInstance(AccountTableSource.class).createModel( getTransactions() );
	}
	
	@Override
	protected void fillReportProperties(JFreeReport report) {
		Building building = unitSelector.getSelectedBuilding();
		BuildingUnit unit = unitSelector.getSelectedUnit();
		
		//... build heading from building and unit information
		report.setProperty( "report.building.name", building.getName() );					
		report.setProperty( "report.building.address", building.getAddress() );					
		report.setProperty( "report.building.cityAndState", building.getCity() + ", " + building.getState() );					
		report.setProperty( "report.building.country", building.getCountry() );					
		report.setProperty( "report.building.zip", building.getZip() );					
		report.setProperty( "report.unit.name", unit.getName() );
		report.setProperty( "report.unit.description", unit.getDescription() );					
		
	}}
