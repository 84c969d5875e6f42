// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.sprite.Sprite;

/** A Box2D world stepped by the seconds elapsed; then each connector moves its sprite to its body. */
public class PhysicsWorld implements IUpdateHandler {
    /** Pixels in a metre of the physics world. */
    public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

    public static class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
        public PhysicsConnector findPhysicsConnectorByShape(Sprite pShape) {
            for (PhysicsConnector connector : this) {
                if (connector.getShape() == pShape) {
                    return connector;
                }
            }
            return null;
        }
    }

    private final World mWorld;
    private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

    public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) {
        // The libGDX natives must be loaded before World is built; AndEngine's extension loads its
        // own Box2D library instead.
        GdxNativesLoader.load();
        this.mWorld = new World(pGravity, pAllowSleep);
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        this.mWorld.step(pSecondsElapsed, 8, 8);
        for (PhysicsConnector connector : this.mPhysicsConnectorManager) {
            connector.onUpdate();
        }
    }

    /**
     * Does nothing here; AndEngine's reset passes on to its connector manager.
     */
    @Override
    public void reset() {
    }

    public Body createBody(BodyDef pBodyDef) {
        return this.mWorld.createBody(pBodyDef);
    }

    public void destroyBody(Body pBody) {
        this.mWorld.destroyBody(pBody);
    }

    public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) {
        this.mPhysicsConnectorManager.add(pPhysicsConnector);
    }

    public void unregisterPhysicsConnector(PhysicsConnector pPhysicsConnector) {
        this.mPhysicsConnectorManager.remove(pPhysicsConnector);
    }

    public PhysicsConnectorManager getPhysicsConnectorManager() {
        return this.mPhysicsConnectorManager;
    }
}
