import javax.microedition.media.Manager;
import javax.microedition.media.Player;

//plays the sounds as MIDI files on phones with MIDI support
public class MediaPlayer extends SoundBase {

    public Player player; // plays the media.
    //array, containing the names of the used sounds
    private static String[] midiFiles =    
        new String[]{
            "/splash.mid",
            "/win.mid",
            "/gameover.mid",
            "/dead.mid",
            "/powerup.mid",
            "/takeghost.mid"
        };
    //plays a required sound
    public void playSound(int id) {
        try {
            // no player yet, or a closed one: create one and start it
            if (player == null || player.getState() == Player.CLOSED) {

                player =  Manager.createPlayer(getClass().getResourceAsStream(midiFiles[id]),"audio/midi");
                player.start();
            }

            // previous sound has finished: replace the player with a new one
            if (player != null && player.getState() == Player.PREFETCHED) {     
                player.close();
                player =  Manager.createPlayer(getClass().getResourceAsStream(midiFiles[id]),"audio/midi");
                player.start();
            }    
        } catch (Exception ex) { // something goes wrong, print out error
            System.out.println("Error while creating midi player..." + ex);
        }
    }
}
