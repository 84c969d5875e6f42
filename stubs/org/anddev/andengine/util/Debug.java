// Stand-in for the AndEngine game engine, which no registry serves: only what this game calls.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
    public static void e(Throwable pThrowable) {
        Log.e("AndEngine", String.valueOf(pThrowable.getMessage()), pThrowable);
    }
}
