/*
 * Test helpers that play the host and the player: they start activities with Robolectric, follow
 * the intent an activity asked for, send touches to the engine's render surface and key events to
 * the activity, advance the main looper's clock so posted engine frames run, and read or write
 * private fields by reflection. Press positions are screen pixels taken from the display metrics,
 * and a sprite is pressed at its centre.
 */
package com.alrerex.falling.box;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the screens as the host and a player would: starts, presses, keys and the clock. */
final class Play {
    static int width() {
        return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    static int height() {
        return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume, so the engine is running and
        // presses are handled when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that the activity asked for, started from its intent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so a later follow sees only
        // screens started after this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The null check comes first, so a screen that started nothing fails with a message
        // instead of a NullPointerException.
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError(screen.getSimpleName() + " was not started but " + intent);
        }
        return start(screen, intent);
    }

    /** The game as the main menu's play button starts it. */
    static mygame game() {
        MainMenu menu = start(MainMenu.class, null);
        press(menu, width() / 2, height() / 2 - 96);
        return follow(menu, mygame.class);
    }

    /** Lets the first balloon fall into sight and pops it: the score becomes 1. */
    static void popFirstBalloon(mygame game) {
        // The first balloon appears within about 1.1 s; the rest of the 1.6 s lets it fall into
        // sight before it is pressed.
        run(1600);
        press(game, Play.<List<Balloon>>field(game, "obj_1").get(0).getAnimSprite());
    }

    /** Runs the game until it asks for the game-over screen, and gives its intent. */
    static Intent gameOver(mygame game, long millis) {
        // peekNextStartedActivity leaves the intent in place, so the loop can check every 16 ms
        // frame and stop at the first request; millis only caps the wait.
        for (long t = 0; t < millis && shadowOf(game).peekNextStartedActivity() == null; t += 16) {
            run(16);
        }
        Intent over = shadowOf(game).getNextStartedActivity();
        assertEquals(MyGameOver.class.getName(), over.getComponent().getClassName());
        return over;
    }

    static void press(Activity screen, float x, float y) {
        // Touches go to the render surface found inside the decor view, not to the ad view beside
        // it; the engine maps view pixels to scene coordinates through the camera.
        View surface = surface(screen.getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share one point, with the up stamped 50 ms later, so a handler that acts on
        // either one sees a whole tap.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void press(Activity screen, Sprite sprite) {
        press(screen, sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
    }

    static void key(Activity screen, int keyCode) {
        // Down then up, like a real key press, so the activity's key handlers get both halves.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    static void run(long millis) {
        // Moves the main looper's clock forward and runs every task that falls due, including
        // engine frames posted each 16 ms: run(1000) gives about 62 frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Depth-first search that returns the first RenderSurfaceView found, or null when the tree has
     * none.
     */
    private static View surface(View view) {
        if (view instanceof RenderSurfaceView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = surface(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            // The search starts at the runtime class, so a field declared in a subclass is found
            // before a superclass one of the same name.
            return (T) find(owner.getClass(), name).get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            find(owner.getClass(), name).set(owner, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field find(Class<?> type, String name) {
        // Walks up from the given class; the first class that declares the name wins, and
        // setAccessible opens private fields for get and set.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // An AssertionError makes a renamed or missing field fail the test and name the field.
        throw new AssertionError("no field " + name);
    }
}
