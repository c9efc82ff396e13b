/*
 * Edits one Lease in a Swing form: showLease fills the fields from a lease, and buildLease writes
 * the fields back into that same Lease object and returns it. Two sets of three listeners watch
 * the same fields. The refresh listeners are built from the UiContext. The status listeners get
 * the lease through setRecords in showLease. showLease puts all six listeners into mode 1 while it
 * fills the fields and sets them back to mode 0 at the end. updateEnabledState ties editing to the
 * user's role, while enableFields turns every field on.
 */
package com.selnovik;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.event.DocumentListener;

public class LeaseForm extends BaseTenantAction {

	/**
	 * Lease being edited; it is null until showLease runs, and buildLease returns null while it
	 * is.
	 */
	private Lease lease;

	private DatePickerField moveInDate;
	private DatePickerField moveOutDate;
	private DatePickerField leaseBeginDate;
	private DatePickerField leaseEndDate;

	private JCheckBox proRatedBox = new JCheckBox("Pro-Rated");

	private DecimalField securityDeposit = new DecimalField();
	private DecimalField rentAmount = new DecimalField();
	private DecimalField depositInterest = new DecimalField();
	private DecimalField lateFee = new DecimalField();

	private OptionComboBox frequencyCombo = new OptionComboBox();
	private BuildingUnitSelector2 unitPicker;

	private TextAreaPanel commentField = new TextAreaPanel();

	/**
	 * The lease stores the rent increase type as a position in this list. buildLease saves
	 * getSelectedIndex, and showLease selects by that index, which JComboBox requires to be -1 or
	 * inside the list.
	 */
	private JComboBox<String> rentIncreaseTypeCombo = new JComboBox<String>(Lease.RENT_INCREASE_TYPES);
	private DecimalField rentIncreaseAmount = new DecimalField();

	/**
	 * The A listeners go on text documents, the B listeners on combos and the C listeners only on
	 * the pro-rated box, as addListeners wires them.
	 */
	private RefreshDocumentListener listenerA;
	private ComboRefreshListener listenerB;
	private ComboRefreshListener listenerC;

	private DocumentStatusListener leaseListenerA;
	private ComboStatusActionListener leaseListenerB;
	private ComboStatusActionListener leaseListenerC;

	public LeaseForm(UiContext work) {

		// construct components

		moveInDate = new DatePickerField(work);
		moveOutDate = new DatePickerField(work);
		leaseBeginDate = new DatePickerField(work);
		leaseEndDate = new DatePickerField(work);

		proRatedBox.setBackground(UiColors.BACKGROUND);

		StyledFormPanel form = new StyledFormPanel(2);

		unitPicker = new BuildingUnitSelector2(work);

		//outer panel

		form.addLabeledComponent("Move in date", moveInDate);
		form.addLabeledComponent("Move out date", moveOutDate);
		form.nextLine();

		form.addLabeledComponent("Lease begin date", leaseBeginDate);
		form.addLabeledComponent("Lease end date", leaseEndDate);
		form.addLabeled("", proRatedBox);
		form.nextLine();

		form.addLabeledField("Building", unitPicker.getBuildingCombo());
    form.addLabeled2("Unit", unitPicker.getUnitCombo());
		form.nextLine();

		//dual panel

		form.addLabeled2("Security deposit", securityDeposit);
		form.addLabeled2("Deposit interest (%)", depositInterest);
		form.nextLine();

		form.addLabeled2("Rent amount", rentAmount);
		form.addLabeled2("Frequency", frequencyCombo);
		form.addLabeled2("Late Fee", lateFee);
		form.nextLine();

		//rent increase row

		form.addLabeled2("Rent Increase Type", rentIncreaseTypeCombo);
		form.addLabeled2("Rent Increase Amount", rentIncreaseAmount);
    form.nextLine();

		form.addCommentsSection(commentField);

		form.finishPanel();

		//add the components to our form content panel

		setLayout(new BorderLayout(0, 0));
		add(form);
		
		//setup the listeners 

		listenerA = new RefreshDocumentListener(work);
		listenerB = new ComboRefreshListener(work);
		listenerC = new ComboRefreshListener(work);

		// The lease field is still null here; showLease hands these listeners the shown lease
		// later through setRecords.
		leaseListenerA = new DocumentStatusListener(lease);
		leaseListenerB = new ComboStatusActionListener(lease);
		leaseListenerC = new ComboStatusActionListener(lease);

		//now we can add our listeners

		addListeners(listenerA, listenerB, listenerC);
		addListeners(leaseListenerA, leaseListenerB, leaseListenerC);

	}

	/**
	 * Turns on every input, including both unit combos, whatever the user's role;
	 * updateEnabledState sets the same fields but applies the role check.
	 */
	public void enableFields() {

    moveInDate.setEnabled(true);
    moveOutDate.setEnabled(true);

    leaseBeginDate.setEnabled(true);
    leaseEndDate.setEnabled(true);

    securityDeposit.setEnabled(true);
    rentAmount.setEnabled(true);

    depositInterest.setEnabled(true);
    lateFee.setEnabled(true);

    frequencyCombo.setEnabled(true);
    unitPicker.setCombosEnabled(true);

    commentField.setEnabled(true);
    proRatedBox.setEnabled(true);

    rentIncreaseTypeCombo.setEnabled(true);
    rentIncreaseAmount.setEnabled(true);

  }

