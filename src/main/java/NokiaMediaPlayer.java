/*
 * Plays the game's sounds through the Nokia UI Sound class. Each byte array below is wrapped once,
 * when the object is built, in a Sound of FORMAT_TONE. The array order gives the index that
 * playSound takes, and it matches SoundManager's ids: splash 0, win 1, game over 2, dead 3,
 * power-up 4. SoundManager creates this class by reflection only after the Nokia Sound class has
 * been found, so devices without it never load it.
 */
import com.nokia.mid.sound.Sound;

//this class uses Nokia UI to play predefined sounds on a device
//extends the class SoundBase
public class NokiaMediaPlayer extends SoundBase {

    //each Sound[] array element represents one sound
    private Sound[] sounds = 
        new Sound[]{
            new Sound(splashData,Sound.FORMAT_TONE),
            new Sound(winData,Sound.FORMAT_TONE),
            new Sound(gameOverData,Sound.FORMAT_TONE),
            new Sound(deadData, Sound.FORMAT_TONE),
            new Sound(powerupData, Sound.FORMAT_TONE)
       
        };   
    //plays a required sound
    public void playSound(int index) {
        // Any exception from the lookup or from playback is printed and swallowed, so a failed
        // sound never stops the caller.
        try {
            
            // An argument of 1 plays the tone sequence once, without looping.
            sounds[index].play(1);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    //data arrays, containing fragments of the music
    public static final byte[] splashData = {(byte) 2, (byte) 74, (byte) 58, (byte) 64, (byte) 4, (byte) 0, (byte) 117, (byte) 28,
    (byte) -126, (byte) 112, (byte) 47, (byte) 2, (byte) 16, (byte) 49, (byte) 2, (byte) 112,
    (byte) 45, (byte) 2, (byte) 112, (byte) 49, (byte) 2, (byte) 112, (byte) 49, (byte) 2,
    (byte) -16, (byte) 43, (byte) 2, (byte) 112, (byte) 45, (byte) 2, (byte) 112, (byte) 49,
    (byte) 2, (byte) 112, (byte) 51, (byte) 3, (byte) 16, (byte) 45, (byte) 2, (byte) 112,
    (byte) 43, (byte) 2, (byte) 112, (byte) 49, (byte) 2, (byte) 112, (byte) 49, (byte) 2,
    (byte) 12, (byte) 39, (byte) 2, (byte) -48, (byte) 33, (byte) 3, (byte) 16, (byte) 39,
    (byte) 3, (byte) 48, (byte) 33, (byte) 3, (byte) 16, (byte) 39, (byte) 2, (byte) -48,
    (byte) 39, (byte) 2, (byte) -16, (byte) 39, (byte) 3, (byte) 16, (byte) 33, (byte) 3,
    (byte) 48, (byte) 39, (byte) 3, (byte) 16, (byte) 39, (byte) 2, (byte) -16, (byte) 39,
    (byte) 3, (byte) 16, (byte) 32, (byte) -62, (byte) 112, (byte) 49, (byte) 2, (byte) 112,
    (byte) 49, (byte) 2, (byte) 112, (byte) 49, (byte) 0, (byte) 0
    };
    /**
     * Static finals are filled in when the class initializes, before any instance initializer
     * runs. The sounds array therefore sees complete data even though it is declared above these
     * arrays. This private array is used only for the sound at index 3.
     */
    private static final byte[] deadData = {(byte) 2, (byte) 74, (byte) 58, (byte) 64, (byte) 4, (byte) 0, (byte) 31, (byte) 24,
    (byte) -125, (byte) 48, (byte) 49, (byte) 2, (byte) -16, (byte) 45, (byte) 3, (byte) 16,
    (byte) 47, (byte) 2, (byte) -48, (byte) 43, (byte) 2, (byte) -16, (byte) 45, (byte) 2,
    (byte) -80, (byte) 41, (byte) 2, (byte) 72, (byte) 0
    };
    /**
     * Used unchanged as the tone data for index 4 (SND_POWERUP).
     */
    public static final byte[] powerupData = {(byte) 2, (byte) 74, (byte) 58, (byte) 64, (byte) 4, (byte) 0, (byte) 11, (byte) 28,
    (byte) -125, (byte) 48, (byte) 73, (byte) 24, (byte) 0, (byte) 0
    };
    /**
     * Used unchanged as the tone data for index 1 (SND_WIN).
     */
    public static final byte[] winData = {(byte) 2, (byte) 74, (byte) 58, (byte) 64, (byte) 4, (byte) 0, (byte) 19, (byte) 28,
    (byte) -125, (byte) 48, (byte) 55, (byte) 4, (byte) -111, (byte) -127, (byte) 40, (byte) 17,
    (byte) -127, (byte) 38, (byte) -128, (byte) 0
     };
    /**
     * Used unchanged as the tone data for index 2 (SND_GAME_OVER).
     */
    public static final byte[] gameOverData = {(byte) 2, (byte) 74, (byte) 58, (byte) 64, (byte) 4, (byte) 0, (byte) 31, (byte) 28,
    (byte) -126, (byte) -116, (byte) 41, (byte) 2, (byte) -112, (byte) 40, (byte) -62, (byte) -116,
    (byte) 40, (byte) -62, (byte) -20, (byte) 44, (byte) -62, (byte) -52, (byte) 40, (byte) -62, (byte) -116, (byte)
    38, (byte) -62, (byte) -116, (byte) 0
    };
}
