// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

/** A scene of menu items; a press on an item goes to the click listener. */
public class MenuScene extends CameraScene implements Scene.IOnAreaTouchListener {
    public static interface IOnMenuItemClickListener {
        boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
                float pMenuItemLocalY);
    }

    private final ArrayList<SpriteMenuItem> mMenuItems = new ArrayList<SpriteMenuItem>();
    private IOnMenuItemClickListener mOnMenuItemClickListener;

    public MenuScene(Camera pCamera) {
        super(pCamera);
        this.setOnAreaTouchListener(this);
    }

    public void addMenuItem(SpriteMenuItem pMenuItem) {
        this.mMenuItems.add(pMenuItem);
        this.attachChild(pMenuItem);
        this.registerTouchArea(pMenuItem);
    }

    public void setOnMenuItemClickListener(IOnMenuItemClickListener pOnMenuItemClickListener) {
        this.mOnMenuItemClickListener = pOnMenuItemClickListener;
    }

    /** Lays the items out one under another in the middle of the camera. */
    public void buildAnimations() {
        float height = 0;
        for (SpriteMenuItem item : this.mMenuItems) {
            height += item.getHeight();
        }
        float y = this.mCamera.getMinY() + (this.mCamera.getHeight() - height) / 2;
        for (SpriteMenuItem item : this.mMenuItems) {
            item.setPosition(this.mCamera.getMinX() + (this.mCamera.getWidth() - item.getWidth()) / 2, y);
            y += item.getHeight();
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        // The click listener is called on the press here, unlike AndEngine's MenuScene, which
        // selects the item on the press and calls the listener when the finger is lifted.
        return pSceneTouchEvent.isActionDown() && this.mOnMenuItemClickListener != null && this.mOnMenuItemClickListener
                .onMenuItemClicked(this, (IMenuItem) pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
