// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.engine.options.resolutionpolicy;

/** The wanted aspect ratio. The stand-in's surface view fills its layout and scales touches to the camera. */
public class RatioResolutionPolicy {
    public RatioResolutionPolicy(float pWidth, float pHeight) {
    }
}
