/*
 * Checks pausing the running game by key or menu item, leaving it for the main menu, and the path
 * from a finished game through MyGameOver back to the menu and help. A paused game shows a child
 * scene over mygame.mScene, its music stopped, and a balloon that neither moves nor gains company;
 * a resumed one has no child scene, plays its music and lets the balloon fall again. The pause
 * menu's resume item sits 64 pixels above the centre and its main-menu item at the centre;
 * MyGameOver's restart, menu and exit buttons are 96 above, at and 96 below the centre.
 */
package com.alrerex.falling.box;

import static com.alrerex.falling.box.Play.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.KeyEvent;

import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pause menu over the game, the game-over screen, and the screens after a game. */
@RunWith(RobolectricTestRunner.class)
public class PauseAndGameOverTest {
    private static void assertPaused(Music music, List<Balloon> balloons, Sprite first) {
        assertTrue(mygame.mScene.hasChildScene());
        assertFalse(music.isPlaying());
        float y = first.getY();
        int count = balloons.size();
        // 1.5 s is longer than the 1.1 s in which the first balloon appeared, so a timer still
        // running would have added a balloon to the list.
        run(1500);
        assertEquals(y, first.getY(), 0);
        assertEquals(count, balloons.size());
    }

    private static void assertResumed(Music music, Sprite first) {
        assertFalse(mygame.mScene.hasChildScene());
        assertTrue(music.isPlaying());
        float y = first.getY();
        // 100 ms is about six frames, enough for a falling balloon to move.
        run(100);
        assertTrue(first.getY() > y);
    }

    @Test
    public void menuOrBackKeyPausesTheGameUntilClosedByKeyOrPlayItem() {
        mygame game = game();
        Music music = field(game, "myMusic");
        List<Balloon> balloons = field(game, "obj_1");
        run(1100);
        Sprite first = balloons.get(0).getAnimSprite();

        // Each key works as a toggle: the first press opens the pause menu, and a second press of
        // the same key closes it.
        key(game, KeyEvent.KEYCODE_MENU);
        assertPaused(music, balloons, first);
        key(game, KeyEvent.KEYCODE_MENU);
        assertResumed(music, first);

        key(game, KeyEvent.KEYCODE_BACK);
        assertPaused(music, balloons, first);
        key(game, KeyEvent.KEYCODE_BACK);
        assertResumed(music, first);

        key(game, KeyEvent.KEYCODE_MENU);
        press(game, width() / 2, height() / 2 - 64);
        assertResumed(music, first);
        // Resuming by the item only closes the child scene; the game screen stays open.
        assertFalse(game.isFinishing());
    }

    @Test
    public void pauseMenuItemStopsTheMusicAndOpensTheMainMenu() {
        mygame game = game();
        key(game, KeyEvent.KEYCODE_BACK);
        press(game, width() / 2, height() / 2);
        assertFalse(Play.<Music>field(game, "myMusic").isPlaying());
        follow(game, MainMenu.class);
        assertTrue(game.isFinishing());
    }

    /** Menu, play, a game that ends, game over, menu, help: each screen finds its images. */
    @Test
    public void aGameEndsOnTheGameOverScreenWhoseMenuButtonLeadsBackWithTheNewBest() {
        mygame game = game();
        popFirstBalloon(game);
        // The game-over screen is started from the very intent the game asked for, with its score
        // extra.
        MyGameOver over = start(MyGameOver.class, gameOver(game, 10000));
        assertTrue(game.isFinishing());
        assertEquals("Game Over", Play.<Text>field(over, "text_over").getText());
        assertEquals("Scores now: 1", Play.<Text>field(over, "text_now").getText());
        // On fresh preferences the old best is 0, and the new best of 1 is saved at once.
        assertEquals("Scores later: 0", Play.<Text>field(over, "text_later").getText());
        assertEquals(1, prefs().getInt("Scores", 0));

        press(over, width() / 2, height() / 2);
        assertTrue(over.isFinishing());
        MainMenu menu = follow(over, MainMenu.class);
        // The menu opened from game over must already show the new best.
        assertEquals("Scores:\n1", Play.<Text>field(menu, "text_now").getText());
        press(menu, width() / 2, height() / 2);
        Help help = follow(menu, Help.class);
        press(help, 40, height() / 2);
        assertEquals("Tap this balloon\nto get the score...", Play.<Text>field(help, "text_now").getText());
    }

    @Test
    public void gameOverKeepsAHigherBestAndItsExitAndRestartButtonsWork() {
        prefs().edit().putInt("Scores", 9).commit();
        Intent over = new Intent().putExtra("Scoress", 4);
        MyGameOver exit = start(MyGameOver.class, over);
        assertEquals("Scores later: 9", Play.<Text>field(exit, "text_later").getText());
        // A score of 4 below the saved 9 leaves the best unchanged.
        assertEquals(9, prefs().getInt("Scores", 0));
        press(exit, width() / 2, height() / 2 + 96);
        assertTrue(exit.isFinishing());

        // The same intent can start a second game-over screen, since the first one is finishing.
        MyGameOver restart = start(MyGameOver.class, over);
        press(restart, width() / 2, height() / 2 - 96);
        assertTrue(restart.isFinishing());
        follow(restart, mygame.class);
    }
}
