/*
 * Serves RecordStore over LimitedTransaction records by forwarding each call to the static
 * AccountSetStore method of the same name; getActiveRecords alone reads nothing and throws.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.LimitedTransaction;

import java.util.Vector;

public class AccountSetServiceImpl implements RecordStore
{

  @Override
  public LimitedTransaction[] getRecordArray()
  {
    return AccountSetStore.getRecordArray();
  }

  @Override
  public Vector<LimitedTransaction> getRecords()
  {
    return AccountSetStore.getRecords();
  }

  /**
   * Only the import declares CodedException, and it passes up whatever
   * AccountSetStore.importRecords throws.
   */
  @Override
  public void importRecords(Vector<LimitedTransaction> records)
      throws CodedException
  {
    AccountSetStore.importRecords(records);
  }

  @Override
  public void deleteRecord(int entityId)
  {
    AccountSetStore.deleteRecord(entityId);
  }

  @Override
  public LimitedTransaction getRecord(int entityId)
  {
    return AccountSetStore.getRecord(entityId);
  }

  /**
   * @throws AppRuntimeException - always; this method is not meant to be called.
   */
  @Override
  public LimitedTransaction[] getActiveRecords()
  {
    throw new AppRuntimeException("0911121135pm - This method should never be called.");
  }
}
