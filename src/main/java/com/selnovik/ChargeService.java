package com.selnovik;

/**
 * Server charge calls, which ServiceBindingModule binds to ChargeServiceImpl: the scheduled
 * invoice calls of ScheduledInvoiceRepository.
 */
public interface ChargeService extends ScheduledInvoiceRepository {
}
