/*
 * Tabbed editor for a single landlord. A card panel on top shows either the individual or the
 * company form depending on getType, and nine tabs show the landlord's related data. setLandlord
 * pushes the landlord into the matching form and every tab. saveLandlord runs the reverse path: it
 * commits form and tab edits, checks building ownership, stores the landlord through
 * ChargeRepository.insertAt and feeds the returned object back into both forms and all tabs. The
 * forms exist only after createTopPanel runs, so it must come before any method that uses them.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.LandlordTableModel;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.TabbedContentPanel;

public class LandlordPanel extends TabbedContentPanel {
    
    /**
     * Shared by every method; setLandlord, createNew, reloadLandlord and saveLandlord replace it.
     */
    private Landlord landlord = new Landlord();

    private CardLayout cardLayout;

    private JPanel cardPanel;

    private IndividualLandlordForm individualPanel;

    private CompanyLandlordForm companyPanel;

    private static final String INDIVIDUAL_CARD = "individual";

    private static final String COMPANY_CARD = "company";

    private BuildingAssociationWorkarea buildingsPanel;

    private TenantController tenantsPanel;

    private CommentPanelController notesPanel;

    private ItemController workordersPanel;

    private AccountingTabbedPanel accountingPanel;

    private InvoiceTabbedComponent invoicesPanel;

    private MortgageComponentFactory receiptsPanel;

    private DocumentController documentsPanel;

    private EntryContainer checksPanel;

    public LandlordPanel(LandlordWorkarea navigator) {
        super(navigator);

        buildingsPanel = new BuildingAssociationWorkarea(navigator);
        tenantsPanel = new TenantController(navigator);
        workordersPanel = new ItemController(navigator);
        notesPanel = new CommentPanelController(navigator);
        accountingPanel = new AccountingTabbedPanel(navigator, "landlord");
        invoicesPanel = new InvoiceTabbedComponent(navigator);
        receiptsPanel = new MortgageComponentFactory(navigator);
        documentsPanel = new DocumentController(navigator, 3);
        checksPanel = new EntryContainer(navigator);

        addTab("Accounting", accountingPanel);
        addTab("Buildings", buildingsPanel);
        addTab("Checks", checksPanel);
        addTab("Documents", documentsPanel);
        addTab("Invoices", invoicesPanel);
        addTab("Notes", notesPanel);
        addTab("Receipts", receiptsPanel);
        addTab("Tenants", tenantsPanel);
        addTab("Workorders", workordersPanel);
    }

    @Override
    public Component getDefaultComponent() {
        return accountingPanel;
    }

    private void loadTabData() {
        
        // Each tab receives its part of the current landlord; the buildings and documents tabs
        // also receive the landlord's ID.
        buildingsPanel.setBuildings(landlord.getBuildingLinks(), landlord.getID());
        tenantsPanel.setTenants(landlord.getTenants());
        notesPanel.setData(landlord);
        workordersPanel.setItems(landlord.getWorkorders());
        accountingPanel.setEntries(landlord.getAccountingEntries());
        invoicesPanel.setInvoices(landlord.getInvoices());
        receiptsPanel.setReceipts(landlord.getReceipts());
        documentsPanel.setDocuments(landlord.getDocuments(), landlord.getID(), landlord);
        checksPanel.setEntries(landlord.getChecks());
        
    }

    public boolean saveLandlord() {
        
        // Type 1 selects the company form and any other type the individual form, the same rule
        // that showCard and setLandlord use.
        if (landlord.getType() == 1) {
            companyPanel.saveToLandlord();
        } else {
            individualPanel.saveToLandlord();
        }
        
        // All tabs commit before validation so that validateOwnership sees the building links as
        // edited.
        tenantsPanel.commitEdits();
        landlord.setBuildingLinks(buildingsPanel.getBuildings());
        notesPanel.commitEdits();
        workordersPanel.commitEdits();
        accountingPanel.commitEdits();
        invoicesPanel.commitEdits();
        receiptsPanel.commitEdits();
        documentsPanel.commitEdits();
        checksPanel.commitEdits();

        // A failed check returns before insertAt, so nothing is stored and the edits stay in the
        // landlord and the forms.
        if (!validateOwnership()) {
            return false;
        }
        
        // The object insertAt returns replaces the landlord, and everything below works on that
        // returned object.
        landlord = ServiceLocator.getInjector().getInstance(ChargeRepository.class).insertAt(landlord,
                                                                                                        UserSession.getUserId());

        // Both forms are given the saved landlord, not only the visible one, and each reloads its
        // fields from it.
        companyPanel.setLandlord(landlord);
        individualPanel.setLandlord(landlord);

        if (landlord.getType() == 1) {
            // loadLocation reselects city, country and state against freshly reloaded option
            // lists.
            companyPanel.loadLocation();
        } else {
            individualPanel.loadLocation();
        }
                
        // Links with data status 1 are dropped after saving and before the buildings tab is
        // refilled.
        removeDeleted(landlord.getBuildingLinks());
 
        // Each tab is refilled from the saved landlord with the false flag, and all views are
        // refreshed afterwards.
        buildingsPanel.setBuildingsAndRefresh(landlord.getBuildingLinks(), landlord.getID(), false);
        tenantsPanel.setTenants(landlord.getTenants(), false);
        notesPanel.setDataAndRefresh(landlord, false);
        workordersPanel.setItems(landlord.getWorkorders(), false);
        accountingPanel.setEntriesAndRefresh(landlord.getAccountingEntries(),false);
        invoicesPanel.updateInvoices(landlord.getInvoices(), false);
        receiptsPanel.setReceipts(landlord.getReceipts(), false);
        documentsPanel.setDocuments(landlord.getDocuments(), landlord.getID(), landlord);
        checksPanel.setEntries(landlord.getChecks());
        
        accountingPanel.refreshView();
        tenantsPanel.refreshView();
        buildingsPanel.refreshView();
        notesPanel.refreshView();
        workordersPanel.refreshView();
        invoicesPanel.refreshView();
        receiptsPanel.refreshView();
        documentsPanel.refreshView();
        checksPanel.refreshView(); 
        
        return true;

    }
    
    private void removeDeleted(Vector buildings) {
        // Stepping i back after a removal makes the loop look at the element that moved into slot
        // i. For example, with [A(status 1), B(status 0)], A is removed at i 0 and B is then
        // checked at i 0.
        for(int i=0;i<buildings.size();i++) {
            LandlordBuildingLink link = (LandlordBuildingLink) buildings.elementAt(i);
            if(link.getDataStatus()==1) {
                buildings.remove(link);
                i--;
            }
        }
    }

    /**
     * For each link, sums the percentages of the other links returned for its building and adds
     * this link's share unless its data status is 1. A total above 100 shows a message and fails;
     * for example, others at 60 plus this link at 50 give 110 and stop the save, while exactly 100
     * passes.
     */
    private boolean validateOwnership() {
        Vector buildings = landlord.getBuildingLinks();
        for (int i = 0; i < buildings.size(); i++) {

            LandlordBuildingLink link = (LandlordBuildingLink) buildings.elementAt(i);
            Vector others = ServiceLocator.getInjector().getInstance(ItemRepository.class).getOthersForBuilding(link.getBuildingId(), link.getLandlordId());

            double percent = OwnershipTotals.sum((LandlordBuildingLink[]) others.toArray(new LandlordBuildingLink[others.size()]));
            if (link.getDataStatus() != 1) {
                percent = percent + link.getPercentOwned();
            }

            if (percent > 100) {
                MessageDialogs.showValidationMessage("The building: "
                        + ServiceLocator.getInjector().getInstance(BuildingRepository.class).getBuildingById(link.getBuildingId()).getName() + "\n"
                        + "has a total percentage owned greated than 100%.\n"
                        + "This must reduced to 100% or lower before saving.");
                return false;
            }

        }
        return true;
    }

    private void showCard() {
        // Type 1 shows the company card and any other type the individual card.
        if (landlord.getType() == 1) {
            cardLayout.show(cardPanel, COMPANY_CARD);
        } else {
            cardLayout.show(cardPanel, INDIVIDUAL_CARD);
        }
    }

    public void createNew(boolean company) {
        landlord = new Landlord(company);
        setLandlord(landlord);
        showCard();
    }
    
    public Landlord getLandlord() {
        return landlord;
    }

    public void reloadLandlord() {

        if (!isVisible()) {
            return;
        }

        // A missing landlord or an ID of -1 resets the editor to a new Landlord instead of
        // querying the repository.
        if (getLandlord() == null || getLandlord().getID() == -1) {
            landlord = new Landlord();
            setLandlord(landlord);
            return;
        }

        // Reloads the stored copy by ID for the current user.
        landlord = ServiceLocator.getInjector().getInstance(ChargeRepository.class).getItemAt(getLandlord().getID(),
                                                                                                         UserSession.getUserId());
        setLandlord(landlord);
        
        // Copies the values the form has just loaded back into the landlord object.
        if (landlord.getType() == 1) {
            companyPanel.saveToLandlord();
        } else {
            individualPanel.saveToLandlord();
        }
        
        // Only these six tabs are refreshed here; setLandlord has already reloaded every tab's
        // data.
        buildingsPanel.refreshView();
        accountingPanel.refreshView();
        invoicesPanel.refreshView();
        receiptsPanel.refreshView();
        documentsPanel.refreshView();
        checksPanel.refreshView();
        
        showCard();

    }

    public void printReport() {
        // The report gets an empty table model, so its content comes from the parameters built
        // below.
        ReportPrinter.printReport(this, ReportHelper.findReportFile("Landlord.xml"), new LandlordTableModel(new String[][] {}),
                                  buildReportParams());
    }

    private Hashtable<String,String> buildReportParams() {
        Hashtable<String,String> params = new Hashtable<String,String>();

        // Null values are left out because Hashtable.put throws on a null value.
        putIfSet(params, "report.landlord.displayName", landlord.getDisplayName());
        putIfSet(params, "report.landlord.phone", landlord.getPhone());
        putIfSet(params, "report.landlord.address", landlord.getAddress());
        // This parameter is always put, since string concatenation never yields null.
        params.put("report.landlord.cityAndState", landlord.getCity() + ", " + landlord.getState());
        putIfSet(params, "report.landlord.zip", landlord.getPostalCode());
        putIfSet(params, "report.landlord.country", landlord.getCountry());
        putIfSet(params, "report.landlord.email", landlord.getEmail());

        return params;
    }

    private static void putIfSet(Hashtable<String,String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
    
    @Override
    public JPanel createTopPanel(UiContext parentUi) {
        
        // Both forms are created and given the UI context here, then stacked as cards with the
        // individual form shown first.
        individualPanel = new IndividualLandlordForm();
        companyPanel = new CompanyLandlordForm();
        
        companyPanel.setUi(parentUi);
        individualPanel.setUi(parentUi);

        cardLayout = new CardLayout();
        cardPanel = new JPanel();
        cardPanel.setLayout(cardLayout);

        cardPanel.add(individualPanel, INDIVIDUAL_CARD);
        cardPanel.add(companyPanel, COMPANY_CARD);
        cardLayout.show(cardPanel, INDIVIDUAL_CARD);

        return cardPanel;
    }
    
    public void setLandlord(Landlord landlord) {
        this.landlord = landlord;

        // Only the form matching the type receives the landlord; the other form keeps whatever it
        // last showed.
        if (landlord.getType() == 1) {
            companyPanel.setLandlord(landlord);
        } else {
            individualPanel.setLandlord(landlord);
        }
        
        loadTabData();
        showCard();
    }

    public void emailLandlord(UiContext parentUi) {
        
        // Reads the address from the visible form's field, so an unsaved e-mail edit is used.
        String address = null;
        if (landlord.getType() == 1) {
            address = companyPanel.getEmail();
        } else {
            address = individualPanel.getEmail();
        }
        
        if (TextUtils.isNullOrBlank(address)) {
            MessageDialogs.showValidationWarning("The landlord has no email address.", "No Email");
            return;
        }
        
        EmailSender.openEmailWindow(address, parentUi);
        
    }
    
}
