// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

/** A typeface at a size and colour. */
public class Font {
    private final Paint mPaint = new Paint();

    public Font(Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
        this.mPaint.setTypeface(pTypeface);
        this.mPaint.setTextSize(pSize);
        this.mPaint.setAntiAlias(pAntiAlias);
        this.mPaint.setColor(pColor);
    }

    public int getStringWidth(String pText) {
        return Math.round(this.mPaint.measureText(pText));
    }
}
