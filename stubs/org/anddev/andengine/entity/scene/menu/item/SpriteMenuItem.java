// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A menu item shown as its texture region. */
public class SpriteMenuItem extends Sprite implements IMenuItem {
    private final int mID;

    public SpriteMenuItem(int pID, TextureRegion pTextureRegion) {
        super(0, 0, pTextureRegion);
        this.mID = pID;
    }

    @Override
    public int getID() {
        return this.mID;
    }

    /** Blending is the renderer's work; nothing is drawn here. */
    public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
    }
}
