// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.engine.Engine;

public class MusicFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /** Opens the asset under the base path; a missing one throws. */
    public static Music createMusicFromAsset(Engine.MusicManager pMusicManager, Context pContext, String pAssetPath)
            throws IOException {
        pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
        return new Music();
    }
}
