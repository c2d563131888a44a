// stand-in for the sound API of Nokia phones (Nokia UI API), which no registry serves
// it only tells what it would play and plays nothing
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;

    private byte[] data; //the tone sequence

    public Sound(byte[] data, int type) {
        this.data = data;
    }

    public void play(int loop) {
        System.out.println("Sound: tone of " + data.length + " bytes, loop " + loop);
    }
}
