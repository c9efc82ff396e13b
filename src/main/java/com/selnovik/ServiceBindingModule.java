/*
 * Wires the server's interfaces to implementation classes for Guice: configure runs five helper
 * methods and then adds bindings of its own. Each bind is untargeted by scope, so Guice builds a
 * new instance of the class whenever the interface is injected. Several classes serve two
 * interfaces, among them DocumentGateway, PreferenceGateway and AppSettingsGateway. Guice rejects
 * two bindings for the same interface when the injector is created, so a new bind must not repeat
 * an existing key.
 */
package com.selnovik;

import com.google.inject.AbstractModule;

public class ServiceBindingModule extends AbstractModule {

    /**
     * The helpers run in this order, but the order of bind calls does not change what Guice
     * injects.
     */
    @Override
    protected void configure() {
        bindDataAccess();
        bindAccountViews();
        bindWriters();
        bindRepositories();
        bindManagers();
        // The shared schema code's view of the server database.
        bind(DatabaseConnection.class).to(ServerDatabaseConnection.class);
        // What the shared screens of the server window (the users page's landlord and vendor
        // choosers, the user preferences, the letterhead and general settings pages, the stored
        // licence) ask for, answered in this process as on the desktop.
        bind(ChargeRepository.class).to(LocalLandlordService.class);
        bind(VendorRepository.class).to(LocalVendorService.class);
        bind(PreferenceService2.class).to(LocalPreferenceService2.class);
        bind(PreferenceService.class).to(PreferenceFacade.class);
        bind(AuthService.class).to(LicenseFacade.class);
        // DocumentGateway also serves ImageRepository from bindDataAccess. With no scope set, the
        // two interfaces get separate instances of the same class.
        bind(DocumentRepository.class).to(DocumentGateway.class);
        // The server window's login and users page read the server database's users.
        bind(LedgerStore.class).to(UserAccountFacade.class);
    }

    /**
     * Binds the user, role and permission services, plus the two licence views.
     */
    private void bindManagers() {
        bind(PermissionService.class).to(PermissionServiceImpl.class);
        bind(RolePermissionService.class).to(RolePermissionServiceImpl.class);
        bind(UserService.class).to(UserServiceImpl.class);
        // The licence check's view of the stored licence and of the user count.
        bind(LicenseCredentials.class).to(PreferenceGateway.class);
        bind(LicenseCountService.class).to(AppSettingsGateway.class);
    }

    /**
     * Maps each table source to its provider class. TableModelProvider itself is an interface key
     * here, bound to OutstandingTableModelProvider.
     */
    private void bindRepositories() {
        bind(CategoryStatsTableSource.class).to(TableModelProvider2.class);
        bind(ServerAccountTableSource.class).to(AccountTableModelProvider.class);
        bind(JournalTableSource.class).to(JournalTableModelProvider.class);
        bind(ReceiptTableSource.class).to(ReceiptTableModelProvider.class);
        bind(NamedTableSource.class).to(NamedTableModelProvider.class);
        bind(PeriodTableSource.class).to(PeriodTableModelProvider.class);
        bind(LedgerTableSource.class).to(LedgerTableModelProvider.class);
        bind(ReportTableSource.class).to(ReportTableModelProvider.class);
        bind(ArrearsTableSource.class).to(ArrearsTableModelProvider.class);
        bind(SummaryTableSource.class).to(SummaryTableModelProvider.class);
        bind(TableModelProvider.class).to(OutstandingTableModelProvider.class);
        bind(DepositTableSource.class).to(DepositTableModelProvider.class);
        bind(WithdrawalTableSource.class).to(WithdrawalTableModelProvider.class);
        bind(CreditTableSource.class).to(CreditTableModelProvider.class);
        bind(ProfitAndLossSource.class).to(ProfitAndLossProvider.class);
    }

    private void bindAccountViews() {
        bind(ReportRepository.class).to(ReportGateway.class);
        bind(ServerAccountRepository.class).to(AccountEntryGateway.class);
    }

    /**
     * Binds the write-side services: accounting entries, payments, invoices and schedule
     * templates, each to a gateway.
     */
    private void bindWriters() {
        bind(AccountingService.class).to(AccountTransactionGateway.class);
        bind(PaymentService.class).to(LedgerEntryGateway.class);
        bind(InvoiceService.class).to(TaxRecordGateway.class);
        bind(ScheduleTemplateService.class).to(WorkOrderGateway.class);
    }

    /**
     * Holds most bindings: the data-access interfaces for buildings, tenants, documents, receipts,
     * preferences and the accounting services.
     */
    private void bindDataAccess() {
        bind(PropertyService.class).to(PropertyGateway.class);
        bind(BuildingService.class).to(BuildingGateway.class);
        bind(ImageRepository.class).to(DocumentGateway.class);
        // ReceiptRecordService goes to UnitGateway and MeterService to MeterGateway, two classes
        // that forward to different static services.
        bind(ReceiptRecordService.class).to(UnitGateway.class);
        bind(NoteService.class).to(NoteGateway.class);
        bind(ServerPreferenceService.class).to(PreferenceGateway.class);
        bind(SettingsMapService.class).to(SettingsMapGateway.class);
        bind(MeterService.class).to(MeterGateway.class);
        bind(EmptyService.class).to(EmptyGateway.class);
        bind(TenantService.class).to(TenantGateway.class);
        bind(MiscDataService.class).to(MiscDataFacade.class);
        bind(BuildingUnitService.class).to(BuildingUnitFacade.class);
        bind(VendorService.class).to(VendorFacade.class);
        // ServerEntryRepository is bound here rather than in bindRepositories. Moving a binding
        // between helpers changes nothing at runtime.
        bind(ServerEntryRepository.class).to(InvoiceGateway.class);
        bind(ServerDocumentService.class).to(DocumentServiceImpl.class);
        bind(ScheduleService.class).to(ScheduleServiceImpl.class);
        bind(AccountDataService.class).to(AccountDataFacade.class);
        bind(TransactionService.class).to(TransactionFacade.class);
        bind(ServerCategoryService.class).to(CategoryFacade.class);
        bind(PaymentMethodService.class).to(PaymentMethodFacade.class);
        bind(AccountRecordService.class).to(AccountRecordServiceImpl.class);
        bind(AccountEntryService.class).to(AccountEntryServiceImpl.class);
        bind(AccountGroupService.class).to(AccountGroupServiceImpl.class);
        bind(WorkorderAssignmentService.class).to(WorkorderAssignmentServiceImpl.class);
        bind(ChargeService.class).to(ChargeServiceImpl.class);
        bind(PaymentService2.class).to(PaymentServiceImpl.class);
        bind(ReceiptService.class).to(ReceiptServiceImpl.class);
        bind(InvoiceService2.class).to(InvoiceServiceImpl.class);
        // ScheduledWorkorderService goes to ChargeGateway, and WorkorderRepository below goes to
        // AppSettingsGateway. Class names here often do not match the interface, so look up the
        // binding in this module before following a call.
        bind(ScheduledWorkorderService.class).to(ChargeGateway.class);
        bind(SlotRepository.class).to(PaymentGateway.class);
        bind(LineItemService.class).to(LineItemServiceImpl.class);
        bind(WorkorderRepository.class).to(AppSettingsGateway.class);
        bind(BatchRepository.class).to(ReceiptGateway.class);
        bind(LeaseTermService.class).to(LeaseTermGateway.class);
        bind(BinaryDataService.class).to(BinaryDataServiceImpl.class);
        bind(ServerAttachmentService.class).to(AttachmentServiceImpl.class);
        bind(AutomationService.class).to(AutomationServiceImpl.class);
    }
}
