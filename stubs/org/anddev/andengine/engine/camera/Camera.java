// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.engine.camera;

/** The part of the scene that the surface view shows, in scene coordinates. */
public class Camera {
    private final float mMinX, mMinY, mWidth, mHeight;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        this.mMinX = pX;
        this.mMinY = pY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public float getMinX() {
        return this.mMinX;
    }

    public float getMinY() {
        return this.mMinY;
    }

    public float getWidth() {
        return this.mWidth;
    }

    public float getHeight() {
        return this.mHeight;
    }
}
