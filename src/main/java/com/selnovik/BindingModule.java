/*
 * Guice module that wires the desktop's service interfaces to their implementations. configure
 * runs five private helpers, and each helper makes linked bindings with
 * bind(key).to(implementation). None of these bindings sets a scope, so Guice builds a fresh
 * implementation object for every injection point. The facades shown hold no fields, so separate
 * instances reach the same data through the static DAO and service classes they call. Several
 * implementations serve more than one key, such as ReportFacade, BuildingFacade, UnitFacade and
 * ItemFacade, and each of those keys is a separate binding.
 */
package com.selnovik;

import com.google.inject.AbstractModule;

public class BindingModule extends AbstractModule {
    /**
     * Configures a {@link Binder} via the exposed methods.
     */
    @Override
    protected void configure() {
        // Guice collects every binding before it builds the injector, so the order of these five
        // calls does not change which implementation a key gets. A key bound twice to different
        // classes makes injector creation fail instead of letting the later binding win.
        bindDataServices();
        bindQueryServices();
        bindCommandServices();
        bindWorkflows();
        bindFileWorkflows();
    }

    /**
     * Each key maps to the class of the same name with an Impl suffix. to() accepts only a Class
     * whose type extends the key, so an implementation that stops implementing its interface fails
     * at compile time rather than at injection.
     */
    private void bindFileWorkflows() {
        bind(BackupWorkflow.class).to(BackupWorkflowImpl.class);
        bind(RestoreWorkflow.class).to(RestoreWorkflowImpl.class);
        bind(ExportWorkflow.class).to(ExportWorkflowImpl.class);
    }

    /**
     * The fifteen workflow keys follow the same name-plus-Impl pattern. A new workflow interface
     * needs its own line here before it can be injected through this module.
     */
    private void bindWorkflows() {
        bind(LeaseWorkflow.class).to(LeaseWorkflowImpl.class);
        bind(RentWorkflow.class).to(RentWorkflowImpl.class);
        bind(DepositWorkflow.class).to(DepositWorkflowImpl.class);
        bind(ExpenseWorkflow.class).to(ExpenseWorkflowImpl.class);
        bind(IncomeWorkflow.class).to(IncomeWorkflowImpl.class);
        bind(MaintenanceWorkflow.class).to(MaintenanceWorkflowImpl.class);
        bind(InspectionWorkflow.class).to(InspectionWorkflowImpl.class);
        bind(VacancyWorkflow.class).to(VacancyWorkflowImpl.class);
        bind(MortgageWorkflow.class).to(MortgageWorkflowImpl.class);
        bind(InsuranceWorkflow.class).to(InsuranceWorkflowImpl.class);
        bind(UtilityWorkflow.class).to(UtilityWorkflowImpl.class);
        bind(LetterWorkflow.class).to(LetterWorkflowImpl.class);
        bind(NoticeWorkflow.class).to(NoticeWorkflowImpl.class);
        bind(EvictionWorkflow.class).to(EvictionWorkflowImpl.class);
        bind(ApplicationWorkflow.class).to(ApplicationWorkflowImpl.class);
    }

    /**
     * ReportFacade answers ReportQueries here and ReportRows in bindDataServices; with no scope,
     * each key still gets its own instance.
     */
    private void bindQueryServices() {
        bind(ReportQueries.class).to(ReportFacade.class);
    }

    /**
     * These facades pass writes on to the schedulers. PaymentFacade, TenancyFacade and
     * ChargeFacade are bound again in bindDataServices as BankWriter, ItemWriter and BillWriter.
     */
    private void bindCommandServices() {
        bind(ContractCommands.class).to(ContractFacade.class);
        bind(PaymentCommands.class).to(PaymentFacade.class);
        bind(TenancyCommands.class).to(TenancyFacade.class);
        bind(ChargeCommands.class).to(ChargeFacade.class);
    }

