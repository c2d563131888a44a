import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas {

    private KingoKongo game; //the reference to the main class of the appliaction

    private Image splashImage; //splash image is displayed at the beginning of the application START
    private Image logoImage;
    private Image kingoLogo; //the little logo animating on screen

    private int frameCount = 0;

    private int phase = 0; // the phase of the animating: 1: application start; 2: waiting for pressing Go; 3: removing splash screen

    public static int screenWidth = 0;
    public static int screenHeight = 0;

    private int splashX;
    private int splashY;
    private int kingoX;
    private int kingoY;
    private int kingoTargetY;

    public SplashScreen(KingoKongo game) {
        screenWidth = getWidth();
        screenHeight = getHeight();

        this.game = game;
        try {
            splashImage = Image.createImage("/splash.png");
            logoImage = Image.createImage("/logo.png");
            kingoLogo = Image.createImage("/kingo_logo.png");

        } catch (java.io.IOException e) {
            e.printStackTrace();
        }

//start the logo animation
        phase = 1;
        splashX = screenWidth / 2 - splashImage.getWidth() / 2;
        splashY = screenHeight / 2 - splashImage.getHeight() / 2;
        kingoX = splashX + 120;
        kingoTargetY = splashY + 100;
//make sure that crown foes not move outside of screen
        if (kingoX > screenWidth - 5) {
            kingoX = screenWidth - 5;
        }
        if (kingoTargetY > screenHeight - 5) {
            kingoTargetY = screenHeight - 5;
        }

        kingoY = screenHeight + 3;


        SoundManager.playSound(SoundManager.SND_SPLASH);

    }

    public void tick() {
        if (kingoY > kingoTargetY) {
            kingoY -= 4;
        } else if (phase == 1) {
            phase = 2;
            game.addSplashCommands();
        }
        frameCount++;
        if (phase == 3) {

            if (frameCount >= 3) {
                game.initScreens();
            }
        }
    }

//this function draws splash screen on the phone's screen
    public void paint(Graphics g) {

        if (phase == 1 || phase == 2) {
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(splashImage, splashX, splashY,
                    Graphics.TOP | Graphics.LEFT);
            g.drawImage(kingoLogo, kingoX, kingoY,
                    Graphics.BOTTOM | Graphics.RIGHT);
        } else {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(logoImage, screenWidth / 2, screenHeight / 2,
                    Graphics.VCENTER | Graphics.HCENTER);

        }

    }

    public void keyPressed(int keyCode) {
        advance();
    }

    public void advance() {
        if (phase == 2) {
            game.removeSplashCommands();
            phase = 3;
            frameCount = 0;
        }

    }
//unload the images from memory
    public void releaseImages() {
        splashImage = null;
        kingoLogo = null;
        logoImage = null;
    }
}
