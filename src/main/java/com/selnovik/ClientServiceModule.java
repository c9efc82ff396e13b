/*
 * Guice bindings that make each injected account, charge item, receipt or report section source
 * resolve to one concrete implementation class.
 */
package com.selnovik;

import com.google.inject.AbstractModule;

public class ClientServiceModule extends AbstractModule {
    @Override
    protected void configure() {
        // Changing which class serves a source only takes changing its binding here.
        bind(AccountDataSource3.class).to(AccountDataProvider.class);

        bind(ChargeItemSource.class).to(BankArrayProvider.class);

        bind(ReceiptSource.class).to(BillArrayProvider.class);

        bind(ReportSectionSource.class).to(ChargeArrayProvider.class);
    }
}
