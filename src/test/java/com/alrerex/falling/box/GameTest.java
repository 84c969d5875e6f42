/*
 * Drives the game screen as a player would: each test opens it from the main menu's play button,
 * advances the main looper's clock so the engine's frames and the spawn timer run, and reads or
 * sets the game's private fields by reflection. Several tests set the tick counter just below a
 * chosen tick so the next timer tick takes that path without a long wait. heartCount, heartLost
 * and mPhysicsWorld are reached through the class, as static fields of mygame.
 */
package com.alrerex.falling.box;

import static com.alrerex.falling.box.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The game screen: spawning, falling, tapping, hearts, death balloons, speed-up, music. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * True while the physics world still holds a connector for the sprite's shape; the tests take
     * its absence to mean that a popped or removed balloon has left the simulation.
     */
    private static boolean connected(Sprite sprite) {
        return mygame.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite) != null;
    }

    /** Lets a falling sprite come into sight and presses it. */
    private static void pressInSight(mygame game, Sprite sprite) {
        // Balloons start above the top edge, so 16 ms frames run until the sprite's centre is at y
        // 10 or lower on the screen, where a press can land on it.
        while (sprite.getY() + sprite.getHeight() / 2 < 10) {
            run(16);
        }
        press(game, sprite);
    }

    /** Scores a point, then lets the 13th tick bring a death balloon. */
    private static Balloon firstDeathBalloon(mygame game) {
        popFirstBalloon(game);
        set(game, "tickCount", 12);
        run(1000);
        Balloon death = field(game, "BallDeath");
        assertTrue(death.isDead());
        return death;
    }

    @Test
    public void balloonSpawnsFallsAndPopsWithBurstAndSound() {
        mygame game = game();
        List<Balloon> balloons = field(game, "obj_1");
        // The first balloon appears within 1.1 s, and exactly one is expected by then.
        run(1100);
        assertEquals(1, balloons.size());
        AnimatedSprite balloon = balloons.get(0).getAnimSprite();
        // The bounds 14.9 and width - 94.9 leave a tenth of slack, so a spawn exactly at either
        // edge of its range still passes.
        assertTrue(balloon.getX() > 14.9f && balloon.getX() < width() - 94.9f);
        float y = balloon.getY();
        // Negative y means the balloon spawns above the top edge; y grows downward, so a later,
        // larger y means it fell.
        assertTrue(y < 0);
        run(500);
        assertTrue(balloon.getY() > y);

        // The position is taken before the press because the burst must appear exactly where the
        // balloon was.
        float x = balloon.getX();
        y = balloon.getY();
        press(game, balloon);
        assertFalse(connected(balloon));
        assertEquals("1", Play.<Text>field(game, "ScoresText").getText());
        assertEquals(1, Play.<Sound>field(game, "mExplosionSound").getPlayCount());
        // field is applied twice: efect_boom is an object whose own field boom holds the burst
        // sprite.
        Sprite boom = field(field(game, "efect_boom"), "boom");
        assertTrue(boom.isVisible());
        assertEquals(x, boom.getX(), 0);
        assertEquals(y, boom.getY(), 0);
        run(250);
        assertFalse(boom.isVisible());
    }

    @Test
    public void missedBalloonsCostHeartsAndTheLastEndsTheGame() {
        mygame game = game();
        List<Sprite> hearts = field(game, "Hert");
        // Hearts start at 4; the first balloon left unpopped costs one, and hearts 0 to heartCount
        // - 1 stay visible, so with 3 left index 2 shows and index 3 is hidden.
        while (mygame.heartCount == 4) {
            run(16);
        }
        assertEquals(3, mygame.heartCount);
        assertTrue(hearts.get(2).isVisible());
        assertFalse(hearts.get(3).isVisible());
        // With no balloon popped, the hearts run out within 10 s, and the game asks for MyGameOver
        // with score 0 in the extra Scoress; the default -1 would reveal a missing extra.
        assertEquals(0, gameOver(game, 10000).getIntExtra("Scoress", -1));
    }

    /** The popped balloon's body is destroyed and may be handed to the next balloon. */
    @Test
    public void balloonMissedAfterAPopIsHiddenWhenItFallsPast() {
        mygame game = game();
        popFirstBalloon(game);
        // Within this second a second balloon is spawned into obj_1 at index 1; since the first
        // was popped, the next heart lost is expected to come from it.
        run(1000);
        Balloon next = Play.<List<Balloon>>field(game, "obj_1").get(1);
        while (mygame.heartCount == 4) {
            run(16);
        }
        assertFalse(next.getAnimSprite().isVisible());
    }

    @Test
    public void heartBalloonComesEverySixtiethTickAndGivesAHeartBack() {
        mygame game = game();
        // A heart must be lost first: test heartCountAboveFour shows the count cannot rise above
        // four.
        popFirstBalloon(game);
        while (mygame.heartCount == 4) {
            run(16);
        }
        set(game, "tickCount", 59);
        run(1000);
        Balloon heart = field(game, "BallHeart");
        assertTrue(heart.isHeart());
        pressInSight(game, heart.getSprite());
        int before = mygame.heartCount;
        // The heart is added on a later frame, not during the press, so one 16 ms frame runs after
        // reading before; with before at 3, the count must become 4 and heart index 3 must show.
        run(16);
        assertEquals(before + 1, mygame.heartCount);
        assertTrue(Play.<List<Sprite>>field(game, "Hert").get(before).isVisible());
        assertFalse(connected(heart.getSprite()));
    }

    @Test
    public void pressedDeathBalloonEndsTheGameWithTheScore() {
        mygame game = game();
        Balloon death = firstDeathBalloon(game);
        pressInSight(game, death.getSprite());
        Timer timer = field(game, "timer"); // the next spawn falls due in the frame that ends the game
        set(timer, "mSecondsElapsed", field(timer, "mInterval"));
        // The score is 1 from the popped first balloon; 100 ms allows about six frames for the
        // game to ask for the game-over screen.
        assertEquals(1, gameOver(game, 100).getIntExtra("Scoress", -1));
    }

    @Test
    public void deathBalloonFallingPastIsRemovedFreeAndAboveThreeHundredOneComesEverySeventhTick() {
        mygame game = game();
        Balloon death = firstDeathBalloon(game);
        while (connected(death.getSprite())) {
            run(16);
        }
        // Still four hearts: a death balloon that falls past costs none.
        assertEquals(4, mygame.heartCount);

        set(game, "scores", 301);
        set(game, "tickCount", 25);
        run(1000);
        Balloon fast = field(game, "BallDeath");
        // assertNotSame shows that a new Balloon was spawned, not the earlier one kept in the
        // field.
        assertNotSame(death, fast);
        set(game, "tickCount", 34);
        run(1000);
        assertNotSame(fast, field(game, "BallDeath"));
    }

    @Test
    public void everyTenthTickShortensTheSpawnIntervalDownToAboutThreeTenths() {
        mygame game = game();
        set(game, "tickCount", 9);
        run(1100);
        // The tenth tick shortens the interval from the game's start value to 0.95, and the same
        // value must reach the timer's mInterval, or spawns would keep their old pace.
        assertEquals(0.95f, (Float) field(game, "interval"), 1e-6);
        assertEquals(0.95f, (Float) field(field(game, "timer"), "mInterval"), 1e-6);

        set(game, "interval", 0.29f);
        set(game, "tickCount", 19);
        run(1000);
        assertEquals(0.29f, (Float) field(game, "interval"), 1e-6);
    }

    @Test
    public void musicLoopsWhilePlayingAndPausesWithTheScreen() {
        MainMenu menu = start(MainMenu.class, null);
        press(menu, width() / 2, height() / 2 - 96);
        // The activity is built here rather than through follow so the test keeps the controller
        // and can pause and resume the screen.
        ActivityController<mygame> screen = Robolectric.buildActivity(mygame.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        Music music = field(screen.get(), "myMusic");
        assertTrue(music.isPlaying());
        assertTrue((Boolean) field(music, "mLooping"));
        screen.pause();
        assertFalse(music.isPlaying());
        screen.resume();
        assertTrue(music.isPlaying());
    }

    @Test
    public void soundOffKeepsMusicAndPopSilent() {
        // The sound preference is saved as off before the game opens, as the menu's volume icon
        // would save it.
        new MusicOn(RuntimeEnvironment.getApplication()).setPlay(false);
        mygame game = game();
        Music music = field(game, "myMusic");
        assertFalse(music.isPlaying());
        popFirstBalloon(game);
        assertEquals("1", Play.<Text>field(game, "ScoresText").getText());
        assertEquals(0, Play.<Sound>field(game, "mExplosionSound").getPlayCount());
        // Pause and resume are called directly, and resuming must not start music that sound-off
        // kept silent.
        game.onPauseGame();
        game.onResumeGame();
        assertFalse(music.isPlaying());
    }

    @Test
    public void plainBalloonReportsItsLostHeartOnceAndHeartOrDeathBallsNever() {
        mygame game = game();
        // The three-argument constructor with a tiled region builds a plain animated balloon.
        Balloon balloon = new Balloon(null, Play.<TiledTextureRegion>field(game, "mBallTextureRegion"), game, mygame.BOX_FIXTURE_DEF);
        balloon.onDelete();
        assertTrue(mygame.heartLost);
        assertFalse(balloon.getAnimSprite().isVisible());
        // The second onDelete turns heartLost back to false, so one balloon cannot report its lost
        // heart twice.
        balloon.onDelete();
        assertFalse(mygame.heartLost);
        for (boolean heart : new boolean[] { true, false }) {
            // The flag is set to true first, so the assert shows that onDelete clears it for heart
            // (true) and death (false) balloons.
            mygame.heartLost = true;
            Balloon ball = new Balloon(Play.<TextureRegion>field(game, "mHertTextureRegion"), game, mygame.LIFE_FIXTURE_DEF, heart);
            ball.onDelete();
            assertFalse(mygame.heartLost);
            assertFalse(ball.getSprite().isVisible());
        }
    }

    @Test
    public void heartCountAboveFourStaysFourAndBelowZeroEndsTheGame() {
        mygame game = game();
        // showHearts clamps 5 down to 4 and starts nothing; peekNextStartedActivity leaves the
        // queue as it is, while getNextStartedActivity below takes the intent.
        mygame.heartCount = 5;
        game.showHearts();
        assertEquals(4, mygame.heartCount);
        assertNull(shadowOf(game).peekNextStartedActivity());
        mygame.heartCount = -1;
        game.showHearts();
        assertEquals(0, mygame.heartCount);
        assertEquals(MyGameOver.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void balloonListsHoldFifteenEachAndTheOlderIsClearedWhenTheNewerFills() {
        mygame game = game();
        Timer timer = field(game, "timer");
        List<Balloon> first = field(game, "obj_1"), second = field(game, "obj_2");
        int[][] sizes = { { 15, 0 }, { 0, 15 }, { 15, 0 } };
        for (int[] size : sizes) {
            for (int i = 0; i < 15; i++) {
                // The timer is driven directly, without the looper: a full second reaches the
                // interval on every call, and the Timer ticks at most once per update, so each
                // call spawns one balloon; after 15, 30 and 45 calls the lists hold 15/0, 0/15 and
                // 15/0.
                timer.onUpdate(1);
            }
            assertEquals(size[0], first.size());
            assertEquals(size[1], second.size());
        }
    }
}
