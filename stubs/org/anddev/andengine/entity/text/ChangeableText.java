// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/** A text that can be changed later, up to the number of characters given at its start. */
public class ChangeableText extends Text {
    private final int mCharactersMaximum;

    public ChangeableText(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign,
            int pCharactersMaximum) {
        super(pX, pY, pFont, pText, pHorizontalAlign);
        this.mCharactersMaximum = pCharactersMaximum;
    }

    public void setText(String pText) {
        this.mText = pText.length() > this.mCharactersMaximum ? pText.substring(0, this.mCharactersMaximum) : pText;
    }
}
