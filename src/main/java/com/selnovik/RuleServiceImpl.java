package com.selnovik;

/**
 * LinkStore that forwards savePreference to LinkService.savePreference with both arguments unchanged.
 */
public class RuleServiceImpl implements LinkStore
{

  @Override
  public Link savePreference(int transactionId, Link chequeId)
  {
    return LinkService.savePreference(transactionId, chequeId);
  }
}
