// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.opengl.texture.region;

/** A region cut into columns and rows of equal tiles, the frames of an animation. */
public class TiledTextureRegion extends TextureRegion {
    public TiledTextureRegion(int pWidth, int pHeight, int pTileColumns, int pTileRows) {
        super(pWidth, pHeight);
    }
}
