// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.audio.sound;

/** A short sound. No audio plays here: each play is counted. */
public class Sound {
    private int mPlayCount;

    public void play() {
        this.mPlayCount++;
    }

    public int getPlayCount() {
        return this.mPlayCount;
    }
}
