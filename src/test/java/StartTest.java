/*
 * Checks start-up on the emulated phone: the splash shows first and gives way to the menu, the
 * level reached survives a save and load through the record store, and the high scores keep the
 * five best in descending order after a reload.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    @Test
    public void splashRisesAndGoLeadsToMenu() throws Exception {
        assertTrue(Phone.shows(KingoKongo.splashScreen));
        assertEquals(GameState.SPLASH, GameState.getState());
        Phone.toMenu();
        assertEquals(GameState.MENU, GameState.getState());
        assertTrue(Phone.shows(KingoKongo.menuScreen));
    }

    @Test
    public void levelReachedIsKept() {
        GameState.load();
        // load starts from 1 and keeps it while the store holds no record.
        assertEquals(1, GameState.levelReached);
        GameState.levelReached = 4;
        GameState.save();
        GameState.levelReached = 1;
        GameState.load();
        assertEquals(4, GameState.levelReached);
    }

    @Test
    public void topFiveScoresStaySorted() {
        int[] added = {300, 100, 500, 200, 400, 50};
        for (int i = 0; i < added.length; i++) {
            ScoreStore.addScore(added[i]);
        }
        // six scores go in, so the lowest, 50, must drop out of the five kept.
        ScoreStore.reloadAll();
        int[] scores = ScoreStore.getScores();
        int[] expected = {500, 400, 300, 200, 100};
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i], scores[i]);
        }
    }
}
