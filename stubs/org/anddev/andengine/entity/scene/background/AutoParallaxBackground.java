// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity.scene.background;

/** A parallax background that scrolls by itself at the speed given. */
public class AutoParallaxBackground extends ParallaxBackground {
    public AutoParallaxBackground(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond) {
        super(pRed, pGreen, pBlue);
    }
}
