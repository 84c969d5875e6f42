// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.engine.handler;

/** Called once a frame by a started engine, or by the scene it is registered with. */
public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
