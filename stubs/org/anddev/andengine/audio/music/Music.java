// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.audio.music;

/** A long piece of music. No audio plays here: it keeps whether it is playing and looping. */
public class Music {
    private boolean mPlaying, mLooping;

    public void play() {
        this.mPlaying = true;
    }

    public void resume() {
        this.mPlaying = true;
    }

    public void pause() {
        this.mPlaying = false;
    }

    public void stop() {
        this.mPlaying = false;
    }

    public boolean isPlaying() {
        return this.mPlaying;
    }

    public void setLooping(boolean pLooping) {
        this.mLooping = pLooping;
    }
}
