/*
 * Runs a tile maze game on a canvas. newLevel copies the MAZE rows into cells, counts the dots and
 * pills, and records the player's and monsters' start cells, then placeAll puts everyone back and
 * sets waiting. Each tick, called from GameState's loop, moves the player one cell in the steered
 * direction, eats what is under it, checks collisions, moves every active monster, checks again
 * and counts down the fright time. keyPressed only sets the direction, and paint draws whatever
 * state the last tick left. The waiting flag gates tick: onGo clears it, while resume, placeAll
 * and newLevel set it.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//the screen on which the game is played
public class GameScreen extends Canvas {

    //the maze: # wall, . dot, o power pill, P player's start, M monsters' home
    private static final String[] MAZE = {
        "###############",
        "#o.....#.....o#",
        "#.###.###.###.#",
        "#.............#",
        "#.#.###.###.#.#",
        "#.#...#M#...#.#",
        "#.###.#.#.###.#",
        "#.............#",
        "#.###.#.#.###.#",
        "#...#.#.#.#...#",
        "###.#.....#.###",
        "#o.....P.....o#",
        "###############"
    };
    /**
     * these must match the width and height of MAZE, because newLevel and paint index cells by
     * them; a shorter row would throw in newLevel.
     */
    private static final int COLS = 15;
    private static final int ROWS = 13;

    /**
     * counted in ticks, so at GameState's 100 ms loop the monsters stay frightened for about five
     * seconds.
     */
    private static final int FRIGHT_TICKS = 50; //how long the monsters stay frightened
    /**
     * sizes the monster arrays, and newLevel caps monsters at it.
     */
    private static final int MAX_MONSTERS = 4;

    //the four ways to move: up, down, left, right
    private static final int[] DX = {0, 0, -1, 1};
    /**
     * DX[d] and DY[d] together form direction d, and each direction's opposite is its negation,
     * which moveMonster uses to find the way back.
     */
    private static final int[] DY = {-1, 1, 0, 0};

    private KingoKongo game; //the reference to the main class of the application
    private Random random = new Random();

    /**
     * newLevel fills each row with a new array from toCharArray, so eaten cells become ' ' while
     * MAZE stays whole; tick and paint expect startLevel to have run first.
     */
    char[][] cells = new char[ROWS][]; //the maze with the dots not eaten yet
    /**
     * the '.' and 'o' cells still uneaten; the level ends when eat brings it to zero.
     */
    int dotsLeft;

    int score;
    int lives;
    int level;
    boolean waiting; //true while the game waits for Go

    int playerX, playerY, startX, startY;
    /**
     * each is -1, 0 or 1 with at most one nonzero; both stay zero after placeAll, so the player
     * stands still until a key is pressed.
     */
    int dirX, dirY; //the way the player goes

    /**
     * only the first monsters entries of the arrays below are read by any loop.
     */
    int monsters; //the number of monsters on this level
    int[] monsterX = new int[MAX_MONSTERS];
    int[] monsterY = new int[MAX_MONSTERS];
    private int[] monsterDX = new int[MAX_MONSTERS];
    private int[] monsterDY = new int[MAX_MONSTERS];
    /**
     * a pill sets it for every active monster; it is cleared for one monster when that monster is
     * eaten, and for all of them when frightTicks runs out.
     */
    boolean[] frightened = new boolean[MAX_MONSTERS];
    private int frightTicks;
    int homeX, homeY;

    public GameScreen(KingoKongo game) {
        this.game = game;
    }

    //a new game from the menu
    public void startLevel(int level) {
        // score and lives are reset only here, so a cleared level, which calls newLevel directly,
        // carries both over.
        score = 0;
        lives = 3;
        newLevel(level);
    }

    //places everything on a fresh maze
    private void newLevel(int level) {
        this.level = level;
        // level + 1 capped at four: level 1 gets 2 monsters, level 2 gets 3, and level 3 and above
        // get 4.
        monsters = Math.min(level + 1, MAX_MONSTERS);
        dotsLeft = 0;
        for (int y = 0; y < ROWS; y++) {
            // if MAZE held several 'P' or 'M' cells, the last one scanned would be kept.
            cells[y] = MAZE[y].toCharArray();
            for (int x = 0; x < COLS; x++) {
                char c = cells[y][x];
                if (c == '.' || c == 'o') {
                    dotsLeft++;
                } else if (c == 'P') {
                    startX = x;
                    startY = y;
                } else if (c == 'M') {
                    homeX = x;
                    homeY = y;
                }
            }
        }
        placeAll();
    }

    //puts player and monsters back to their starts and waits for Go
    private void placeAll() {
        playerX = startX;
        playerY = startY;
        dirX = 0;
        dirY = 0;
        // with the timer at zero here and every flag cleared in sendHome, a restart never begins
        // with frightened monsters.
        frightTicks = 0;
        for (int i = 0; i < monsters; i++) {
            sendHome(i);
        }
        waiting = true;
    }

    /**
     * a zero direction means the next moveMonster counts none of the four ways as going back, so
     * the monster may leave home in any open direction.
     */
    private void sendHome(int i) {
        monsterX[i] = homeX;
        monsterY[i] = homeY;
        monsterDX[i] = 0;
        monsterDY[i] = 0;
        frightened[i] = false;
    }

    public void onGo() {
        waiting = false;
    }

    //the game goes on after a wait for Go
    public void resume() {
        // this sets waiting rather than clearing it, so a resumed game stays still until onGo.
        waiting = true;
    }

    /**
     * no bounds check is needed, because MAZE is framed by walls, so every neighbour of an open
     * cell lies inside the grid.
     */
    private boolean isOpen(int x, int y) {
        return cells[y][x] != '#';
    }

    //one step of the game
    public void tick() {
        if (waiting) {
            return;
        }
        // a wall ahead leaves the player in place, but eating and collision checks still run.
        if (isOpen(playerX + dirX, playerY + dirY)) {
            playerX += dirX;
            playerY += dirY;
        }
        eat();
        // eat may have called newLevel, which sets waiting, so the monsters do not move on the
        // fresh maze; false from meetMonsters means a life was lost and everything was already
        // reset.
        if (waiting || !meetMonsters()) {
            return;
        }
        for (int i = 0; i < monsters; i++) {
            moveMonster(i);
        }
        // the second check catches a monster stepping onto the player's cell.
        if (!meetMonsters()) {
            return;
        }
        // zero means no fright is running; a pill sets 50, and the flags clear at the end of the
        // 50th tick, counting the one in which the pill was eaten.
        if (frightTicks > 0 && --frightTicks == 0) {
            for (int i = 0; i < monsters; i++) {
                frightened[i] = false;
            }
        }
    }

    //eats a dot or a power pill under the player
    private void eat() {
        char c = cells[playerY][playerX];
        if (c == '.') {
            score += 10;
        } else if (c == 'o') {
            score += 50;
            SoundManager.playSound(SoundManager.SND_POWERUP);
            // a second pill restarts the count at 50 and frightens again any monster already sent
            // home.
            frightTicks = FRIGHT_TICKS;
            for (int i = 0; i < monsters; i++) {
                frightened[i] = true;
            }
        } else {
            return;
        }
        // only dots and pills get here, and blanking the cell makes sure each is scored and
        // counted once.
        cells[playerY][playerX] = ' ';
        dotsLeft--;
        if (dotsLeft == 0) {
            //level cleared
            SoundManager.playSound(SoundManager.SND_WIN);
            // levelReached only ever grows, and the menu offers it for Continue.
            if (level + 1 > GameState.levelReached) {
                GameState.levelReached = level + 1;
            }
            // through placeAll this sets waiting on the new maze, with one more monster up to the
            // cap.
            newLevel(level + 1);
        }
    }

    //returns false if a monster has caught the player
    private boolean meetMonsters() {
        for (int i = 0; i < monsters; i++) {
            if (monsterX[i] != playerX || monsterY[i] != playerY) {
                continue;
            }
            // the loop goes on after eating a frightened monster, so several on one cell all give
            // 200 in the same check.
            if (frightened[i]) {
                score += 200;
                SoundManager.playSound(SoundManager.SND_MONSTER);
                sendHome(i);
            } else {
                // an unfrightened monster costs a life and ends the check at once, so no further
                // monster on that cell is scored.
                lives--;
                if (lives == 0) {
                    SoundManager.playSound(SoundManager.SND_GAME_OVER);
                    // waiting is left unchanged here; what happens next is up to showScore.
                    game.showScore(score);
                } else {
                    SoundManager.playSound(SoundManager.SND_DEAD);
                    placeAll();
                }
                return false;
            }
        }
        return true;
    }

    //at a crossing the monster chooses at random, it turns back only at a dead end
    private void moveMonster(int i) {
        int[] ways = new int[4];
        int n = 0;
        for (int d = 0; d < 4; d++) {
            // checks only the opposite of the current direction, so after sendHome no way is back.
            boolean back = DX[d] == -monsterDX[i] && DY[d] == -monsterDY[i];
            if (!back && isOpen(monsterX[i] + DX[d], monsterY[i] + DY[d])) {
                ways[n++] = d;
            }
        }
        // n is zero only at a dead end, where the monster reverses; in a plain corridor n is 1, so
        // it keeps going.
        if (n == 0) {
            monsterDX[i] = -monsterDX[i];
            monsterDY[i] = -monsterDY[i];
        } else {
            // uniform choice among the open ways, so at a crossing with two ways forward each has
            // a chance of 1/2.
            int d = ways[random.nextInt(n)];
            monsterDX[i] = DX[d];
            monsterDY[i] = DY[d];
        }
        // no isOpen check is needed, because the chosen way was tested and a reversed way is the
        // cell the monster came from.
        monsterX[i] += monsterDX[i];
        monsterY[i] += monsterDY[i];
    }

    //steers the player
    protected void keyPressed(int keyCode) {
        // actions other than the four directions, such as FIRE, leave the direction unchanged.
        int action = getGameAction(keyCode);
        if (action == UP || action == DOWN) {
            dirX = 0;
            dirY = action == UP ? -1 : 1;
        } else if (action == LEFT || action == RIGHT) {
            dirX = action == LEFT ? -1 : 1;
            dirY = 0;
        }
    }

    public void paint(Graphics g) {
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        int top = font.getHeight() + 2;
        // the largest square cell that fits both ways below the status line; on a 240x320 screen
        // with a 14 px font, top is 16, size is min(16, 23) = 16 and left is 0.
        int size = Math.min(getWidth() / COLS, (getHeight() - top) / ROWS);
        int left = (getWidth() - size * COLS) / 2;
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        for (int y = 0; y < ROWS; y++) {
            for (int x = 0; x < COLS; x++) {
                int cx = left + x * size;
                int cy = top + y * size;
                char c = cells[y][x];
                if (c == '#') {
                    g.setColor(0x2040c0);
                    g.fillRect(cx, cy, size, size);
                } else if (c == '.') {
                    g.setColor(0xffffff);
                    // a dot is a 2x2 square at the centre of its cell.
                    g.fillRect(cx + size / 2 - 1, cy + size / 2 - 1, 2, 2);
                } else if (c == 'o') {
                    g.setColor(0xffffff);
                    g.fillArc(cx + size / 4, cy + size / 4, size / 2, size / 2, 0, 360);
                }
            }
        }
        g.setColor(0xffff00);
        // the arc starts at 30 degrees and spans 300, which leaves a 60-degree mouth facing right.
        g.fillArc(left + playerX * size + 1, top + playerY * size + 1, size - 2, size - 2, 30, 300);
        for (int i = 0; i < monsters; i++) {
            g.setColor(frightened[i] ? 0x8080ff : 0xff0000);
            g.fillRoundRect(left + monsterX[i] * size + 1, top + monsterY[i] * size + 1,
                    size - 2, size - 2, size / 2, size / 2);
        }
        g.setFont(font);
        g.setColor(0xffffff);
        g.drawString("Score " + score + "  Lives " + lives + "  Level " + level,
                getWidth() / 2, 1, Graphics.TOP | Graphics.HCENTER);
        if (waiting) {
            g.setColor(0xffff00);
            g.drawString("Press Go", getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
        }
    }
}
