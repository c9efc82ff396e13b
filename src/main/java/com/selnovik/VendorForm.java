/*
 * Keeps one Vendor and spreads it over an entry form at the top and seven tab panels. setVendor
 * hands the vendor to the form and, through updatePanels, to every tab. save copies edits back,
 * stores the vendor through VendorRepository and refills everything from the returned object,
 * while reloadVendor fetches the stored copy again by id. The form is only assigned in
 * createTopPanel, so setVendor, save, refreshTabs and emailVendor rely on that having run. Unless
 * SharedFlags.active is set, setVisible rebuilds the tab set on each call to match the session
 * role.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;
import com.drarara.core.tablemodels.reports.VendorTableModel;
import com.drarara.ui.UiContext;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Displays all the information for the vendor including tabs for buildings, notes,
 * tenants, accounting and workorders.
 */
public class VendorForm extends com.drarara.ui.components.TabbedContentPanel
{
    private static Logger log = LoggerFactory.getLogger( VendorForm.class );

    /**
     * Starts as a blank Vendor so getVendor and the id check in reloadVendor have an object before
     * the first load.
     */
    private Vendor vendor = new Vendor();
    private VendorEntryForm form;
    private BuildingTabbedContainer buildingsPanel;
    private TenantController tenantsPanel;
    private CommentPanelController notesPanel;
    private ItemController workordersPanel;
    private AccountingTabbedPanel accountingPanel;
    private DocumentController documentsPanel;

    private EntryContainer checksPanel;
    
    public VendorForm( VendorWorkArea parentArea)
    {
        super( parentArea );
        buildingsPanel = new BuildingTabbedContainer( parentArea );
        tenantsPanel = new TenantController( parentArea );
        workordersPanel = new ItemController( parentArea );
        notesPanel = new CommentPanelController( parentArea );
        accountingPanel = new AccountingTabbedPanel( parentArea, "vendor" );
        documentsPanel = new DocumentController( parentArea, 2 );
        checksPanel = new EntryContainer(parentArea);
        
        // All seven tabs are added here in alphabetical order; setVisible removes them and adds
        // back only those the current role may see.
        addTab( "Accounting", accountingPanel );
        addTab( "Buildings", buildingsPanel );
        addTab( "Checks", checksPanel );
        addTab( "Documents", documentsPanel );
        addTab( "Notes", notesPanel );
        addTab( "Tenants", tenantsPanel );
        addTab( "Workorders", workordersPanel );
    }
    
    /**
     * @see com.drarara.ui.components.TabbedContentPanel#getDefaultComponent()
     */
    @Override
    public Component getDefaultComponent()
    {
        return accountingPanel;
    }
    
    /**
     * Copies vendor data one way into each tab; the entry form is not touched here, which is why
     * setVendor sets it separately.
     */
    private void updatePanels()
    {
        buildingsPanel.setBuildings( vendor.getBuildings() );
        tenantsPanel.setTenants( vendor.getTenants() );
        notesPanel.setData( vendor );
        workordersPanel.setItems( vendor.getWorkorders() );
        accountingPanel.setEntries( vendor.getAccountEntries() );
        documentsPanel.setDocuments(vendor.getDocuments(),vendor.getID(),vendor);
        checksPanel.setEntries( vendor.getChecks() );
    }
    
    /**
     * @see com.drarara.ui.components.TabbedContentPanel#createTopPanel(com.drarara.ui.UiContext)
     */
    @Override
    public JPanel createTopPanel(UiContext inpanel)
    {
        // Each call builds a new VendorEntryForm and replaces the form field, dropping the
        // previous one.
        form = new VendorEntryForm();
        form.setParentArea( inpanel );

        return form;
    }

    /**
     * The form is written into the vendor first, so the update carries the edits. Before the
     * update the tenants, notes, workorders and documents tabs copy an entry still open in their
     * form into the vendor and every tab goes back to its list; the tabs are then refilled from the
     * returned vendor, and only then laid out again.
     */
    public void save()
    {
        form.writeToVendor();
        tenantsPanel.commitEdits();
        buildingsPanel.clear();
        notesPanel.commitEdits();
        workordersPanel.commitEdits();
        accountingPanel.clear();
        documentsPanel.commitEdits();
        checksPanel.clear();
        
        // The vendor field is replaced by the object the repository returns, and every later step
        // reads from that object, so what the repository sets on it reaches the form and the tabs.
        vendor = ServiceLocator.getContainer().getInstance( VendorRepository.class ).saveVendorWithDetails(vendor,UserSession.getUserId());
        form.setVendor( vendor );
        form.refreshLocations();
        buildingsPanel.updateBuildings( vendor.getBuildings(), false );
        tenantsPanel.setTenants( vendor.getTenants(), false );
        notesPanel.setDataAndRefresh( vendor, false );
        workordersPanel.setItems( vendor.getWorkorders(), false );
        accountingPanel.setEntriesAndRefresh( vendor.getAccountEntries(), false );
        documentsPanel.setDocuments(vendor.getDocuments(),vendor.getID(),vendor);
        checksPanel.setEntries( vendor.getChecks() );
        
        // Layouts are rebuilt only after all tabs hold the new data.
        tenantsPanel.createLayout();
        buildingsPanel.createLayout();
        notesPanel.createLayout();
        workordersPanel.createLayout();
        accountingPanel.createLayout();
        documentsPanel.createLayout();
        checksPanel.createLayout();
    }
    
