package com.selnovik;

/**
 * What the server binds to ProfitAndLossProvider (ServiceBindingModule).
 */
public interface ProfitAndLossSource extends ProfitLossSource {
}
