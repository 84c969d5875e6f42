// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.sprite.Sprite;

/** Ties a sprite to a body: the sprite's centre follows the body's position, and its rotation the body's angle. */
public class PhysicsConnector {
    private final Sprite mShape;
    private final Body mBody;
    private final boolean mUpdatePosition, mUpdateRotation;

    public PhysicsConnector(Sprite pShape, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
        this.mShape = pShape;
        this.mBody = pBody;
        this.mUpdatePosition = pUpdatePosition;
        this.mUpdateRotation = pUpdateRotation;
    }

    public Sprite getShape() {
        return this.mShape;
    }

    public Body getBody() {
        return this.mBody;
    }

    void onUpdate() {
        final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
        if (this.mUpdatePosition) {
            final Vector2 position = this.mBody.getPosition();
            this.mShape.setPosition(position.x * ratio - this.mShape.getWidth() / 2,
                    position.y * ratio - this.mShape.getHeight() / 2);
        }
        if (this.mUpdateRotation) {
            this.mShape.setRotation((float) Math.toDegrees(this.mBody.getAngle()));
        }
    }
}