    /**
     * Several implementations appear under two keys here: TaskServiceImpl for AssetStore and
     * ItemStore, PayeeServiceImpl for RuleStore and EntryRepository, AccountServiceImpl for
     * ScheduleStore and PaymentTypeService, and ScheduleFacade for ScheduleRepository and
     * RequestService. A change to such a class affects the callers of both keys.
     */
    private void bindDataServices() {
        bind(InvoiceStore.class).to(TemplateServiceImpl.class);
        bind(ThumbnailStore.class).to(ThumbnailStoreImpl.class);
        bind(AssetStore.class).to(TaskServiceImpl.class);
        bind(LinkStore.class).to(RuleServiceImpl.class);
        bind(EmptyMarker.class).to(DefaultFacade.class);
        bind(ContactStore.class).to(PropertyServiceImpl.class);
        bind(NoteStore2.class).to(ReminderServiceImpl.class);
        bind(BitmapSource.class).to(DocumentBytesServiceImpl.class);
        bind(VendorService.class).to(VendorFacade.class);
        bind(BuildingUnitService.class).to(BuildingUnitFacade.class);
        bind(RecordSource.class).to(RecordListFacade.class);
        bind(SettingsStore.class).to(PreferencesFacade.class);
        bind(CredentialStore.class).to(SettingsFacade.class);
        bind(BuildingRecordRepository.class).to(GroupFacade.class);
        bind(BuildingStore.class).to(BuildingFacade.class);
        bind(RecordStore.class).to(AccountSetServiceImpl.class);
        bind(SlotStore.class).to(SlotStoreImpl.class);
        bind(BookingSource.class).to(BookingFacade.class);
        // PayeeAccountStore and TransactionStore stay unbound: no class of the desktop reads them, and
        // AccountFacade and TransactionFacade are the server's static and TransactionService classes.
        bind(ScheduleStore2.class).to(PhotoServiceImpl.class);
        bind(BudgetStore.class).to(ContactServiceImpl.class);
        bind(ScheduleStore.class).to(AccountServiceImpl.class);
        bind(PayeeStore.class).to(AccountCodeServiceImpl.class);
        bind(CheckLedgerStore.class).to(LeaseServiceImpl.class);
        bind(TagStore.class).to(TagServiceImpl.class);
        // UnitFacade serves ReceiptRecordRepository here and ReceiptRepository further down; its
        // second set of methods mostly calls the first, so both keys reach the same
        // ChargeOperations calls.
        bind(ReceiptRecordRepository.class).to(UnitFacade.class);
        bind(DocumentStore.class).to(AccountSubtypeServiceImpl.class);
        bind(AutomationProcessor.class).to(AutomationProcessorImpl.class);
        bind(TenantRecordRepository.class).to(TenantFacade.class);
        bind(ExtraDetailsStore.class).to(ProfileFacade.class);
        bind(ScheduleRepository.class).to(ScheduleFacade.class);
        bind(DocumentLinkStore.class).to(DocumentFacade.class);
        bind(RuleStore.class).to(PayeeServiceImpl.class);
        // ItemFacade likewise answers LedgerStore2 here and InvoiceRepository further down.
        bind(LedgerStore2.class).to(ItemFacade.class);
        // The shared schema and DAO code reach the embedded database through this key.
        bind(DatabaseConnection.class).to(EmbeddedDatabaseConnection.class);
        // The login screen and user management find the desktop's users under this key.
        bind(LedgerStore.class).to(UserAccountFacade.class);
        bind(AuthService.class).to(LicenseFacade.class);
        bind(PreferenceService.class).to(PreferenceFacade.class);
        // The 003 screens look these keys up on the desktop too.
        bind(ReportRows.class).to(ReportFacade.class);
        bind(DocumentRepository.class).to(DocumentGateway.class);
        bind(ChargeRepository.class).to(LocalLandlordService.class);
        bind(ItemRepository.class).to(LocalBuildingAssociationRepository.class);
        bind(VendorRepository.class).to(LocalVendorService.class);
        bind(TypeRepository.class).to(LocalContactService.class);
        bind(LabelSource.class).to(LocalLocationLookup.class);
        bind(AccessPermissions.class).to(LocalAccessPermissions.class);
        // BuildingFacade is bound a second time, so BuildingStore and BuildingRepository
        // injections get separate instances of the same adapter.
        bind(BuildingRepository.class).to(BuildingFacade.class);
        bind(BuildingUnitRepository.class).to(LocalBuildingUnitRepository.class);
        // TenantFacade also answers TenantRecordRepository above.
        bind(TenantRepository.class).to(TenantFacade.class);
        bind(TransactionRepository.class).to(TransactionFacade.class);
        bind(CategoryService.class).to(CategoryFacade.class);
        bind(PaymentTypeService.class).to(AccountServiceImpl.class);
        bind(AccountRemote.class).to(LocalAccountRemote.class);
        bind(AccountDataSource.class).to(LocalAccountDataSource.class);
        bind(AccountWriter.class).to(LocalAccountWriter.class);
        bind(CheckService.class).to(LocalCheckService.class);
        bind(AccountRepository.class).to(LocalAccountRepository.class);
        bind(PreferenceService2.class).to(LocalPreferenceService2.class);
        bind(AccountTableSource.class).to(JournalTableModelProvider.class);
        bind(AccountDataSource2.class).to(AccountEntryGateway.class);
        bind(ProfitLossSource.class).to(ProfitAndLossProvider.class);
        bind(InvoiceRepository.class).to(ItemFacade.class);
        bind(ReceiptRepository.class).to(UnitFacade.class);
        bind(ItemStore.class).to(TaskServiceImpl.class);
        bind(EntryRepository.class).to(PayeeServiceImpl.class);
        bind(BankWriter.class).to(PaymentFacade.class);
        bind(ItemWriter.class).to(TenancyFacade.class);
        bind(ScheduledInvoiceRepository.class).to(ChargeServiceImpl.class);
        bind(ScheduledReceiptService.class).to(LocalScheduledReceiptService.class);
        bind(ManagementCompanyService.class).to(LeaseTermGateway.class);
        bind(AccountDataService.class).to(LocalAccountDataService.class);
        bind(LeaseService.class).to(LocalLeaseService.class);
        bind(RecordService.class).to(LocalRecordService.class);
        bind(RequestService.class).to(ScheduleFacade.class);
        bind(BillWriter.class).to(ChargeFacade.class);
        // RecordListFacade is also the RecordSource above; its BillStore methods read through
        // BookingService rather than RecordListDao.
        bind(BillStore.class).to(RecordListFacade.class);
        bind(ServiceRequestGateway.class).to(InvoiceGateway.class);
        bind(AttachmentService.class).to(AttachmentServiceImpl.class);
        // AutomationProcessorImpl also answers AutomationProcessor above.
        bind(AutomationSource.class).to(AutomationProcessorImpl.class);
        bind(SimpleTableSource.class).to(AccountTableModelProvider.class);
        bind(NamedTableProvider.class).to(LocalNamedTableProvider.class);
        bind(TableModelFactory2.class).to(LocalTableModelFactory2.class);
        bind(TableModelSource.class).to(LocalTableModelSource.class);
        bind(TableProvider.class).to(LocalTableProvider.class);
        bind(RentReportSource.class).to(ReportTableModelProvider.class);
        bind(DateTableSource.class).to(ArrearsTableModelProvider.class);
        bind(DateRangeTableSource.class).to(PeriodTableModelProvider.class);
        bind(GridTableSource.class).to(SummaryTableModelProvider.class);
        bind(ReportTableModelSource.class).to(LocalReportTableModelSource.class);
        bind(TableSource.class).to(TableModelProvider2.class);
        bind(WorkorderRepository.class).to(AppSettingsGateway.class);
    }
}
