// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.util;

/** How the lines of a text align with each other. */
public enum HorizontalAlign {
    LEFT, CENTER
}
