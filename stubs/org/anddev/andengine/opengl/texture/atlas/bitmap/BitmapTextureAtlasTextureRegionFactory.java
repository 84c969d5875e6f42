// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Places PNG assets, under the base path set, on an atlas; each region takes the image's size. */
public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext,
            String pAssetPath, int pTexturePositionX, int pTexturePositionY) {
        // The texture position is ignored and nothing checks that the image fits on the atlas,
        // unlike AndEngine, which places the image at that position and throws when it runs past
        // the atlas's edge.
        final BitmapFactory.Options bounds = place(pBitmapTextureAtlas, pContext, pAssetPath);
        return new TextureRegion(bounds.outWidth, bounds.outHeight);
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext,
            String pAssetPath, int pTexturePositionX, int pTexturePositionY, int pTileColumns, int pTileRows) {
        final BitmapFactory.Options bounds = place(pBitmapTextureAtlas, pContext, pAssetPath);
        return new TiledTextureRegion(bounds.outWidth, bounds.outHeight, pTileColumns, pTileRows);
    }

    private static BitmapFactory.Options place(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext,
            String pAssetPath) {
        final String path = sAssetBasePath + pAssetPath;
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = pContext.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            throw new IllegalArgumentException("Missing asset: " + path, e);
        }
        if (bounds.outWidth <= 0) {
            throw new IllegalArgumentException("Not an image: " + path);
        }
        pBitmapTextureAtlas.addSource(path);
        return bounds;
    }
}
