import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

//starts the real MIDlet in MicroEmulator with no window, once for each test class
public class Phone {

    static KingoKongo start() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "KingoKongo"});
        return (KingoKongo) MIDletBridge.getCurrentMIDlet();
    }

    //presses Go, as commandAction does, until the splash has made way for the menu
    static void toMenu() throws InterruptedException {
        for (int i = 0; i < 200 && GameState.getState() == GameState.SPLASH; i++) {
            KingoKongo.splashScreen.advance();
            Thread.sleep(50);
        }
    }

    //the phone shows a screen a moment after setCurrent: true once it shows this one
    static boolean shows(Displayable screen) throws InterruptedException {
        for (int i = 0; i < 40 && KingoKongo.display.getCurrent() != screen; i++) {
            Thread.sleep(50);
        }
        return KingoKongo.display.getCurrent() == screen;
    }

    //a soft key: hands KingoKongo's command, named by its field, to commandAction
    static void press(KingoKongo game, String command, Displayable screen) throws Exception {
        Field field = KingoKongo.class.getDeclaredField(command);
        field.setAccessible(true);
        game.commandAction((Command) field.get(game), screen);
    }
}
