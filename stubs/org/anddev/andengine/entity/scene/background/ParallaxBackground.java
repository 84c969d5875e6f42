// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;

/** A background colour with sprites that scroll by their own factor; scrolling is the renderer's work. */
public class ParallaxBackground {
    public static class ParallaxEntity {
        public ParallaxEntity(float pParallaxFactor, Sprite pSprite) {
        }
    }

    private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();

    public ParallaxBackground(float pRed, float pGreen, float pBlue) {
    }

    public void attachParallaxEntity(ParallaxEntity pParallaxEntity) {
        this.mParallaxEntities.add(pParallaxEntity);
    }
}
