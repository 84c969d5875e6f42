// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.opengl.texture;

/** How a texture is filtered when drawn; nothing is drawn here. */
public class TextureOptions {
    public static final TextureOptions DEFAULT = new TextureOptions();
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

    private TextureOptions() {
    }
}
