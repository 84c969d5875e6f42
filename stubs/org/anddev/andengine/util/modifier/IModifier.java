// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.util.modifier;

/** Changes an item over time; its listeners hear when it starts and when it finishes. */
public interface IModifier<T> {
    void addModifierListener(IModifierListener<T> pModifierListener);

    void onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    public static interface IModifierListener<T> {
        void onModifierStarted(IModifier<T> pModifier, T pItem);

        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}
