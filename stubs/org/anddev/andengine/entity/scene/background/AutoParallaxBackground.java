// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity.scene.background;

/** A parallax background whose value grows by its speed each second. */
public class AutoParallaxBackground extends ParallaxBackground {
    private final float mParallaxChangePerSecond;

    public AutoParallaxBackground(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond) {
        super(pRed, pGreen, pBlue);
        this.mParallaxChangePerSecond = pParallaxChangePerSecond;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        this.mParallaxValue += this.mParallaxChangePerSecond * pSecondsElapsed;
    }
}
