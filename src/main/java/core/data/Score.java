/*
 * Keeps a three-row high-score table, a six-int game status array and one activation int, and
 * stores them in a record store through the open, close and getRecordStore methods of BaseRMS.
 * Public methods open the store, read or write records through the protected helpers, then close
 * it when a store is present. Records 1 to 3 hold the score rows, record 4 holds the status array
 * and record 5 holds checkActived. createDefaultData adds them in that order, and a fresh record
 * store numbers records from 1, which fixes those IDs. The arrays stay in memory between calls, so
 * each write saves whatever they hold at that moment.
 */
package core.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStoreException;

public class Score extends BaseRMS {

    /**
     * The three arrays run in parallel: index i of names, stage and scores is one table entry,
     * with index 0 the best. Each must keep length 3 to match record IDs 1 to 3.
     */
    private String[] names = new String[3];
    public int[] stage = new int[3];
    public long[] scores = new long[3];
    /**
     * Six ints saved as record 4. saveDataGame, saveGameData and loadStageData touch only this
     * record.
     */
    private int[] status;// tinh trang swx ly trong gam
    /**
     * Saved on its own as record 5. It is written by createDefaultData and saveActive, and read
     * back only by loadData.
     */
    private int checkActived = 1234;
	public int getCheckActived() {
		return checkActived;
	}
	
	 /**
	  * Returns the live array, so changes a caller makes are saved by the next updateData or
	  * saveGameData.
	  */
	 public int[] getStatus() {
			return status;
		}

	/**
	 * Defaults are filled before any load, so createDefaultData has values to write into a new
	 * store.
	 */
	public Score(String rmsName) {
        super(rmsName);
        initValues();
    }

    //khoi tao tat ca cac gia tri ban dau
    private void initValues() {
        names[0] = "MARIO";
        stage[0] = 3;
        scores[0] = 300;

        names[1] = "MARIO";
        stage[1] = 2;
        scores[1] = 200;

        names[2] = "MARIO";
        stage[2] = 1;
        scores[2] = 100;
        
        
        status = new int[6];
        status[0] = 1;
        status[1] = 3;
        status[2] = 0;//tinh trang bad boss
        status[3] = 0;// tinh trang trong game 0 = play 1= game over
        
        status[4] = 1;// stage hien tai
        status[5] = 0;
        
        checkActived = 1234;
        
    }

    /**
     * Reads all five records into memory. Any failure, including a missing record, is rethrown
     * with its message appended.
     */
    public void loadScores() throws Exception {
        try {
            open();
            loadData();
            if(getRecordStore() != null) {
                close();
            }
        } catch(Exception e) {
            throw new Exception("Error loading Scores" + e);
        }
    }

    public String[] getNames() {
        return names;
    }

    public long[] getScores() {
        return scores;
    }

    public int[] getStage() {
        return stage;
    }

    /**
     * Restores defaults in memory and overwrites records 1 to 4. Record 5 is not rewritten here,
     * so the stored checkActived keeps its value while the field returns to its default.
     */
    public void reset() throws Exception {//khoi tao lai tat ca record RMS
        open();
        initValues();
        updateData();

        if(getRecordStore() != null) {
            close();
        }
    }

