// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;

/** A scene laid out on a camera, to be shown over another scene. */
public class CameraScene extends Scene {
    protected final Camera mCamera;
    private boolean mBackgroundEnabled = true;

    public CameraScene(Camera pCamera) {
        super(0);
        this.mCamera = pCamera;
    }

    public void setBackgroundEnabled(boolean pEnabled) {
        this.mBackgroundEnabled = pEnabled;
    }
}
