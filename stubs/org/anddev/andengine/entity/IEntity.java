// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity;

/** Anything placed in a scene. */
public interface IEntity {
    float getX();

    float getY();
}
