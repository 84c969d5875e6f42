// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.opengl.texture.TextureOptions;

/** A texture made of the images placed on it, kept as their asset paths. */
public class BitmapTextureAtlas {
    private final ArrayList<String> mSources = new ArrayList<String>();

    public BitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) {
    }

    void addSource(String pAssetPath) {
        this.mSources.add(pAssetPath);
    }

    public List<String> getSources() {
        return this.mSources;
    }

    public void clearTextureAtlasSources() {
        this.mSources.clear();
    }
}
