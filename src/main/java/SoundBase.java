//base class of the sound players
//used alone on phones with neither Nokia UI nor MIDI support: plays nothing
public class SoundBase {

    //plays a required sound
    public void playSound(int id) {
    }
}
