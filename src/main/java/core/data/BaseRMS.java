package core.data;

import javax.microedition.rms.RecordStore;

/**
 * Base of the record stores. open() opens the store named at construction, creating it, and an
 * empty store gets its default records from createDefaultData, so the subclass can rely on its
 * fixed record IDs.
 */
public abstract class BaseRMS {

    private String rmsName;
    private RecordStore recordStore;

    public BaseRMS(String rmsName) {
        this.rmsName = rmsName;
    }

    public void open() throws Exception {
        recordStore = RecordStore.openRecordStore(rmsName, true);
        if (recordStore.getNumRecords() == 0) {
            createDefaultData();
        }
    }

    public void close() throws Exception {
        if (recordStore != null) {
            recordStore.closeRecordStore();
        }
    }

    public RecordStore getRecordStore() {
        return recordStore;
    }

    public String getRMSName() {
        return rmsName;
    }

    protected abstract void loadData() throws Exception;

    protected abstract void createDefaultData() throws Exception;

    protected abstract void updateData() throws Exception;
}
