/*
 * Tells one Guice injector which implementation class answers each repository, service and source
 * interface, so code that asks that injector for an interface gets the class bound here.
 * ServerConnection.initInjector builds the injector from this module and registers it under
 * "DAO_MODULE". configure only calls six private helpers, each of which registers linked bindings
 * and keeps no state. Some classes back two interfaces, such as UserRemoteService for LedgerStore
 * and WorkorderRepository.
 */
package com.selnovik;

import com.google.inject.AbstractModule;

/**
 * Guice bindings from repository and source interfaces to their implementations, all in one
 * injector.
 */
public class DaoModule extends AbstractModule {

    /**
     * Guice runs this once while Guice.createInjector builds the injector, and it reports every
     * bad binding together in one CreationException rather than stopping at the first.
     */
    @Override
    protected void configure() {
        // Guice ignores the order of these calls. Each interface may be bound only once in an
        // injector, or creating the injector fails.
        bindRemoteDaos();
        bindAccountDaos();
        bindDocumentDaos();
        bindReportDaos();
        bindBillingDaos();
        bindCoreDaos();

    }

    private void bindCoreDaos() {
        bind(AccessPermissions.class)
                .to(ReportFlagClient.class);

        bind(LabelSource.class)
                .to(ReportLookupClient.class);

        bind(CountingTask.class)
                .to(ReportStatusClient.class);

    }


    /**
     * A bind call can move from one helper to another without effect, because every helper feeds
     * the same injector.
     */
    private void bindBillingDaos() {
        bind(TableSource.class)
                .to(RemoteReportTableGateway.class);

        bind(SimpleTableSource.class)
                .to(RemoteTableGateway.class);

        bind(AccountTableSource.class)
                .to(RemoteAccountTableGateway.class);

        bind(TableProvider.class)
                .to(RemoteSummaryTableGateway.class);

        bind(NamedTableProvider.class)
                .to(RemoteNamedTableGateway.class);

        bind(DateTableSource.class)
                .to(RemoteLedgerTableGateway.class);

        bind(SingleTableProvider.class)
                .to(BasicTableReportClient.class);

        bind(RentReportSource.class)
                .to(LeaseReportClient.class);

        bind(DateRangeTableSource.class)
                .to(TenantReportClient.class);

        bind(GridTableSource.class)
                .to(TenantStatusReportClient.class);

        bind(TableSupplier.class)
                .to(SimpleTableReportClient.class);

        bind(TableModelFactory2.class)
                .to(BuildingTableReportClient.class);

        bind(TableModelSource.class)
                .to(GenericTableReportClient.class);

        bind(ReportTableModelSource.class)
        .to(TransactionReportClient.class);

        bind(ProfitLossSource.class)
        .to(ProfitAndLossReportClient.class);

    }

    /**
     * Binds two interfaces.
     */
    private void bindDocumentDaos() {
        bind(ReportRows.class)
                .to(RemoteContactGateway.class);

        bind(AccountDataSource2.class)
                .to(RemoteAccountCategoryGateway.class);
    }

    /**
     * Binds four interfaces.
     */
    private void bindReportDaos() {
        bind(AccountWriter.class)
                .to(RemoteAccountDataGateway.class);

        bind(BankWriter.class)
                .to(RemoteLeaseGateway.class);

        bind(ItemWriter.class)
                .to(RemoteInvoiceGateway.class);

        bind(BillWriter.class)
                .to(RemoteItemRecordGateway.class);

    }

    /**
     * SessionService is the only binding here.
     */
    private void bindAccountDaos() {
        bind(SessionService.class)
                .to(RemoteSessionService.class);

    }

    /**
     * Some of these classes, such as CheckArrayRemoteService and ReceiptRemoteService, are also
     * created directly with new, and those instances skip these bindings.
     */
    private void bindRemoteDaos() {
        // Guice checks each target class for a usable constructor when the injector is created, so
        // a class that cannot be built stops startup rather than the first lookup.
        bind(AttachmentRepository.class).to(RemoteDataRecordService.class);
        bind(BuildingRepository.class).to(RemoteBuildingService.class);
        bind(DocumentRepository.class).to(RemoteImageService.class);
        bind(InvoiceRepository.class).to(RemoteInvoiceService.class);
        bind(ChargeRepository.class).to(RemoteLandlordService.class);
        bind(AuthService.class).to(RemoteAuthService.class);
        bind(PreferenceService.class).to(RemotePreferenceService.class);
        bind(ReceiptRepository.class).to(RemotePaymentService.class);
        bind(ReportService.class).to(RemoteReportService.class);
        bind(TenantRepository.class).to(TenantRemote.class);
        bind(RequestService.class).to(RequestRemote.class);
        bind(BuildingUnitRepository.class).to(BuildingUnitRemote.class);
        bind(VendorRepository.class).to(VendorRemote.class);
        bind(ServiceRequestGateway.class).to(RemoteServiceRequestGateway.class);
        bind(AccountDataService.class).to(AccountDataRemote.class);
        bind(TransactionRepository.class).to(AccountEntryRemoteService.class);
        bind(CategoryService.class).to(CategoryRemoteService.class);
        bind(AccountRemote.class).to(AccountRemoteService.class);
        bind(PaymentTypeService.class).to(RecordRemoteService.class);
        // AccountDataProvider looks up AccountRepository on the injector, so it gets
        // SecondaryAccountDataRepository from the next line.
        bind(AccountDataSource.class).to(AccountDataRepository.class);
        bind(AccountRepository.class).to(SecondaryAccountDataRepository.class);
        // CheckRemoteService sends each call as a blocking group-55 request through
        // ServerConnection.sendRequest.
        bind(CheckService.class).to(CheckRemoteService.class);
        bind(ItemRepository.class).to(BuildingAssociationRepository.class);
        bind(TypeRepository.class).to(PayeeRemoteService.class);
        bind(ScheduledInvoiceRepository.class).to(AccountEntryRemoteService2.class);
        // BankArrayProvider builds CheckArrayRemoteService directly rather than through this
        // binding.
        bind(EntryRepository.class).to(CheckArrayRemoteService.class);
        bind(ScheduledReceiptService.class).to(DepositRemoteService.class);
        bind(ItemStore.class).to(ReceiptRemoteService.class);
        bind(RecordService.class).to(InvoiceRemoteService.class);
        // ChargeArrayProvider also creates RemoteItemGateway with new, so that instance comes from
        // its own constructor and not from this binding.
        bind(BillStore.class).to(RemoteItemGateway.class);
        bind(LeaseService.class).to(LedgerRemoteService.class);
        // Most methods of UserRemoteService always throw InvalidStateException. Only its
        // server-backed ones are usable through LedgerStore.
        bind(LedgerStore.class).to(UserRemoteService.class);
        // One class behind two interfaces is allowed. UserRemoteService has no scope annotation
        // and gets no scope here, so each injection builds a separate instance.
        bind(WorkorderRepository.class).to(UserRemoteService.class);
        bind(PreferenceService2.class).to(PreferenceRemoteService.class);
        bind(ManagementCompanyService.class).to(RemoteSettingsService.class);
        bind(AttachmentService.class).to(AttachmentRemoteService.class);
        bind(DocumentService.class).to(DocumentRemoteService.class);
        // DocumentRemoteService has no fields, so its DocumentService and BitmapSource instances
        // behave alike, and loadPdf and loadDocx send the same group-53 requests.
        bind(BitmapSource.class).to(DocumentRemoteService.class);
        bind(AutomationSource.class).to(AutomationRepository.class);

    }
}
