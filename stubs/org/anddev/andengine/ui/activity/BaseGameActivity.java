// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

/**
 * An activity that runs one engine: created, it loads the engine and its view; first resumed, it loads
 * the resources and the scene; each resume starts the engine and each pause stops it.
 */
public abstract class BaseGameActivity extends Activity {
    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mGameLoaded;

    public abstract Engine onLoadEngine();

    public abstract void onLoadResources();

    public abstract Scene onLoadScene();

    public abstract void onLoadComplete();

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        this.mEngine = this.onLoadEngine();
        this.onSetContentView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!this.mGameLoaded) {
            this.onLoadResources();
            this.mEngine.setScene(this.onLoadScene());
            this.onLoadComplete();
            this.mGameLoaded = true;
        }
        this.onResumeGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.onPauseGame();
    }

    public void onResumeGame() {
        this.mEngine.start();
    }

    public void onPauseGame() {
        this.mEngine.stop();
    }

    protected void onSetContentView() {
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(this.mEngine);
        this.setContentView(this.mRenderSurfaceView, this.createSurfaceViewLayoutParams());
    }

    protected FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }

    /** No sensor is read here, so there is none to turn off. */
    public void disableAccelerometerSensor() {
    }
}
