// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity.modifier;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

/** Does nothing to the entity but finish once its duration has passed. */
public class DelayModifier implements IModifier<IEntity> {
    private final float mDuration;
    private float mSecondsElapsed;
    private boolean mStarted, mFinished;
    private final ArrayList<IModifierListener<IEntity>> mListeners = new ArrayList<IModifierListener<IEntity>>();

    public DelayModifier(float pDuration) {
        this.mDuration = pDuration;
    }

    @Override
    public void addModifierListener(IModifierListener<IEntity> pModifierListener) {
        this.mListeners.add(pModifierListener);
    }

    @Override
    public void onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (this.mFinished) {
            return;
        }
        if (!this.mStarted) {
            this.mStarted = true;
            for (IModifierListener<IEntity> listener : this.mListeners) {
                listener.onModifierStarted(this, pItem);
            }
        }
        // Adds the whole frame, so the elapsed time can go past the duration; AndEngine adds only
        // what is left of the duration.
        this.mSecondsElapsed += pSecondsElapsed;
        if (this.mSecondsElapsed >= this.mDuration) {
            this.mFinished = true;
            for (IModifierListener<IEntity> listener : this.mListeners) {
                listener.onModifierFinished(this, pItem);
            }
        }
    }

    @Override
    public boolean isFinished() {
        return this.mFinished;
    }
}
