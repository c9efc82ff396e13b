package com.selnovik;

/**
 * LinkStore that forwards linkTo to RuleStore2 with both arguments unchanged.
 */
public class RuleServiceImpl implements LinkStore
{

  @Override
  public KeyValue linkTo(int transactionId, KeyValue chequeId)
  {
    return RuleStore2.linkTo(transactionId, chequeId);
  }
}
