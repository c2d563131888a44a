/*
 * Checks that exitApp leaves the sound setting and the level reached in storage, from where they
 * are reloaded after exit.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitKeepsSettingsAndLevel() throws Exception {
        KingoKongo game = Phone.start();
        Phone.toMenu();
        ScoreStore.setSoundSetting(1);
        GameState.levelReached = 5;
        game.exitApp();
        assertNotSame(game, MIDletBridge.getCurrentMIDlet()); //the phone is back at its launcher

        // changing the setting in memory first proves that the 1 comes back from storage.
        ScoreStore.setSoundSetting(0);
        ScoreStore.reloadAll();
        assertEquals(1, ScoreStore.getSoundSetting());
        GameState.load();
        assertEquals(5, GameState.levelReached);
    }
}
