// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A sprite whose region holds the frames of an animation. */
public class AnimatedSprite extends Sprite {
    public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
    }

    /** Stepping through the frames is the renderer's work; nothing is drawn here. */
    public void animate(long pFrameDurationEach, boolean pLoop) {
    }
}
