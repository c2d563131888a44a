/*
 * Keeps a top-five score table and the sound setting in device record stores. Each score is stored
 * as one 4-byte int record with ID 1 to 5 in the "Scores" store, and the sound setting is record 1
 * of "Settings". Scores are cached in a static array that is loaded lazily by getScores. addScore
 * computes the new ranking, rewrites all five records, then reloads the cache from storage.
 * setSoundSetting copies the value into SoundManager.soundEnabled, so loading the settings also
 * switches sound on or off.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

//this class contains the methods for accessing device's record stores
public class ScoreStore { 
        
    /**
     * Null until the first load, then five entries in descending order; index i holds record i+1.
     */
    private static int[] scores; //the scores are read into this array from record store
    /**
     * Zero means sound off and any other value means sound on.
     */
    private static int soundSetting = 0; //0 = no sound; 1 = sound;  
  
    public static int[] getScores() {
        if (scores == null) {
            loadScores(); //if the scores are not read yet, read them from the memory
        }
        return scores;
    }

    //add the scores
    public static void addScore(int score)  {
        int[] scores = getScores();
        int[] newScores = new int[5];
        boolean found = false;
        // The scan finds the first slot whose score is strictly lower, then shifts the rest down
        // by one and drops the last entry. For example, with {50,40,30,20,10} and a score of 35,
        // slot 2 matches and the result is {50,40,35,30,20}. A score equal to an existing one goes
        // below it. If no slot matches, found stays false and nothing is written.
        for (int i = 0; i < 5; i++) {
            if (score > scores[i]) {
                for (int j = 0; j < i; j++) {
                    newScores[j] = scores[j];
                }
                newScores[i] = score;
                for (int j = i; j + 1 < 5; j++) {
                    newScores[j + 1] = scores[j];
                }
                found = true;
                break;
            }
        }
        ByteArrayOutputStream outputStream =
            null;
        DataOutputStream outputDataStream =
            null;
        try {
            RecordStore recordsStore =
                    RecordStore.openRecordStore("Scores", true);

            if (found) {
                for (int i = 0; i < 5; i++) {
                    outputStream = new ByteArrayOutputStream();
                    outputDataStream = new DataOutputStream(outputStream);

                    outputDataStream.writeInt(newScores[i]);
                    byte[] b = outputStream.toByteArray();

                    try {
                        // setRecord throws InvalidRecordIDException for an ID that does not exist
                        // yet, and addRecord then appends it. In a fresh store the IDs are handed
                        // out as 1, 2, 3 and so on, so each append lands at ID i+1.
                        recordsStore.setRecord(i + 1, b, 0, b.length);
                    } catch (InvalidRecordIDException e) {

                        recordsStore.addRecord(b, 0, b.length);
                    }
                }
            }
            recordsStore.closeRecordStore();
        } catch (RecordStoreException ex) {
          
            
            ex.printStackTrace();
        } catch (IOException ex) {

            ex.printStackTrace();
        }
        // The cache is reloaded from the store, not from newScores, so it matches whatever the
        // write actually saved.
        loadScores();
    }

    //loads all the scores from a storage
    public static void loadScores() {

        DataInputStream dataInputStream = null;
        ByteArrayInputStream inputStream = null;

        try {


            RecordStore gameRecordsStore =
                    RecordStore.openRecordStore("Scores", true);
            try {

                // The new array starts as zeros. A missing record ID throws from getRecord into
                // the catch below and ends the loop, so an empty store yields five zero scores.
                scores = new int[5];

                // Read all of the records from the record store
                for (int i = 1; i <= 5; i++) {
                    byte[] b = gameRecordsStore.getRecord(i);

                    if (b != null) {
                        inputStream = new ByteArrayInputStream(b);
                        dataInputStream = new DataInputStream(inputStream);

                        scores[i - 1] = dataInputStream.readInt();
                    }

                }



            } catch (RecordStoreException re) {
              
                // error
            } catch (IOException ioe) {
              
                //error
            }
            // The store is closed even when reading failed, because the inner catches absorb those
            // errors.
            gameRecordsStore.closeRecordStore();
        } catch (RecordStoreException rse) {
            rse.printStackTrace();
        }

    }

    public static void loadSettings() {

        DataInputStream dataInputStream = null;
        ByteArrayInputStream inputStream = null;

        try {


            RecordStore gameRecordsStore =
                    RecordStore.openRecordStore("Settings", true);


            try {

                // Read all of the records from the record store
                for (int i = 0; i < 1; i++) {
                    // Record ID 1 holds the sound setting; the loop runs exactly once.
                    byte[] b = gameRecordsStore.getRecord(i + 1);

                    if (b != null) {
                        inputStream = new ByteArrayInputStream(b);
                        dataInputStream = new DataInputStream(inputStream);
                        int setting = dataInputStream.readInt();

                        if (i == 0) {
                            setSoundSetting(setting);
                        }



                    }

                }



            } catch (RecordStoreException re) {
                
                // error
            } catch (IOException ioe) {
               
                //error
            }
            gameRecordsStore.closeRecordStore();
        } catch (RecordStoreException rse) {
        }

    }

    public static int getSoundSetting() {
        return soundSetting;
    }

    public static void setSoundSetting(int soundSetting) {
        ScoreStore.soundSetting = soundSetting;


        if (ScoreStore.soundSetting == 0) {
            SoundManager.soundEnabled = false;
        } else {
            SoundManager.soundEnabled = true;
        }

    }

    //store the values of vsound settings
    public static void saveSettings() {
        ByteArrayOutputStream outputStream =
            null;
        DataOutputStream outputDataStream =
            null;
        try {
            RecordStore recordsStore =
                    RecordStore.openRecordStore("Settings", true);

            for (int i = 0; i < 1; i++) {
                outputStream = new ByteArrayOutputStream();
                outputDataStream = new DataOutputStream(outputStream);
                byte[] b = null;
                try {
                    if (i == 0) {
                        outputDataStream.writeInt(getSoundSetting());
                    }



                    b = outputStream.toByteArray();

                    // b is assigned before setRecord, so the fallback addRecord below writes the
                    // same four bytes when record 1 does not exist yet.
                    recordsStore.setRecord(i + 1, b, 0, b.length);

                } catch (IOException ie) {
                   
                } catch (InvalidRecordIDException e) {

                    recordsStore.addRecord(b, 0, b.length);
                }
            }

            recordsStore.closeRecordStore();
        } catch (RecordStoreException ex) {
          
        }
    }

    public static void reloadAll() {
        // Scores are loaded first and the settings second; loading the settings also sets
        // SoundManager.soundEnabled.
        loadScores();
        loadSettings();
    }
}
