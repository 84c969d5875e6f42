// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The root of what the engine runs: layers of entities, update handlers, touch areas and a child
 * scene laid over it.
 */
public class Scene extends Entity {
    public static interface ITouchArea {
        boolean contains(float pX, float pY);

        float[] convertSceneToLocalCoordinates(float pX, float pY);

        boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }

    public static interface IOnAreaTouchListener {
        boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
                float pTouchAreaLocalY);
    }

    private final Entity[] mLayers;
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private IOnAreaTouchListener mOnAreaTouchListener;
    private ParallaxBackground mBackground;
    private Scene mParentScene, mChildScene;
    private boolean mChildSceneModalUpdate, mChildSceneModalTouch;

    public Scene(int pLayerCount) {
        this.mLayers = new Entity[pLayerCount];
        for (int i = 0; i < pLayerCount; i++) {
            this.mLayers[i] = new Entity();
            this.attachChild(this.mLayers[i]);
        }
    }

    public void attachChild(Entity pEntity, int pLayerIndex) {
        this.mLayers[pLayerIndex].attachChild(pEntity);
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    public void registerTouchArea(ITouchArea pTouchArea) {
        this.mTouchAreas.add(pTouchArea);
    }

    public void unregisterTouchArea(ITouchArea pTouchArea) {
        this.mTouchAreas.remove(pTouchArea);
    }

    public void setOnAreaTouchListener(IOnAreaTouchListener pOnAreaTouchListener) {
        this.mOnAreaTouchListener = pOnAreaTouchListener;
    }

    public void setBackground(ParallaxBackground pBackground) {
        this.mBackground = pBackground;
    }

    /** The draw flag is the renderer's; with modal update this scene stands still, with modal touch only the child gets touches. */
    public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
        pChildScene.mParentScene = this;
        this.mChildScene = pChildScene;
        this.mChildSceneModalUpdate = pModalUpdate;
        this.mChildSceneModalTouch = pModalTouch;
    }

    public boolean hasChildScene() {
        return this.mChildScene != null;
    }

    /** Takes this scene off the scene it is laid over. */
    public void back() {
        if (this.mParentScene != null) {
            this.mParentScene.mChildScene = null;
            this.mParentScene = null;
        }
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (this.mChildScene == null || !this.mChildSceneModalUpdate) {
            for (int i = 0; i < this.mUpdateHandlers.size(); i++) {
                this.mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
            }
            super.onUpdate(pSecondsElapsed);
        }
        if (this.mChildScene != null) {
            this.mChildScene.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * A child scene gets the touch first. Then each touch area under it, the last registered first:
     * the area itself, and when it does not take the touch, this scene's listener.
     */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        if (this.mChildScene != null
                && (this.mChildScene.onSceneTouchEvent(pSceneTouchEvent) || this.mChildSceneModalTouch)) {
            return true;
        }
        final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
        for (int i = this.mTouchAreas.size() - 1; i >= 0; i--) {
            final ITouchArea area = this.mTouchAreas.get(i);
            if (area.contains(x, y)) {
                final float[] local = area.convertSceneToLocalCoordinates(x, y);
                if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1]) || (this.mOnAreaTouchListener != null
                        && this.mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, area, local[0], local[1]))) {
                    return true;
                }
            }
        }
        return false;
    }
}
