// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity.util;

import android.util.Log;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/** Logs the frames per second once a second. */
public class FPSLogger implements IUpdateHandler {
    private float mSecondsElapsed;
    private int mFrames;

    @Override
    public void onUpdate(float pSecondsElapsed) {
        this.mFrames++;
        this.mSecondsElapsed += pSecondsElapsed;
        if (this.mSecondsElapsed >= 1) {
            Log.d("AndEngine", "FPS: " + this.mFrames / this.mSecondsElapsed);
            this.reset();
        }
    }

    @Override
    public void reset() {
        this.mSecondsElapsed = 0;
        this.mFrames = 0;
    }
}
