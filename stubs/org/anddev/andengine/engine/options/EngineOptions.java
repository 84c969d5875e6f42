// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Options given to a new Engine. Full screen and orientation come from the manifest here, and sound
 * and music are always at hand, so only the camera is kept.
 */
public class EngineOptions {
    public enum ScreenOrientation {
        LANDSCAPE, PORTRAIT
    }

    /** Frames and touches both run on the main looper here, so touches are always on the update thread. */
    public static class TouchOptions {
        public TouchOptions setRunOnUpdateThread(boolean pRunOnUpdateThread) {
            return this;
        }
    }

    private final Camera mCamera;
    private final TouchOptions mTouchOptions = new TouchOptions();

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
            RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
        this.mCamera = pCamera;
    }

    public Camera getCamera() {
        return this.mCamera;
    }

    public TouchOptions getTouchOptions() {
        return this.mTouchOptions;
    }

    public EngineOptions setNeedsSound(boolean pNeedsSound) {
        return this;
    }

    public EngineOptions setNeedsMusic(boolean pNeedsMusic) {
        return this;
    }
}
