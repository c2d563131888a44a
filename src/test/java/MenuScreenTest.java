/*
 * Tests the main menu by selecting items as the phone's select key would, through commandAction
 * with List.SELECT_COMMAND. It covers switching sound, which is kept in storage and selects the
 * sound player read by reflection; listing Resume and Continue only when they apply; starting a
 * new or continued game; and showing high scores in an alert.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuScreenTest {

    private static MenuScreen menu;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.toMenu();
        menu = KingoKongo.menuScreen;
    }

    private int indexOf(String item) {
        for (int i = 0; i < menu.size(); i++) {
            // a prefix match, so "Continue" finds "Continue level 3" and "Sound" finds either
            // label; -1 means the item is absent.
            if (menu.getString(i).startsWith(item)) {
                return i;
            }
        }
        return -1;
    }

    //the phone's select key on an item
    private void select(String item) {
        menu.setSelectedIndex(indexOf(item), true);
        menu.commandAction(List.SELECT_COMMAND, menu);
    }

    @Test
    public void soundIsSwitchedAndKeptAndNewGameStarts() throws Exception {
        assertEquals(0, ScoreStore.getSoundSetting());
        select("Sound off");
        assertEquals(1, ScoreStore.getSoundSetting());
        assertTrue(SoundManager.soundEnabled);
        assertTrue(indexOf("Sound on") >= 0);
        //the stand-in for the Nokia API is on the class path, so its player is used
        Field player = SoundManager.class.getDeclaredField("player");
        player.setAccessible(true);
        assertTrue(player.get(null) instanceof NokiaMediaPlayer);

        ScoreStore.saveSettings();
        // setting 0 in memory before the reload shows that the saved 1 comes back.
        ScoreStore.setSoundSetting(0);
        ScoreStore.reloadAll();
        assertEquals(1, ScoreStore.getSoundSetting());

        select("New game");
        assertTrue(Phone.shows(KingoKongo.gameScreen));
        assertEquals(GameState.PLAYING, GameState.getState());
        assertEquals(1, KingoKongo.gameScreen.level);
    }

    @Test
    public void resumeAndContinueAreListedOnlyWhenThereIsOne() {
        GameState.levelReached = 1;
        menu.setResumable(false);
        assertEquals(-1, indexOf("Resume"));
        assertEquals(-1, indexOf("Continue"));

        GameState.levelReached = 3;
        menu.setResumable(true);
        // update appends Resume before all other items, so when present it is at index 0.
        assertEquals(0, indexOf("Resume"));
        select("Continue level 3");
        assertEquals(3, KingoKongo.gameScreen.level);
    }

    @Test
    public void highScoresAreListed() throws Exception {
        KingoKongo.display.setCurrent(menu);
        assertTrue(Phone.shows(menu)); //no other screen is still on its way
        ScoreStore.addScore(700);
        select("High scores");
        Alert alert = (Alert) KingoKongo.display.getCurrent();
        // 700 has just become the best score, and the second entry is still 0.
        assertTrue(alert.getString().startsWith("1. 700\n2. 0"));
    }
}