	private void updateEnabledState() {

		// Only users for whom isRoleZeroOrOne is true can edit; for all others every field is
		// disabled.
		boolean isEnabled = UserSession.isRoleZeroOrOne();

		moveInDate.setEnabled(isEnabled);
		moveOutDate.setEnabled(isEnabled);

		leaseBeginDate.setEnabled(isEnabled);
		leaseEndDate.setEnabled(isEnabled);

		securityDeposit.setEnabled(isEnabled);
		rentAmount.setEnabled(isEnabled);

		depositInterest.setEnabled(isEnabled);
		lateFee.setEnabled(isEnabled);

		frequencyCombo.setEnabled(isEnabled);
		unitPicker.setCombosEnabled(isEnabled);

		commentField.setEnabled(isEnabled);
		proRatedBox.setEnabled(isEnabled);

		rentIncreaseTypeCombo.setEnabled(isEnabled);
		rentIncreaseAmount.setEnabled(isEnabled);

	}
	
	/**
	 * Attaches l1 to the documents of the ten date and text fields, l2 to the frequency, building,
	 * unit and rent-increase-type combos, and l3 only to the pro-rated checkbox.
	 */
	private void addListeners(DocumentListener l1, ActionListener l2, ActionListener l3) {
		
		moveInDate.getDocument().addDocumentListener(l1);
		moveOutDate.getDocument().addDocumentListener(l1);
		
		leaseBeginDate.getDocument().addDocumentListener(l1);
		leaseEndDate.getDocument().addDocumentListener(l1);
		
		securityDeposit.getDocument().addDocumentListener(l1);
		rentAmount.getDocument().addDocumentListener(l1);
	
		depositInterest.getDocument().addDocumentListener(l1);
		lateFee.getDocument().addDocumentListener(l1);
		
		commentField.getDocument().addDocumentListener(l1);
	
    rentIncreaseAmount.getDocument().addDocumentListener(l1);

    frequencyCombo.addActionListener(l2);
    unitPicker.getBuildingCombo().addActionListener(l2);
    unitPicker.getUnitCombo().addActionListener(l2);

    rentIncreaseTypeCombo.addActionListener(l2);

    proRatedBox.addActionListener(l3);
	
  }

  @Override
  public void reload() {
 
		// Here, reloading means writing the current field values into the shown lease through
		// buildLease.
		buildLease();

  }

	/**
	 * Returns the same Lease object held since the last showLease, not a copy. Dates come from the
	 * pickers, money and percentage values as raw text, frequency and rent increase type as combo
	 * indexes, and building and unit from the picker's selection.
	 */
	public Lease buildLease() {

		if (this.lease == null)
			return null;

		lease.setMoveInDate(moveInDate.getDate());
		lease.setMoveOutDate(moveOutDate.getDate());

		lease.setLeaseBeginDate(leaseBeginDate.getDate());
		lease.setLeaseEndDate(leaseEndDate.getDate());

		lease.setSecurityDeposit(securityDeposit.getText());
		lease.setDepositInterest(depositInterest.getText());
		lease.setLateFee(lateFee.getText());

		lease.setComment(commentField.getText()); 

		lease.setRentAmount(rentAmount.getText());
		lease.setFrequency(frequencyCombo.getSelectedIndex());

    lease.setBuildingId(unitPicker.getSelectedBuildingId());
		lease.setUnitId(unitPicker.getSelectedUnit().getID());

		lease.setProRated(proRatedBox.isSelected());

		lease.setRentIncreaseType(rentIncreaseTypeCombo.getSelectedIndex());
		lease.setRentIncreaseAmount(rentIncreaseAmount.getText());
	
		return this.lease;

  }

  public void showLease(Lease lease) {

		// The passed object is kept itself, so later buildLease calls write into that same
		// instance.
		this.lease = lease;

    // Every write below, including the combo events fired by selectBuildingAndUnit, happens while
    // all six listeners are in mode 1; they go back to mode 0 only after the last field is set.
    listenerA.setMode(1);
		listenerB.setMode(1);
		listenerC.setMode(1);

		leaseListenerA.setMode(1);
		leaseListenerB.setMode(1);
		leaseListenerC.setMode(1);

		updateEnabledState();

		 moveInDate.setDate(lease.getMoveInDate());
		 moveOutDate.setDate(lease.getMoveOutDate());
		 leaseBeginDate.setDate(lease.getLeaseBeginDate());
		 leaseEndDate.setDate(lease.getLeaseEndDate());
		 
     securityDeposit.setText(lease.getSecurityDeposit());
     depositInterest.setText(lease.getDepositInterest());
		 lateFee.setText(lease.getLateFee());
		
		 commentField.setText(lease.getComment());

		 rentAmount.setText(lease.getRentAmount());
		 frequencyCombo.setSelectedIndex(lease.getFrequency());
		
		 proRatedBox.setSelected(lease.isProRated());
		
		 rentIncreaseTypeCombo.setSelectedIndex(lease.getRentIncreaseType());
     rentIncreaseAmount.setText(lease.getRentIncreaseAmount());

		// The status listeners receive the lease after the text, date, combo and checkbox values
		// are loaded, but before the building and unit are selected.
		leaseListenerA.setRecords(lease);
		leaseListenerB.setRecords(lease);
		leaseListenerC.setRecords(lease);
	
    // Building and unit come last, through the picker, which selects both combos from the stored
    // IDs.
    unitPicker.selectBuildingAndUnit(lease.getBuildingId(), lease.getUnitId());

		leaseListenerA.setMode(0);
		leaseListenerB.setMode(0);
		leaseListenerC.setMode(0);
	
		listenerA.setMode(0);
		listenerB.setMode(0);
		listenerC.setMode(0);

	
	}

}
