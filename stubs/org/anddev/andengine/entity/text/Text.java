// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/** A string shown at a place in a font. */
public class Text extends Entity {
    protected String mText;

    public Text(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign) {
        super(pX, pY);
        this.mText = pText;
    }

    public String getText() {
        return this.mText;
    }
}
