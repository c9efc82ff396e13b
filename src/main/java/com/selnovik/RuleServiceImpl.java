package com.selnovik;

/**
 * LinkStore that forwards linkTo to LinkService.replaceLink with both arguments unchanged.
 */
public class RuleServiceImpl implements LinkStore
{

  @Override
  public Link linkTo(int transactionId, Link chequeId)
  {
    return LinkService.replaceLink(transactionId, chequeId);
  }
}
