// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.entity.sprite.Sprite;

public class PhysicsFactory {
    public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction, boolean pSensor,
            short pCategoryBits, short pMaskBits, short pGroupIndex) {
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        fixtureDef.isSensor = pSensor;
        fixtureDef.filter.categoryBits = pCategoryBits;
        fixtureDef.filter.maskBits = pMaskBits;
        fixtureDef.filter.groupIndex = pGroupIndex;
        return fixtureDef;
    }

    /** A body with a box of the sprite's size, centred where the sprite's centre is. */
    public static Body createBoxBody(PhysicsWorld pPhysicsWorld, Sprite pShape, BodyDef.BodyType pBodyType,
            FixtureDef pFixtureDef) {
        final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        // The body starts at the sprite's own position, unrotated and at its unscaled size, unlike
        // AndEngine, which uses the sprite's centre in scene coordinates, its rotation and its
        // scaled size.
        bodyDef.position.set((pShape.getX() + pShape.getWidth() / 2) / ratio,
                (pShape.getY() + pShape.getHeight() / 2) / ratio);
        final Body body = pPhysicsWorld.createBody(bodyDef);
        final PolygonShape box = new PolygonShape();
        box.setAsBox(pShape.getWidth() / 2 / ratio, pShape.getHeight() / 2 / ratio);
        pFixtureDef.shape = box;
        body.createFixture(pFixtureDef);
        box.dispose();
        return body;
    }
}
