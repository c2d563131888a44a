/*
 * Connects the MIDlet lifecycle and the user's commands to the splash, menu and game screens, and
 * records each switch in the shared GameState. On the first startApp it loads the stored scores
 * and settings, picks a sound player and shows the splash screen. The splash screen then calls
 * back into addSplashCommands, removeSplashCommands and initScreens, and initScreens builds the
 * game and menu screens. Every later startApp returns to the menu. The static display and screen
 * fields are shared by the methods here.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class KingoKongo extends MIDlet implements CommandListener {

    /**
     * commandAction matches commands by reference, so these exact instances must be the ones added
     * to the screens.
     */
    private Command exitCommand = new Command("Exit", Command.EXIT, 99);
    private Command menuCommand = new Command("Menu", Command.BACK, 2);
    private Command cancelCommand = new Command("Cancel", Command.CANCEL, 99);
    private Command goCommand = new Command("Go", Command.OK, 1);

    public static Display display; //application's display object

    public static MenuScreen menuScreen; //the main menu screen
    public static SplashScreen splashScreen; //the screen which appears when the application is opened
    public static GameScreen gameScreen; //the screen on which the game is played

    public boolean firstStart = true; //true until the application is initialized on its first start

    public void startApp() throws MIDletStateChangeException {
        // scores and settings are loaded before SoundManager.init because init reads the sound
        // setting that loadSettings has just applied.
        if(firstStart) {
            //read the scores and settings from phone's record dtores
            ScoreStore.reloadAll();
            //detect the media player to play sounds
            SoundManager.init();
            
            display = Display.getDisplay(this);
            
            //initialize splash screen, appearing on the phone when the app is opened
            splashScreen = new SplashScreen(this);
            // The splash screen gets no commands here; addSplashCommands adds Go and Exit once its
            // animation reaches phase 2.
            splashScreen.setCommandListener(this);
            GameState.init(this);
            GameState.load();
            display.setCurrent(splashScreen);
            GameState.setState(GameState.SPLASH);
            firstStart = false;
        }
        else {
            // A restart after a pause goes to the menu instead of straight back into play; the
            // menu is resumable if pauseApp found a game in progress.
            display.setCurrent(menuScreen);
            GameState.setState(GameState.MENU);
            GameState.resume();
        }
    }
    public void pauseApp() {
        // Marking the menu resumable before pausing lets the player continue the interrupted game
        // from the menu.
        if(GameState.getState() == GameState.PLAYING)
            menuScreen.setResumable(true);
        GameState.pause();
    }
    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        GameState.save();
        ScoreStore.saveSettings();
    }
    public static void log(String text) 
    {
        System.out.println(">" + text);
    }
    //destroys application
    public void exitApp() {
        ScoreStore.saveSettings();
        // notifyDestroyed does not call destroyApp itself, so it is called first here to save the
        // game state.
        try {
            destroyApp(false);
            notifyDestroyed();
        }
        catch (MIDletStateChangeException ex) {}
    }

    //handles user's actions
    public void commandAction(Command c, Displayable s) {
        // Go advances the splash while in the SPLASH state, or is forwarded to the game screen
        // when that screen is showing; anywhere else it is ignored.
        if (c == goCommand) {
            if (GameState.getState() == GameState.SPLASH) {
                splashScreen.advance();
            } else if (display.getCurrent() == gameScreen)
                gameScreen.onGo();
        } else if (c == menuCommand) {
            menuScreen.setResumable(true);
            display.setCurrent(menuScreen);
            GameState.setState(GameState.MENU);
        } else if (c == exitCommand)
            exitApp();
        else if (c == cancelCommand) {
            // Cancel only exits from the splash screen; on other screens it does nothing.
            if (display.getCurrent() == splashScreen)
                exitApp();
        }

    }
    public void startGame(int level) {
        gameScreen.startLevel(level);
        display.setCurrent(gameScreen);
        GameState.setState(GameState.PLAYING);
    }
    public void resumeGame() {
        GameState.setState(GameState.PLAYING);
        display.setCurrent(gameScreen);
        gameScreen.resume();
    }
    /**
     * The score is offered to the top-five table, and the menu stops offering resume because the
     * game has ended.
     */
    public void showScore(int score) {
        GameState.setState(GameState.MENU);
        display.setCurrent(menuScreen);
        ScoreStore.addScore(score);
        menuScreen.setResumable(false);
    }

    public void initScreens() {
        // Called from the splash screen's phase 3 once it has run at least three ticks; the splash
        // images are dropped before the larger screens are built.
        splashScreen.releaseImages();
        gameScreen = new GameScreen(this);
        gameScreen.setCommandListener(this);
        gameScreen.addCommand(menuCommand);
        gameScreen.addCommand(goCommand);
        menuScreen = new MenuScreen(this);
        display.setCurrent(menuScreen);
        GameState.setState(GameState.MENU);

    }

    public void removeSplashCommands() {
        splashScreen.removeCommand(goCommand);
        splashScreen.removeCommand(exitCommand);
    }
    public void addSplashCommands() {
        splashScreen.addCommand(goCommand);
        splashScreen.addCommand(exitCommand);
    }
}
