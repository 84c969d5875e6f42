/*
 * Wraps one falling object: an animated plain balloon from the first constructor, or a static
 * heart or dead ball from the second. Each constructor drops a 110x110 sprite at a random x just
 * above the screen and gives it a dynamic Box2D box body in mygame's shared physics world. It
 * registers the sprite for touches on mygame's shared scene and ties it to the body so the sprite
 * follows it. onDelete later deactivates the body, hides the sprite and reports through
 * mygame.heartLost, so mygame's scene and world must exist first.
 */
package com.alrerex.falling.box;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Balloon {
    /**
     * One-shot latch: it starts true and onDelete clears it, so only the first deletion can report
     * a lost heart.
     */
    private boolean reportsLostHeart = true;
    private boolean isHeart = false;
    private boolean isDead = false;
    private Body body;
    private AnimatedSprite balloon;
    private Sprite ball;

    public static boolean deletable = true;

    public Balloon(BitmapTextureAtlas mBitmapTextureAtlas,
            TiledTextureRegion mBalloonTextureRegion, Context context,
            FixtureDef fixtureDef) {

        // Math.random() is in [0,1), so the left edge lands in [15, CAMERA_WIDTH - 95); with a
        // width of 720 that is 15 to just under 625. A y of -80 starts the sprite mostly above the
        // top edge so it falls into view.
        this.balloon = new AnimatedSprite((float) ((mygame.CAMERA_WIDTH - 110) * Math.random()) + 15, -80,
                110, 110, mBalloonTextureRegion);
        this.body = PhysicsFactory.createBoxBody(mygame.mPhysicsWorld,
                this.balloon, BodyDef.BodyType.DynamicBody, fixtureDef);
        // Lets code holding only the Body find its Balloon; getY compares it against this to tell
        // whether the body still belongs here.
        this.body.setUserData(this);
        this.balloon.animate(200, true);
        mygame.mScene.registerTouchArea(balloon);

        mygame.mScene.attachChild(this.balloon, 0);
        // The two true flags make the sprite copy both position and rotation from the body on each
        // physics update.
        mygame.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                this.balloon, this.body, true, true));

    }

    /**
     * Exactly one of isHeart or isDead becomes true. The static deletable flag is cleared for every
     * Balloon, not just this one.
     */
    public Balloon(TextureRegion mBalloonTextureRegion, Context context,
            FixtureDef fixtureDef, boolean isHeart) {
        if (isHeart)
            this.isHeart = true;
        else
            this.isDead = true;

        Balloon.deletable = false;

        if (this.isHeart) {
            // Starts at y -94, a little higher than a plain balloon.
            this.ball = new Sprite(15 + (float) ((mygame.CAMERA_WIDTH - 110) * Math.random()), -94,
                    110, 110, mBalloonTextureRegion) {

                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    // Only a press is handled: it just raises mygame.BallHeart_delete and consumes
                    // the event, leaving removal to whatever reads that flag.
                    if (pSceneTouchEvent.isActionDown()) {
                        mygame.BallHeart_delete = true;
                        return true;
                    }
                    return false;

                }
            };
            this.body = PhysicsFactory.createBoxBody(mygame.mPhysicsWorld,
                    this.ball, BodyDef.BodyType.DynamicBody, fixtureDef);
            mygame.mScene.registerTouchArea(ball);
            mygame.mScene.attachChild(this.ball, 1);
            mygame.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                    this.ball, this.body, true, true));
        } else {
            this.ball = new Sprite(15 + (float) ((mygame.CAMERA_WIDTH - 110) * Math.random()), -94,
                    110, 110, mBalloonTextureRegion) {

                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                    if (pSceneTouchEvent.isActionDown()) {

                        mygame.BallDead_delete = true;
                        return true;
                    }
                    return false;

                }
            };
            this.body = PhysicsFactory.createBoxBody(mygame.mPhysicsWorld,
                    this.ball, BodyDef.BodyType.DynamicBody, fixtureDef);
            mygame.mScene.registerTouchArea(ball);
            // Plain balloons are attached at index 0, heart balls at 1 and dead balls at 2.
            mygame.mScene.attachChild(this.ball, 2);
            mygame.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                    this.ball, this.body, true, true));
        }
        // Set after either branch so both kinds of ball can be traced back from the body.
        this.body.setUserData(this);

    }

    public void onDelete() {
        // The body stays in the world but stops simulating and colliding, and the sprite stays
        // attached but hidden; neither is destroyed here.
        body.setActive(false);
        (this.balloon != null ? this.balloon : this.ball).setVisible(false);
        // mygame.heartLost becomes true only on the first onDelete of a plain balloon. Heart and
        // dead balls, and any repeat call, set it false.
        if (reportsLostHeart && !isHeart && !isDead)
            mygame.heartLost = true;
        else
            mygame.heartLost = false;
        reportsLostHeart = false;

    }

    public float getY() {
        // Gives the body's y in physics-world units, not pixels. It returns 0 for heart balls, for
        // inactive bodies and once the body is destroyed (its user data is cleared, and the body
        // may be handed on to a new balloon).
        return (body.getUserData() == this && body.isActive() && !this.isHeart) ? body.getPosition().y : 0;
    }

    public AnimatedSprite getAnimSprite() {
        return this.balloon;
    }

    public Sprite getSprite() {
        return this.ball;
    }

    public Body getBody() {
        return this.body;
    }

    public boolean isHeart() {
        return this.isHeart;
    }

    public boolean isDead() {
        return this.isDead;
    }
}
