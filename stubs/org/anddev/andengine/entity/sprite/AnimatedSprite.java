// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A sprite that steps through the tiles of its region once animated. */
public class AnimatedSprite extends Sprite {
    private final int mTileCount;
    private int mCurrentTileIndex;
    private float mFrameSeconds, mSecondsElapsed;
    private boolean mLoop;

    public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
        this.mTileCount = pTiledTextureRegion.getTileCount();
    }

    public void animate(long pFrameDurationEach, boolean pLoop) {
        this.mFrameSeconds = pFrameDurationEach / 1000f;
        this.mLoop = pLoop;
        this.mSecondsElapsed = 0;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        if (this.mFrameSeconds > 0) {
            this.mSecondsElapsed += pSecondsElapsed;
            while (this.mSecondsElapsed >= this.mFrameSeconds
                    && (this.mLoop || this.mCurrentTileIndex < this.mTileCount - 1)) {
                this.mSecondsElapsed -= this.mFrameSeconds;
                this.mCurrentTileIndex = (this.mCurrentTileIndex + 1) % this.mTileCount;
            }
        }
    }
}
