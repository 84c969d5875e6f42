// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.engine.Engine;

public class SoundFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /** Opens the asset under the base path; a missing one throws. */
    public static Sound createSoundFromAsset(Engine.SoundManager pSoundManager, Context pContext, String pAssetPath)
            throws IOException {
        pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
        return new Sound();
    }
}
