//class for playing sounds - music
public class SoundManager {

//reference to a sound player class, which is used to play sounds    
    private static SoundBase player;

    public static boolean soundEnabled; //true if sounds are played

    private static boolean nokiaAvailable; //true if the phone supports Nokia UI 
    private static boolean midiAvailable; // true if the phone supports MIDI
//indexes of the used sounds
    public final static int SND_SPLASH = 0;
    public final static int SND_WIN = 1;
    public final static int SND_GAME_OVER = 2;
    public final static int SND_DEAD = 3;
    public final static int SND_POWERUP = 4;
    public final static int SND_MONSTER = 5;


    public static void init() {
        detectPlayer(); //initialize the player

        //apply the sound setting loaded from record store
        if (ScoreStore.getSoundSetting() == 0) {
            soundEnabled = false;
        } else {
            soundEnabled = true;
        }
    }

    private static void detectPlayer() {
        player = new SoundBase();

        try {
            Class.forName("com.nokia.mid.sound.Sound");
            player = (SoundBase) Class.forName("NokiaMediaPlayer").newInstance();
            nokiaAvailable = true;

        } catch (Exception ex) {
            player = new SoundBase();
        }
//We couldn't detect nokia UI APIs now we check for MIDI support
        if (nokiaAvailable == false) {
            try {
                //init MIDI player if available
                Class.forName("javax.microedition.media.Manager");
                player = (SoundBase) Class.forName("MediaPlayer").newInstance();
                midiAvailable = true;

            } catch (Exception ex) {
                player = new SoundBase();
            }
        }


    }

    public static void playSound(int id) {
        if (soundEnabled) {
            player.playSound(id);
        }
    }
}
