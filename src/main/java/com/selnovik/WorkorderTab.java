/*
 * Entry-card panel holding the current Charge and its WorkorderForm. Saving pushes the form into
 * the Charge, stores it through ServiceRequestGateway and loads the returned Charge back into the
 * form, while reloadFromServer fetches the stored copy by id. Printing builds the workorder report
 * and either hands it to EmailSender addressed to the vendor or previews it.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.jfree.report.JFreeReport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkorderTab extends JPanel
{
    public WorkorderTab(WorkorderArea listener)
    {
        area = listener;
        
        this.setLayout( new BorderLayout( 0, 0 ) );
        // createForm assigns form, so bindUi on the next line has an object.
        this.add( createForm( listener ) );
        form.bindUi( listener );
    }
    
    public void refresh()
    {
        form.enableFields();
    }
    
    public JPanel createForm( UiContext inpanel )
    {
        form = new WorkorderForm( inpanel );
        return form;
    }
    
    public void printWorkorder(UiContext listener)
    {
        UiUtil.clearBusy();
        // The vendor is looked up by the workorder's vendor id. No vendor gives a warning and an
        // empty "To" address, and a vendor with a blank email gives a different warning. In every
        // case the email window still opens with the report.
        Vendor vendor = ServiceLocator.getContainer().getInstance( VendorRepository.class ).getVendorById(
            workorder.getVendorId() );
        
        if ( vendor == null )
            MessageDialogs.showWarning( "Warning: Please note that no vendor is selected for this workorder.\n"
                + "The \"To\" email address will be blank by default." ,
                              "Warning: Invalid Email Address"  );
        else if ( TextUtils.isBlank( vendor.getEmail(), true ) )
            MessageDialogs.showWarning( "Warning: Please note the vendor has no email.", "Warning: Invalid Email Address" );
            
        String toAddress = vendor == null ? "" : vendor.getEmail();
        UiUtil.restoreCursorIfIdle();
        EmailSender.emailReport( buildReport(),
                               "Workorder " + workorder.getID(), toAddress, 
                               listener
                                   );
    }

    private JFreeReport buildReport()
    {
        // One-workorder model; the comments setting goes both to the model, which blanks the
        // comments column when it is off, and to buildReport.
        return ReportHelper.buildReport( ReportHelper.findReportFile( "Workorders.xml" ), WorkorderTableModel2
            .forWorkorder( workorder,
            
                isCommentsPrinted() ), null, isCommentsPrinted(), true, null );
    }
    
    public void previewReport()
    {
        ReportPrinter.printPreview( this, buildReport());
    }

    private boolean isCommentsPrinted()
    {
        return UserSession.isSettingEnabled( "Printing.workorder.comments" );
    }
    
    public void saveWorkorder()
    {
        form.saveToWorkorder();
        ServiceRequestGateway repo =
            ServiceLocator.getContainer().getInstance(
                ServiceRequestGateway.class );
        // The returned Charge replaces the held one. setWorkorder refills the form from it, and
        // the second copy writes the refreshed fields back into it and shows its id in the number
        // label.
        workorder = repo.save( workorder );
        
        form.setWorkorder( workorder );
        form.saveToWorkorder();
    }
    
    /**
     * Role three users get their own vendor preset. refresh runs enableFields after the load, so
     * its enabled states are the last ones applied.
     */
    public void newWorkorder()
    {
        workorder = new Charge();
        
        if ( UserSession.isRoleThree() )
            workorder.setVendorId( UserSession.getCurrentUser().getVendorId() );
        
        setWorkorder( workorder );
        refresh();
    }

    public boolean validateForm()
    {
        return form.validateEntry();
    }
    
    public void reloadFromServer()
    {
        // Does nothing while hidden. An id of -1 means nothing is stored yet, so a fresh workorder
        // is started instead of fetching.
        if ( !isVisible() )
            return;
            
        area.setEmailVisible( true );
        
        if ( getWorkorder().getID() == -1 )
        {
            newWorkorder();
            return;
        }
        
        ServiceRequestGateway repo = ServiceLocator.getContainer().getInstance(
            ServiceRequestGateway.class );
            
        Charge result = repo.findById( getWorkorder().getID() );
        setWorkorder( result );
    }

    public Charge getWorkorder()
    {
        return workorder;
    }
    
    public void setWorkorder(Charge workorder2)
    {
        // The tab and the form hold the same Charge object after this call.
        workorder = workorder2;
        form.setWorkorder( workorder );
    }
    
    private Charge workorder = new Charge();
    private WorkorderForm form;
    private WorkorderArea area;
    
    private static Logger log = LoggerFactory
        .getLogger( WorkorderTab.class );
    
}
