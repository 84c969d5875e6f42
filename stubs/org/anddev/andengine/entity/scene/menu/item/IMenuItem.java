// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity.scene.menu.item;

public interface IMenuItem {
    int getID();
}
