// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Runs the frames: once started, every FRAME_MILLIS on the main looper it updates its own handlers,
 * then its scene, with the seconds elapsed. Nothing is drawn.
 */
public class Engine {
    private static final long FRAME_MILLIS = 16;

    /** Fonts and textures would go to the GPU; with no renderer there is nothing to load. */
    public static class FontManager {
        public void loadFont(Font pFont) {
        }

        public void loadFonts(Font... pFonts) {
        }
    }

    public static class TextureManager {
        public void loadTextures(BitmapTextureAtlas... pTextures) {
        }
    }

    public static class SoundManager {
    }

    public static class MusicManager {
    }

    private final Camera mCamera;
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final FontManager mFontManager = new FontManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Scene mScene;
    private boolean mRunning;
    private long mLastTick;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            final float secondsElapsed = (now - mLastTick) / 1000f;
            mLastTick = now;
            mHandler.postDelayed(this, FRAME_MILLIS);
            onUpdate(secondsElapsed);
        }
    };

    public Engine(EngineOptions pEngineOptions) {
        this.mCamera = pEngineOptions.getCamera();
    }

    public void start() {
        if (!this.mRunning) {
            this.mRunning = true;
            this.mLastTick = SystemClock.uptimeMillis();
            this.mHandler.postDelayed(this.mFrame, FRAME_MILLIS);
        }
    }

    public void stop() {
        this.mRunning = false;
        this.mHandler.removeCallbacks(this.mFrame);
    }

    public void setScene(Scene pScene) {
        this.mScene = pScene;
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    private void onUpdate(float pSecondsElapsed) {
        for (int i = 0; i < this.mUpdateHandlers.size(); i++) {
            this.mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
        }
        // Unlike AndEngine, whose engine skips the scene update while no scene is set, this stub
        // calls the scene unchecked, so a frame that runs before setScene throws.
        this.mScene.onUpdate(pSecondsElapsed);
    }

    /** Touches are handled on the update thread, so a stopped engine handles none. */
    public void onTouch(View pView, MotionEvent pEvent) {
        if (this.mRunning && pView.getWidth() > 0 && pView.getHeight() > 0) {
            final float x = this.mCamera.getMinX() + pEvent.getX() * this.mCamera.getWidth() / pView.getWidth();
            final float y = this.mCamera.getMinY() + pEvent.getY() * this.mCamera.getHeight() / pView.getHeight();
            this.mScene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y));
        }
    }

    public FontManager getFontManager() {
        return this.mFontManager;
    }

    public TextureManager getTextureManager() {
        return this.mTextureManager;
    }

    public SoundManager getSoundManager() {
        return this.mSoundManager;
    }

    public MusicManager getMusicManager() {
        return this.mMusicManager;
    }
}
