package com.selnovik;

import java.util.Vector;

/**
 * The desktop's RecordService (scheduled work orders): the same RecordService3 calls the server
 * runs for the requests of InvoiceRemoteService (service 58) on the client.
 */
public class LocalRecordService implements RecordService {

	@Override
	public Record[] getRecords(int parentId) {
		return RecordService3.getByParent(parentId);
	}

	@Override
	public Vector<Record> getRecordList(int parentId) {
		return RecordService3.listByParent(parentId);
	}

	@Override
	public Record saveRecord(Record record) {
		return RecordService3.save(record);
	}

	@Override
	public void deleteRecord(int id) {
		RecordService3.deleteById(id);
	}

	@Override
	public Record getRecordById(int id) {
		return RecordService3.getById(id);
	}
}