    /**
     * Only the form and the buildings, tenants and workorders tabs are refreshed; the other tabs
     * keep their state.
     */
    public void refreshTabs()
    {
        form.enableFields();
        buildingsPanel.refresh();
        tenantsPanel.refreshTenantDetails();
        workordersPanel.refreshTable2();
    }

    public void newVendor()
    {
        vendor = new Vendor();
        setVendor( vendor );
        refreshTabs();
    }
    
    public Vendor getVendor()
    {
        return vendor;
    }

    /**
     * Does nothing while hidden. An id of -1 marks a vendor with no stored record, so it is
     * replaced by a new blank vendor instead of being fetched.
     */
    public void reloadVendor()
    {
        if ( !isVisible() )
            return;
        
        if ( getVendor().getID() == -1 )
        {
            newVendor();
            return;
        }

        Vendor result = ServiceLocator.getContainer().getInstance( VendorRepository.class ).getVendorWithDetails( getVendor().getID(), UserSession.getUserId() );
        setVendor( result );
    }
    
    public void previewVendorReport()
    {
        // The report gets an empty table model; its vendor data comes only from the parameters
        // built below.
        ReportPrinter.printReport(this, ReportHelper.findReportFile("Vendor.xml"), new VendorTableModel(new String[][]{}), buildReportParams());
    }

    private Hashtable<String, String> buildReportParams()
    {
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("report.vendor.name", vendor.getName());
        params.put("report.vendor.contact", vendor.getContactName());
        params.put("report.vendor.phone", vendor.getPhone());
        params.put("report.vendor.address", vendor.getAddress());
        // City and state are joined into one value, e.g. city Springfield and state IL give
        // "Springfield, IL".
        params.put("report.vendor.cityAndState", vendor.getCity() + ", " + vendor.getState());
        params.put("report.vendor.zip", vendor.getZip());
        params.put("report.vendor.country", vendor.getCountry());
        params.put("report.vendor.email", vendor.getEmail());
        
        return params;
    }

    public void setVendor(Vendor vendor2)
    {
        vendor = vendor2;
        form.setVendor( vendor2 );
        
        updatePanels();
    }

    public void emailVendor(UiContext inpanel)
    {
        // A null or blank address shows a warning and no email window opens.
        if (TextUtils.isNullOrBlank( form.getEmail() ) )
        {
            MessageDialogs.showWarning( "The vendor has no email address.", "No Email" );
            return;
        }
        
        EmailSender.openEmailWindow( form.getEmail(), inpanel );
    }
    
    /**
     * 
     * @see java.awt.Component#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean b)
    {
        // While SharedFlags.active is set, the call goes straight to the superclass and the tabs
        // are left as they are.
        if ( SharedFlags.active )
        {
            super.setVisible(  b );
            return;
        }
        
        // Tabs are removed and re-added between detachChangeListener and attachChangeListener, so
        // the listener is not attached while the tab set changes.
        detachChangeListener();
        
        removeAllTabs();

        // Accounting, Checks and Documents appear only for role zero or one; Buildings, Notes,
        // Tenants and Workorders appear for every role, in the same order as in the constructor.
        if (UserSession.isRoleZeroOrOne())
        {
            addTab( "Accounting", accountingPanel );
        }
        
        addTab( "Buildings", buildingsPanel );
        
        if (UserSession.isRoleZeroOrOne())
        {
            addTab( "Checks", checksPanel );
        }

        if (UserSession.isRoleZeroOrOne())
        {
            addTab( "Documents", documentsPanel );
        }
        
        addTab( "Notes", notesPanel );
        addTab( "Tenants", tenantsPanel );
        addTab( "Workorders", workordersPanel );
        
        super.setVisible( b );
        
        attachChangeListener();
    }
}
