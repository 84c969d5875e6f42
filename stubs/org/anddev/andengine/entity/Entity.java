// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.util.modifier.IModifier;

/** A place in the scene with children and modifiers; an update runs its modifiers, then its children's. */
public class Entity implements IEntity {
    protected float mX, mY;
    private float mRotation, mAlpha = 1;
    private boolean mVisible = true;
    private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
    private final ArrayList<IModifier<IEntity>> mEntityModifiers = new ArrayList<IModifier<IEntity>>();

    public Entity() {
    }

    public Entity(float pX, float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    @Override
    public float getX() {
        return this.mX;
    }

    @Override
    public float getY() {
        return this.mY;
    }

    public void setPosition(float pX, float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    public void setRotation(float pRotation) {
        this.mRotation = pRotation;
    }

    public void setAlpha(float pAlpha) {
        this.mAlpha = pAlpha;
    }

    public boolean isVisible() {
        return this.mVisible;
    }

    public void setVisible(boolean pVisible) {
        this.mVisible = pVisible;
    }

    public void attachChild(Entity pEntity) {
        this.mChildren.add(pEntity);
    }

    /** Takes the entity out of this one or out of any of its children. */
    public boolean detachChild(Entity pEntity) {
        if (this.mChildren.remove(pEntity)) {
            return true;
        }
        for (Entity child : this.mChildren) {
            if (child.detachChild(pEntity)) {
                return true;
            }
        }
        return false;
    }

    public void registerEntityModifier(IModifier<IEntity> pModifier) {
        this.mEntityModifiers.add(pModifier);
    }

    public void onUpdate(float pSecondsElapsed) {
        for (int i = 0; i < this.mEntityModifiers.size(); i++) {
            final IModifier<IEntity> modifier = this.mEntityModifiers.get(i);
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished()) {
                this.mEntityModifiers.remove(i--);
            }
        }
        for (int i = 0; i < this.mChildren.size(); i++) {
            this.mChildren.get(i).onUpdate(pSecondsElapsed);
        }
    }
}
