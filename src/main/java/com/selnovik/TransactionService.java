package com.selnovik;

/**
 * Server transaction calls, which ServiceBindingModule binds to TransactionFacade: the calls of
 * TransactionRepository.
 */
public interface TransactionService extends TransactionRepository {
}
