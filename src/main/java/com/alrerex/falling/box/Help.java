/*
 * Builds a help screen on AndEngine's BaseGameActivity lifecycle, which calls onLoadEngine,
 * onLoadResources and onLoadScene in that order, each relying on fields the earlier ones set. The
 * engine step sizes a camera to the device display, and the resource step loads two fonts and
 * three button images. The scene step places the three 80x80 buttons across the screen's vertical
 * middle under a title. Touching a button rewrites a shared text line to explain that kind of
 * ball.
 */
package com.alrerex.falling.box;

import android.graphics.Color;
import android.util.DisplayMetrics;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

public class Help extends BaseGameActivity {
    // ===========================================================
    // Fields
    // ===========================================================

    private int CAMERA_WIDTH = 720;
    /**
     * These defaults are replaced by the real display size in onLoadEngine before anything uses
     * them.
     */
    private int CAMERA_HEIGHT = 480;

    private Camera camera;

    private DisplayMetrics metrics;

    private BitmapTextureAtlas mFontTexture;
    private BitmapTextureAtlas mFontTexture_2;

    private Font mFont;
    private Font mFontOver;

    private Text text_over;
    private ChangeableText text_now;

    private BitmapTextureAtlas mBallTextureAtlas;

    private TextureRegion mBallHeartTextureRegion;
    private TextureRegion mBallTapTextureRegion;
    private TextureRegion mBallDeathTextureRegion;

    private Sprite button_tap;
    private Sprite button_death;
    private Sprite button_heart;

    private int X_tap, Y_tap;
    private int X_death, Y_death;
    private int X_heart, Y_heart;

    private Scene mScene;

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public Engine onLoadEngine() {
        this.metrics = new DisplayMetrics();
        // Fills metrics with the display's current width and height in pixels.
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        this.CAMERA_HEIGHT = metrics.heightPixels;
        this.CAMERA_WIDTH = metrics.widthPixels;

        // The camera spans the whole display one-to-one, so every scene coordinate below is a
        // screen pixel.
        this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

        // The first argument asks for fullscreen; because the policy's ratio equals the camera's,
        // the scene fills the portrait screen without letterboxing.
        final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(
                CAMERA_WIDTH, CAMERA_HEIGHT), this.camera);

        // Touch handlers run on the engine's update thread, the same thread that updates the
        // scene, so they can change text_now directly.
        engineOptions.getTouchOptions().setRunOnUpdateThread(true);
        return new Engine(engineOptions);
    }

    @Override
    public void onLoadResources() {
        this.mFontTexture = new BitmapTextureAtlas(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "font/ALGER.ttf", 28f, true, Color.WHITE);

        // The 80-point title font gets a taller atlas than the 28-point body font.
        this.mFontTexture_2 = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // 0xff00ff00 is an ARGB colour: fully opaque green.
        this.mFontOver = FontFactory.createFromAsset(this.mFontTexture_2, this, "font/Balloon.ttf", 80f, true, 0xff00ff00);

        // Fonts and textures must be loaded into the engine's managers before the scene draws with
        // them.
        this.mEngine.getFontManager().loadFonts(this.mFont, this.mFontOver);

        // The three images share one atlas at y offsets 0, 128 and 256, so each can be up to 128
        // pixels tall without overlapping the next.
        this.mBallTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mBallDeathTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBallTextureAtlas, this,
                "gfx/BalloonDead.png", 0, 0);
        this.mBallTapTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBallTextureAtlas, this,
                "gfx/Button_tap.png", 0, 128);
        this.mBallHeartTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBallTextureAtlas, this,
                "gfx/BalloonHeart.png", 0, 256);
        this.mEngine.getTextureManager().loadTextures(this.mFontTexture, this.mFontTexture_2, this.mBallTextureAtlas);

    }

    @Override
    public Scene onLoadScene() {
        this.mEngine.registerUpdateHandler(new FPSLogger());

        this.mScene = new Scene(2);

        // The last argument caps the text at 300 characters; the line sits 160 pixels above the
        // bottom, e.g. y 1120 on a 1280-pixel-tall screen.
        this.text_now = new ChangeableText(0, CAMERA_HEIGHT - 160, this.mFont, "Tap to the balloon",
                HorizontalAlign.LEFT, 300);

        this.X_tap = 0;
        // Subtracting half the 80-pixel size centres each button vertically; on a 720x1280 screen
        // all three sit at y 600, with x 0 (tap), 640 (death) and 320 (heart).
        this.Y_tap = CAMERA_HEIGHT / 2 - 40;

        this.X_death = CAMERA_WIDTH - 80;
        this.Y_death = CAMERA_HEIGHT / 2 - 40;

        this.X_heart = CAMERA_WIDTH / 2 - 40;
        this.Y_heart = CAMERA_HEIGHT / 2 - 40;

        this.button_tap = new Sprite(this.X_tap, this.Y_tap, 80, 80, this.mBallTapTextureRegion) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only a press changes the text and consumes the event; any other action returns
                // false and passes through.
                if (pSceneTouchEvent.isActionDown()) {

                    text_now.setText("Tap this balloon\nto get the score...");

                    return true;
                }
                return false;

            }
        };
        // Without this registration the scene would never call onAreaTouched for the button.
        this.mScene.registerTouchArea(button_tap);
        this.mScene.attachChild(this.button_tap);

        this.button_death = new Sprite(this.X_death, this.Y_death, 80, 80, this.mBallDeathTextureRegion) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {

                    text_now.setText("Don't tap this balloon!\nOr the game will be over");

                    return true;
                }
                return false;

            }
        };
        this.mScene.registerTouchArea(button_death);
        this.mScene.attachChild(this.button_death);

        this.button_heart = new Sprite(this.X_heart, this.Y_heart, 80, 80, this.mBallHeartTextureRegion) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {

                    text_now.setText("Tap this balloon\nto get one health.");

                    return true;
                }
                return false;

            }
        };
        this.mScene.registerTouchArea(button_heart);
        this.mScene.attachChild(this.button_heart);

        // Centres the title by subtracting half its rendered width from the screen's midpoint, 6
        // pixels below the top.
        this.text_over = new Text(CAMERA_WIDTH / 2 - (this.mFontOver.getStringWidth("Help...")) / 2, 6, this.mFontOver,
                "Help...", HorizontalAlign.CENTER);
        this.mScene.attachChild(this.text_over, 0);

        this.mScene.attachChild(this.text_now, 1);

        return this.mScene;
    }

    /**
     * Nothing is needed once loading completes; the scene built above is already interactive.
     */
    @Override
    public void onLoadComplete() {

    }

}
