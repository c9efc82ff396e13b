/*
 * Binds the fields of a workorder entry form to one Charge. loadWorkorder copies the Charge into
 * the fields with every listener muted, and saveToWorkorder copies the fields back into it. Each
 * field carries two listener pairs, one refreshing the work area and one tracking status against
 * the record. The tenant and unit listeners fill in the tenant, or the building and unit, from
 * each other's choice. Role rules set visibility and enabled state in updateFieldVisibility, while
 * enableFields opens the fields more broadly.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.User;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.DocumentListener;

public class WorkorderForm extends StyledFormPanel
{

    /**
     * Document listener for the text fields; it and comboRefreshListener get the work area through
     * bindUi.
     */
    private RefreshDocumentListener handler;

    private ComboRefreshListener comboRefreshListener;

    /**
     * The status listeners are built with the first Charge and are pointed at each later one by
     * setRecords in loadWorkorder.
     */
    private DocumentStatusListener documentStatusListener;

    private ComboStatusActionListener comboStatusListener;
    private PopupTextField numberField = new PopupTextField( false,false,false,false );
    private DatePickerField dateField;
    private PopupTextField descriptionField = new PopupTextField();
    private BaseComboBox<String> statusCombo = new BaseComboBox( WorkStatus.getLabels() );
    private DecimalField costField = new DecimalField();
    private TextAreaPanel notesArea = new TextAreaPanel( 5 );
    private CategoryPanel paymentMethodField;
    private DatePickerField dueDateField;
    private TenantComboBox tenantCombo = new TenantComboBox( true );
    private VendorComboBox vendorCombo = new VendorComboBox();
    private BuildingUnitSelector2 buildingSelector;
    private ChoiceComboBox priorityCombo = new ChoiceComboBox();

    private Charge workorder = new Charge();

    private TenantSelectionListener tenantListener;
    private UnitSelectionListener unitListener;
    private JLabel costLabel;
    private JLabel paymentLabel;
    private JLabel dueDateLabel;
    private JLabel vendorLabel;
    private JComponent accountingHeader;

    public WorkorderForm( UiContext inpanel )
    {
        buildingSelector = new BuildingUnitSelector2( inpanel );
        paymentMethodField = new CategoryPanel( this, inpanel );
        dateField = new DatePickerField( inpanel );
        dueDateField = new DatePickerField( inpanel );

        buildLayout( inpanel );
        configureComponents();
    }



    /**
     * Enables nearly every field whatever the role; only status (off for role two) and vendor (on
     * for role zero, one or two) follow the role. WorkorderTab.refresh calls this after a load, so
     * these states replace those from updateFieldVisibility.
     */
    public void enableFields()
    {
        dateField.setEnabled( true );

        descriptionField.setEnabled( true );
        statusCombo.setEnabled( !UserSession.isRoleTwo() );


        costField.setEnabled( true );

        notesArea.setEnabled( true );
        paymentMethodField.setEnabled( true );
        dueDateField.setEnabled( true );


        tenantCombo.setEnabled( true );
        vendorCombo.setEnabled( UserSession.isRoleZeroOrOne() || UserSession.isRoleTwo() );
        buildingSelector.setCombosEnabled( true );

        priorityCombo.setEnabled( true );
    }

    private void buildLayout( UiContext inpanel )
    {
        // The number is display only and comes from the workorder id through refreshNumberLabel.
        numberField.setEnabled( false );
        numberField.setEditable( false );


        addLabeled( "Workorder #", numberField );


        nextLine();
        addSeparator( "Information" );
        addLabeledComponent( "Date", dateField );
        nextLine();

        addLabeledLine( "Description", descriptionField );
        addLabeledField( "Status", statusCombo );
        addLabeledField( "Priority", priorityCombo );

        // The header, labels and fields are kept in fields so updateFieldVisibility can hide the
        // accounting block and the vendor row.
        accountingHeader = addSeparator( "Accounting" );


        costLabel = addLabeled( "Cost", costField );
        nextLine();
        paymentLabel = addCategory( paymentMethodField );
        nextLine();
        dueDateLabel = addLabeledComponent( "Payment due date", dueDateField );
        nextLine();

        addSeparator( "Associations" );
        vendorLabel = addLabeledField( "Vendor", vendorCombo );

        nextLine();

        addLabeledLine( "Tenant", tenantCombo );
        addLabeledField( "Building", buildingSelector.getBuildingCombo() );
        addLabeledField( "Unit",buildingSelector.getUnitCombo() );

        addSeparator( "Comments" );


        addSectionRow( "Notes", notesArea );
        finishPanel();

        // Listeners are created after the fields exist, since they attach to them; the
        // TenantSelectionListener and UnitSelectionListener constructors register themselves on
        // the combos.
        handler = new RefreshDocumentListener( inpanel );
        comboRefreshListener = new ComboRefreshListener( inpanel );

        documentStatusListener = new DocumentStatusListener( workorder );
        comboStatusListener = new ComboStatusActionListener( workorder );

        addListeners( handler, comboRefreshListener );
        addListeners( documentStatusListener, comboStatusListener );

        tenantListener = new TenantSelectionListener( inpanel, tenantCombo, buildingSelector );
        unitListener = new UnitSelectionListener( inpanel, tenantCombo, buildingSelector );
    }

    private void updateFieldVisibility()
    {
        // Only role zero or one sees the accounting block (cost, payment method and due date). The
        // vendor row is shown and enabled for role zero, one or two, status is editable for role
        // zero, one or three, and notes are always enabled.
        final boolean d = UserSession.isRoleZeroOrOne();

        accountingHeader.setVisible( d );


        costLabel.setVisible( d );
        costField.setVisible( d );
        paymentLabel.setVisible( d );
        paymentMethodField.setVisible( d );
        dueDateLabel.setVisible( d );
        dueDateField.setVisible( d );
        dateField.setEnabled( UserSession.isRoleZeroOrOne() || UserSession.isRoleTwo() );
        descriptionField.setEnabled( UserSession.isRoleZeroOrOne() || UserSession.isRoleTwo() );
        statusCombo.setEnabled( UserSession.isRoleZeroOrOne() || UserSession.isRoleThree() );
        notesArea.setEnabled(  true );
        tenantCombo.setEnabled( UserSession.isRoleZeroOrOne() || UserSession.isRoleTwo() );
        vendorCombo.setEnabled( UserSession.isRoleZeroOrOne() || UserSession.isRoleTwo() );
        vendorCombo.setVisible( (UserSession.isRoleZeroOrOne() || UserSession.isRoleTwo()));
        vendorLabel.setVisible( (UserSession.isRoleZeroOrOne() || UserSession.isRoleTwo()) );
        buildingSelector.setCombosEnabled( UserSession.isRoleZeroOrOne() || UserSession.isRoleTwo() );
        priorityCombo.setEnabled( UserSession.isRoleZeroOrOne() || UserSession.isRoleTwo() );
    }

    private void configureComponents()
    {
        tenantCombo.setEditable( false );
        statusCombo.setEditable( false );
        paymentMethodField.getCategoryCombo().setEditable( false );
        tenantCombo.setMaximumRowCount( 15 );
        statusCombo.setMaximumRowCount( 15 );
    }

    private void reloadTenants()
    {
        tenantCombo.loadItems();
    }

    private void reloadVendors(int selectedid)
    {
        // With SharedFlags.active set, the vendor list is not reloaded and the selection is left
        // alone.
        if ( SharedFlags.active )
            return;
        vendorCombo.loadItems();
        vendorCombo.selectById( selectedid );
        // This runs after updateFieldVisibility in loadWorkorder, so this user-type check decides
        // the vendor combo's final enabled state on load.
        vendorCombo.setEnabled( UserSession.getCurrentUser().getUserType() != User.ROLE_MAINTENANCE );
    }


    /**
     * Called once per listener pair, so each field ends up with both the refresh listener and the
     * status listener.
     */
    private void addListeners(DocumentListener handler,
                                      ActionListener comboListener)
    {
       dateField.getDocument().addDocumentListener(handler);
        descriptionField.getDocument().addDocumentListener( handler );
        costField.getDocument().addDocumentListener(handler);
        dueDateField.getDocument().addDocumentListener(handler);
        notesArea.getDocument().addDocumentListener(handler);

        tenantCombo.addActionListener( comboListener );
        vendorCombo.addActionListener( comboListener );
        priorityCombo.addActionListener( comboListener );
        paymentMethodField.getCategoryCombo().addActionListener( comboListener );
        statusCombo.addActionListener( comboListener );
        buildingSelector.getBuildingCombo().addActionListener( comboListener );
        buildingSelector.getUnitCombo().addActionListener( comboListener );
    }

    public void saveToWorkorder()
    {
        // The unit listener is taken off the tenant combo for the copy and put back in finally,
        // even when a getter throws.
        tenantCombo.removeActionListener( unitListener );
        try
        {

        workorder.setDate( dateField.getDate() );
        workorder.setDescription( descriptionField.getText() );
        // Status is stored as the combo index, so the order of WorkStatus.getLabels() is the
        // stored value. Priority at the end works the same way, and loadWorkorder reverses both
        // with setSelectedIndex.
        workorder.setWorkOrderStatus( statusCombo.getSelectedIndex() );
        workorder.setCost( costField.getText() );
        workorder.setCategoryId( paymentMethodField.getSelectedId() );
        workorder.setDueDate( dueDateField.getDate() );
        workorder.setVendorId( vendorCombo.getSelectedId() );
        workorder.setTenantId( tenantCombo.getSelectedId() );
        workorder.setNotes( notesArea.getText() );
        Building selectedItem = (Building) buildingSelector.getBuildingCombo().getSelectedItem();
        workorder.setBuildingId( selectedItem.getID() );


        BuildingUnit unit = buildingSelector.getSelectedUnit();
        workorder.setUnitId( unit.getID() );

        workorder.setPriority( priorityCombo.getSelectedIndex() );

        // The number label is refreshed from the Charge's id, which the copy does not change.
        refreshNumberLabel();
        }
        finally
        {
            tenantCombo.addActionListener(unitListener);
        }
    }

    public void save()
    {
        saveToWorkorder();
    }

    private void refreshNumberLabel()
    {
        // An id of -1 means the workorder has no stored number yet.
        if ( workorder.getID() == -1 )
            numberField.setText( "Number not yet available" );
        else
            numberField.setText( Integer.toString( workorder.getID() ));
    }

    public void loadWorkorder()
    {
        UiUtil.clearBusy();

        // mode 1 while the fields are being filled, mode 0 afterwards
        handler.setMode( 1 );
        comboRefreshListener.setMode( 1 );
        documentStatusListener.setMode( 1 );
        comboStatusListener.setMode( 1 );
        unitListener.setMode( 1 );
        tenantListener.setMode( 1 );
        // Role rules are applied before filling; reloadVendors may still change the vendor combo's
        // enabled state afterwards.
        updateFieldVisibility();

        try
        {
            refreshNumberLabel();
            dateField.setDate( workorder.getDate() );
            descriptionField.setText( workorder.getDescription() );
            statusCombo.setSelectedIndex( workorder.getWorkOrderStatus() );
            costField.setText( workorder.getCost() );
            // Categories and tenants are reloaded before selecting by id, so the stored id can be
            // matched in the fresh items.
            paymentMethodField.reloadCategories();
            paymentMethodField.selectById( workorder.getCategoryId() );
            dueDateField.setDate( workorder.getDueDate() );
            reloadVendors( workorder.getVendorId() );
            reloadTenants();
            tenantCombo.selectById( workorder.getTenantId() );

            // Building and unit are set together through the selector; the tenant and unit
            // listeners are muted, so this does not overwrite the tenant chosen above.
            buildingSelector.selectBuildingAndUnit( workorder.getBuildingId(), workorder.getUnitId() );

            notesArea.setText(workorder.getNotes());

            priorityCombo.setSelectedIndex( workorder.getPriority() );
        }
        catch ( Exception e )
        {
            throw e;
        }
        finally
        {

            // The tenant and unit listeners are unmuted in finally, so even a failed load leaves
            // them active.
            unitListener.setMode( 0 );
            tenantListener.setMode( 0 );
            UiUtil.restoreCursorIfIdle();
        }
        // The status listeners get the new Charge before they are unmuted, so later edits are
        // tracked against the record just loaded; the other four listeners are reset only after a
        // successful fill.
        documentStatusListener.setRecords( workorder );
        comboStatusListener.setRecords( workorder );


        handler.setMode( 0 );
        comboRefreshListener.setMode( 0 );
        documentStatusListener.setMode( 0 );
        comboStatusListener.setMode( 0 );
    }

    public void newWorkorder()
    {
        setWorkorder( new Charge() );
    }

    /**
     * Copies the fields into the Charge first, then checks the tenant id against the selected
     * building and unit with BuildingSelectionValidator.
     */
    public boolean validateEntry()
    {
        saveToWorkorder();

        return BuildingSelectionValidator.validateSelection( ((Tenant)tenantCombo.getSelectedItem()).getID(), buildingSelector.getSelectedBuilding(), buildingSelector.getSelectedUnit() );
    }

    /**
     * Gives the two refresh listeners the work area; WorkorderTab calls this right after creating
     * the form.
     */
    public void bindUi(UiContext context)
    {
        handler.setPanel( context );
        comboRefreshListener.setPanel( context );
    }

    /**
     * Role rules are applied before the swap; loadWorkorder then applies them again and fills the
     * fields from the new Charge.
     */
    public void setWorkorder(Charge workorder)
    {
        updateFieldVisibility();
        this.workorder = workorder;

        loadWorkorder();
    }

    public Charge getWorkorder()
    {
        return workorder;
    }
}
