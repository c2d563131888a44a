import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.rms.RecordStore;

//the state of the application, the game loop and the level reached
public class GameState {

    public final static int SPLASH = 0;
    public final static int MENU = 1;
    public final static int PLAYING = 2;

    public static int levelReached = 1; //the highest level the player has reached

    private static int state = SPLASH;
    private static Timer timer; //runs the game loop

    public static void setState(int newState) {
        state = newState;
    }

    public static int getState() {
        return state;
    }

    //starts the game loop
    public static void init(KingoKongo game) {
        resume();
    }

    //stops the game loop
    public static void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //starts the game loop again
    public static void resume() {
        pause();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                tick();
            }
        }, 100, 100);
    }

    //one step of the game loop
    private static void tick() {
        if (state == SPLASH) {
            KingoKongo.splashScreen.tick();
            KingoKongo.splashScreen.repaint();
        } else if (state == PLAYING) {
            KingoKongo.gameScreen.tick();
            KingoKongo.gameScreen.repaint();
        }
    }

    //reads the level reached from the record store
    public static void load() {
        levelReached = 1;
        try {
            RecordStore store = RecordStore.openRecordStore("GameState", true);
            if (store.getNumRecords() > 0) {
                byte[] b = store.getRecord(1);
                levelReached = new DataInputStream(new ByteArrayInputStream(b)).readInt();
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //stores the level reached
    public static void save() {
        try {
            RecordStore store = RecordStore.openRecordStore("GameState", true);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            new DataOutputStream(outputStream).writeInt(levelReached);
            byte[] b = outputStream.toByteArray();
            if (store.getNumRecords() > 0) {
                store.setRecord(1, b, 0, b.length);
            } else {
                store.addRecord(b, 0, b.length);
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
