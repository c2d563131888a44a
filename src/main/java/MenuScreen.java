import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

//the main menu screen, handles its own selections
public class MenuScreen extends List implements CommandListener {

    private KingoKongo game; //the reference to the main class of the application

    private boolean resumable = false; //true if a stopped game can be resumed

    public MenuScreen(KingoKongo game) {
        super("KingoKongo", List.IMPLICIT);
        this.game = game;
        setCommandListener(this);
        update();
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
        update();
    }

    //fills the menu with the items which can be selected now
    private void update() {
        deleteAll();
        if (resumable) {
            append("Resume", null);
        }
        append("New game", null);
        if (GameState.levelReached > 1) {
            append("Continue level " + GameState.levelReached, null);
        }
        append(soundLabel(), null);
        append("High scores", null);
        append("Exit", null);
    }

    private String soundLabel() {
        return ScoreStore.getSoundSetting() == 0 ? "Sound off" : "Sound on";
    }

    //handles the selected item
    public void commandAction(Command c, Displayable d) {
        int index = getSelectedIndex();
        String item = getString(index);
        if (item.equals("Resume")) {
            game.resumeGame();
        } else if (item.equals("New game")) {
            game.startGame(1);
        } else if (item.startsWith("Continue")) {
            game.startGame(GameState.levelReached);
        } else if (item.equals(soundLabel())) {
            ScoreStore.setSoundSetting(1 - ScoreStore.getSoundSetting());
            set(index, soundLabel(), null);
        } else if (item.equals("High scores")) {
            showScores();
        } else if (item.equals("Exit")) {
            game.exitApp();
        }
    }

    //shows the five best scores until the user dismisses them
    private void showScores() {
        int[] scores = ScoreStore.getScores();
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < scores.length; i++) {
            text.append(i + 1).append(". ").append(scores[i]).append('\n');
        }
        Alert alert = new Alert("High scores", text.toString(), null, AlertType.INFO);
        alert.setTimeout(Alert.FOREVER);
        KingoKongo.display.setCurrent(alert, this);
    }
}