    /**
     * Inserts the entry above the first row it beats. Example with defaults 3/300, 2/200, 1/100:
     * (2, 250) fails at row 0, beats row 1 because 250 > 200, shifts 2/200 to row 2 and drops
     * 1/100, giving 3/300, 2/250, 2/200.
     */
    public void updateScores(int sta, long score, String name) throws Exception {
        try {
            for(int i = 0; i < names.length; i++) {
                // The entry must be strictly better: the same stage with an equal score does not
                // displace a row.
                if(sta > stage[i] || (sta == stage[i] && score > scores[i])) {
                    open();
                    // Moves rows below i down by one, from the bottom up so nothing is overwritten
                    // before it is copied; the last row falls off.
                    for(int j = names.length - 1; j > i; j--) {
                        stage[j] = stage[j - 1];
                        names[j] = names[j - 1];
                        scores[j] = scores[j - 1];
                    }
                    stage[i] = sta;
                    names[i] = name;
                    scores[i] = score;

                    updateData();

                    if(getRecordStore() != null) {
                        close();
                    }
                    // Stops after the first insert so the entry is placed once. If no row is
                    // beaten, the store is never opened or written.
                    return;
                }
            }
        } catch(Exception e) {
            throw new Exception(getRMSName() + "::updateScores::" + e);
        }
    }
    public void loadStage() throws Exception {
        try {
            open();
            loadStageData();
            if(getRecordStore() != null) {
                close();
            }
        } catch(Exception e) {
            throw new Exception(getRMSName() + "::load stage::" + e);
        }
    }
    /**
     * Errors are printed, not thrown, so callers cannot tell whether record 5 was written.
     */
    public void saveActive(int checkActive) {
        try {
            open();
            this.checkActived = checkActive;
            saveActive();
            if(getRecordStore() != null) {
                close();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Copies the caller's array over the first status.length entries. A longer array makes
     * arraycopy throw, which is wrapped; a shorter one leaves the remaining entries unchanged.
     * Only record 4 is rewritten.
     */
    public void saveDataGame(int[]status) throws Exception{
    	try{
    		open();
    		System.arraycopy(status, 0, this.status, 0, status.length);
    		saveGameData();
    		  if(getRecordStore() != null) 
    			  close();
    		
    	}catch(Exception e){
    throw new Exception(getRMSName()+"error save stage::"+e);
    		}
    }

    /**
     * Uses the same test as updateScores, so true means updateScores with the same values will
     * insert a row. Example with defaults: (1, 150) beats the stage 1 row holding 100, giving
     * true.
     */
    public boolean isHighScore(int stag, long score) throws Exception {//xem co kh cao diem
        boolean isHighScore = false;
        try {
            for(int i = 0; i < names.length; i++) {
                if(stag > stage[i] || (stag == stage[i] && score > scores[i])) {
                    isHighScore = true;
                }
            }
            return isHighScore;
        } catch(Exception e) {
            throw new Exception(getRMSName() + "::isHighScore::" + e);
        }
    }

    /**
     * Reads back the layout createDefaultData writes. The read order int, UTF, long must match the
     * write order, or the fields shift.
     */
    protected void loadData() throws Exception {
        try {
            for(int i = 0; i < names.length; i++) {

                byte[] record = getRecordStore().getRecord(i + 1);
                DataInputStream istream = new DataInputStream(new ByteArrayInputStream(record, 0, record.length));

                stage[i] = istream.readInt();
                names[i] = istream.readUTF();
                scores[i] = istream.readLong();

            }

            // Reads as many ints as status holds (six), so record 4 must hold at least 24 bytes or
            // readInt throws.
            byte[] record = getRecordStore().getRecord(4);
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(record, 0, record.length));

            for(int i = 0; i < status.length; i++) {
                status[i] = dataInputStream.readInt();
            }
            byte[] activeRecord = getRecordStore().getRecord(5);
            DataInputStream activeStream = new DataInputStream(new ByteArrayInputStream(activeRecord, 0, activeRecord.length));
            checkActived = activeStream.readInt() ;
        } catch(Exception e) {
            throw new Exception(getRMSName() + "::loadData::" + e);
        }
    }

    /**
     * A default row for MARIO takes 4 + 2 + 5 + 8 = 19 bytes: the int, the UTF length prefix plus
     * five bytes, and the long. The buffer sizes are only starting capacities and grow as needed.
     */
    protected void createDefaultData() throws Exception {

        try {
            for(int i = 0; i < names.length; i++) {
                ByteArrayOutputStream bstream = new ByteArrayOutputStream(20);
                DataOutputStream ostream = new DataOutputStream(bstream);
                ostream.writeInt(stage[i]);
                ostream.writeUTF(names[i]);
                ostream.writeLong(scores[i]);
                ostream.flush();
                ostream.close();

                byte[] record = bstream.toByteArray();
                getRecordStore().addRecord(record, 0, record.length);
            }
            ByteArrayOutputStream bstream = new ByteArrayOutputStream(30);
            DataOutputStream ostream = new DataOutputStream(bstream);
            for(int i = 0; i < status.length; i++) {
                ostream.writeInt(status[i]);
            }
            ostream.flush();
            ostream.close();

            byte[] record = bstream.toByteArray();
            getRecordStore().addRecord(record, 0, record.length);
            
            // No flush is needed here, since DataOutputStream writes straight into the byte array
            // stream.
            ByteArrayOutputStream activeBytes = new ByteArrayOutputStream(8);
            DataOutputStream activeStream = new DataOutputStream(activeBytes);
            activeStream.writeInt(checkActived);
            
            byte[] activeRecord = activeBytes.toByteArray();
            getRecordStore().addRecord(activeRecord, 0, activeRecord.length);
        } catch(Exception e) {
            throw new Exception(getRMSName() + "::createDefaultData::" + e);
        }
    }

    /**
     * Overwrites records 1 to 4 in place with setRecord, so they must already exist. Record 5 is
     * left as it is.
     */
    protected void updateData() throws Exception {
        try {
            for(int i = 0; i < names.length; i++) {
                ByteArrayOutputStream bstream = new ByteArrayOutputStream(20);
                DataOutputStream ostream = new DataOutputStream(bstream);

                ostream.writeInt(stage[i]);
                ostream.writeUTF(names[i]);
                ostream.writeLong(scores[i]);

                ostream.flush();
                ostream.close();

                byte[] record = bstream.toByteArray();
                getRecordStore().setRecord(i + 1, record, 0, record.length);
            }

            ByteArrayOutputStream bstream = new ByteArrayOutputStream(30);
            DataOutputStream ostream = new DataOutputStream(bstream);
            for(int i = 0; i < status.length; i++) {
                ostream.writeInt(status[i]);
            }

            ostream.flush();
            ostream.close();

            byte[] record = bstream.toByteArray();
            getRecordStore().setRecord(4, record, 0, record.length);
        } catch(Exception e) {
            throw new Exception(getRMSName() + "::updateData::" + e);
        }
    }
    /**
     * Writes checkActived alone as the 4-byte record 5.
     */
    protected void saveActive() throws Exception {
        try {
            ByteArrayOutputStream bstream = new ByteArrayOutputStream(4);
            DataOutputStream ostream = new DataOutputStream(bstream);
            
            ostream.writeInt(this.checkActived);
            
            ostream.flush();
            ostream.close();
            
            byte[] record = bstream.toByteArray();
            getRecordStore().setRecord(5, record, 0, record.length);
        } catch(Exception e) {
            throw new Exception(getRMSName() + "::save active::" + e);
        }
    }

    /**
     * Uses the same encoding as record 4 in updateData, without touching the score rows.
     */
    protected void saveGameData() throws Exception {
    	try{
    			ByteArrayOutputStream bstream = new ByteArrayOutputStream(30);
                DataOutputStream ostream = new DataOutputStream(bstream);
                for(int i = 0; i < status.length; i++) {
                    ostream.writeInt(status[i]);
                }
                ostream.flush();
                ostream.close();

                byte[] record = bstream.toByteArray();
                getRecordStore().setRecord(4, record, 0, record.length);
    	}catch(Exception e){
    		throw new Exception(getRMSName()+"::save stage data::"+e);
    	}
    }
    /**
     * Only RecordStoreException is caught and printed here. An IOException, such as a short
     * record, reaches loadStage, which wraps it.
     */
    protected void loadStageData() throws IOException {
        try {

            byte[] record = getRecordStore().getRecord(4);
            DataInputStream istream = new DataInputStream(new ByteArrayInputStream(record, 0, record.length));

            for(int i = 0; i < status.length; i++) {
                status[i] = istream.readInt();
            }

        } catch(RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

}
