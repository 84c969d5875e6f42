/*
 * Opens MainMenu and Help and checks what each press or key leads to: which screen starts next,
 * whether the menu finishes, what the texts say, and how the volume icon and its saved preference
 * flip together. Buttons are hit by screen position: play 96 pixels above the centre, help at the
 * centre, exit 96 below it, and the volume icon at (30, 30).
 */
package com.alrerex.falling.box;

import static com.alrerex.falling.box.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main menu and the help screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private static String volumeIcon(MainMenu menu) {
        // The atlas's sources print as the list of image paths loaded for the icon, which is how
        // the tests tell the full icon from the muted one.
        return Play.<BitmapTextureAtlas>field(menu, "mVolumeTextureAtlas").getSources().toString();
    }

    /** Also the start: MainMenu as the launcher opens it. */
    @Test
    public void launcherOpensMenuWithBestScoreSoundOnAndAd() {
        // A best score of 7 is saved before start, so the menu must show it from the preferences.
        prefs().edit().putInt("Scores", 7).commit();
        Context app = RuntimeEnvironment.getApplication();
        // The package's launch intent must point at MainMenu, the screen a home-screen icon would
        // open.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());

        MainMenu menu = start(MainMenu.class, launch);

        // The content view holds one frame: the engine's render surface first, then the ad view.
        ViewGroup frame = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof RenderSurfaceView);
        assertTrue(frame.getChildAt(1) instanceof AdView);
        assertEquals("Balloon\ntap", Play.<Text>field(menu, "text_over").getText());
        assertEquals("Scores:\n7", Play.<Text>field(menu, "text_now").getText());
        assertEquals("[gfx/Volume_full.png]", volumeIcon(menu));
        assertTrue(new MusicOn(menu).isPlay());
    }

    @Test
    public void helpButtonOpensHelpAndMenuStays() {
        MainMenu menu = start(MainMenu.class, null);
        press(menu, width() / 2, height() / 2);
        follow(menu, Help.class);
        // Help leaves the menu open underneath, unlike play, which finishes it.
        assertFalse(menu.isFinishing());
    }

    @Test
    public void playButtonStartsGameAndClosesMenu() {
        MainMenu menu = start(MainMenu.class, null);
        press(menu, width() / 2, height() / 2 - 96);
        follow(menu, mygame.class);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void exitButtonAndBackKeyCloseMenu() {
        MainMenu menu = start(MainMenu.class, null);
        press(menu, width() / 2, height() / 2 + 96);
        assertTrue(menu.isFinishing());
        // Exit finishes the menu without starting any other screen.
        assertNull(shadowOf(menu).getNextStartedActivity());

        // A fresh menu is needed because the first one is already finishing.
        MainMenu other = start(MainMenu.class, null);
        key(other, KeyEvent.KEYCODE_BACK);
        assertTrue(other.isFinishing());
    }

    @Test
    public void volumeIconFlipsSavesAndIsShownNextTime() {
        MainMenu menu = start(MainMenu.class, null);
        press(menu, 30, 30);
        // The default true makes this fail unless false was actually stored.
        assertFalse(prefs().getBoolean("sound", true));
        assertEquals("[gfx/Volume_null.png]", volumeIcon(menu));

        // A new menu must read the saved preference and show the muted icon from the start.
        MainMenu next = start(MainMenu.class, null);
        assertEquals("[gfx/Volume_null.png]", volumeIcon(next));
        assertFalse(prefs().getBoolean("sound", true));
        press(next, 30, 30);
        // This time the default is false, so only a stored true passes.
        assertTrue(prefs().getBoolean("sound", false));
        assertEquals("[gfx/Volume_full.png]", volumeIcon(next));
    }

    @Test
    public void helpShowsTheRuleOfEachPressedBalloon() {
        Help help = start(Help.class, null);
        Text rule = field(help, "text_now");
        // Each sample gives the x of a press at mid-height and the rule expected: left balloon at
        // 40, right balloon at width - 40, middle balloon at the centre.
        for (Object[] sample : Arrays.asList(
                new Object[] { 40, "Tap this balloon\nto get the score..." },
                new Object[] { width() - 40, "Don't tap this balloon!\nOr the game will be over" },
                new Object[] { width() / 2, "Tap this balloon\nto get one health." })) {
            press(help, (Integer) sample[0], height() / 2);
            // rule was fetched once, so the help screen must update this same Text object rather
            // than swap in a new one.
            assertEquals(sample[1], rule.getText());
        }
    }
}
