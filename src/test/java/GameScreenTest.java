/*
 * Drives GameScreen by hand on the emulated phone. Before each test the loop is paused, a level-1
 * game is started and Go is pressed through KingoKongo's command; the tests then set fields, steer
 * with game actions and call tick directly. They cover dots and walls, monsters with and without a
 * pill, the last life, the last dot and the menu's Resume, and the last test lets the timer run to
 * check pausing by the phone.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameScreenTest {

    private static KingoKongo game;
    private GameScreen screen;

    @BeforeClass
    public static void start() throws Exception {
        game = Phone.start();
        Phone.toMenu();
    }

    //a new game at level 1, past Go, ticked by hand
    @Before
    public void newGame() throws Exception {
        // stopping the timer first keeps the loop from ticking alongside the hand-made ticks, so
        // every step count is exact.
        GameState.pause();
        game.startGame(1);
        screen = KingoKongo.gameScreen;
        assertTrue(Phone.shows(screen));
        Phone.press(game, "goCommand", screen);
    }

    private void steer(int action) {
        screen.keyPressed(screen.getKeyCode(action));
    }

    @Test
    public void dotsScoreAndWallsStop() {
        assertFalse(screen.waiting);
        steer(Canvas.LEFT);
        // from the start at (7,11), two steps left eat the dots at (6,11) and (5,11), giving 20
        // points.
        screen.tick();
        screen.tick();
        assertEquals(20, screen.score);
        // row 12 is all wall, so the player stays at (5,11) and scores nothing new.
        steer(Canvas.DOWN);
        screen.tick();
        assertEquals(5, screen.playerX);
        assertEquals(11, screen.playerY);
        assertEquals(20, screen.score);
    }

    //puts monster 0 on the cell the player is about to enter
    private void monsterAhead() {
        // the player steps onto this cell and meets the monster there, before any monster has
        // moved in that tick.
        screen.monsterX[0] = screen.playerX + screen.dirX;
        screen.monsterY[0] = screen.playerY + screen.dirY;
    }

    @Test
    public void monstersAfterAndWithoutPill() {
        // from (2,11) one step left reaches the pill at (1,11): 50 for the pill and 200 for the
        // frightened monster make 250.
        screen.playerX = 2;
        steer(Canvas.LEFT);
        monsterAhead();
        screen.tick();
        assertEquals(250, screen.score);
        //home, and one step out of it in the same tick
        int away = Math.abs(screen.monsterX[0] - screen.homeX) + Math.abs(screen.monsterY[0] - screen.homeY);
        // sendHome runs first and moveMonster then moves it in the same tick, so it ends at most
        // one cell from home.
        assertTrue(away <= 1);
        assertFalse(screen.frightened[0]);

        // being eaten cleared monster 0's flag, so meeting it now costs a life, and placeAll
        // returns the player to the start and sets waiting.
        steer(Canvas.RIGHT);
        monsterAhead();
        screen.tick();
        assertEquals(2, screen.lives);
        assertTrue(screen.waiting);
        assertEquals(screen.startX, screen.playerX);
    }

    @Test
    public void lastLifeEndsTheGame() throws Exception {
        screen.score = 1234;
        screen.lives = 1;
        steer(Canvas.RIGHT);
        monsterAhead();
        // the step right to (8,11) earns 10 before the catch, so 1244 is the score handed on.
        screen.tick();
        assertEquals(1244, ScoreStore.getScores()[0]); //with the dot under the monster
        assertEquals(GameState.MENU, GameState.getState());
        assertTrue(Phone.shows(KingoKongo.menuScreen));
        assertFalse(KingoKongo.menuScreen.getString(0).equals("Resume"));
    }

    @Test
    public void lastDotClearsTheLevel() {
        for (int y = 0; y < screen.cells.length; y++) {
            for (int x = 0; x < screen.cells[y].length; x++) {
                if (screen.cells[y][x] != '#') {
                    screen.cells[y][x] = ' ';
                }
            }
        }
        // only the cell right of the start keeps a dot, so one step right ends the level: 500 +
        // 10, level 2, three monsters and a wait for Go.
        screen.cells[11][8] = '.';
        screen.dotsLeft = 1;
        screen.score = 500;
        steer(Canvas.RIGHT);
        screen.tick();
        assertEquals(2, screen.level);
        assertEquals(3, screen.monsters);
        assertEquals(510, screen.score);
        assertEquals(2, GameState.levelReached);
        assertTrue(screen.waiting);
    }

    @Test
    public void menuAndResume() throws Exception {
        Phone.press(game, "menuCommand", screen);
        assertEquals(GameState.MENU, GameState.getState());
        assertEquals("Resume", KingoKongo.menuScreen.getString(0));
        game.resumeGame();
        assertTrue(screen.waiting);
        assertTrue(Phone.shows(screen));
        Phone.press(game, "goCommand", screen);
        assertFalse(screen.waiting);
    }

    @Test
    public void pauseAndResumeByThePhone() throws Exception {
        KingoKongo.menuScreen.setResumable(false);
        // newGame stopped the timer, so it is restarted here.
        GameState.resume(); //the loop runs, as in play
        game.pauseApp();
        assertEquals("Resume", KingoKongo.menuScreen.getString(0));
        steer(Canvas.LEFT);
        // three loop periods pass with the loop stopped by pauseApp, so the steered player eats
        // nothing.
        Thread.sleep(300);
        assertEquals(0, screen.score);

        game.startApp();
        assertEquals(GameState.MENU, GameState.getState());
        assertTrue(Phone.shows(KingoKongo.menuScreen));
        game.resumeGame();
        assertTrue(Phone.shows(screen));
        Phone.press(game, "goCommand", screen);
        // three periods of the 100 ms loop after Go let the player move left and eat.
        Thread.sleep(300);
        assertTrue(screen.score > 0);
    }
}
