/*
 * Shows the game-over screen with the same engine setup, parallax background and stacked button
 * layout as the menu, plus a title and two score lines. onLoadScene reads the score just earned
 * from the launching intent's "Scoress" extra and the best so far from the "Scores" preference. It
 * shows both, then stores the new score when it is higher. The buttons open a new MainMenu,
 * restart the game or close the activity.
 */
package com.alrerex.falling.box;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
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

public class MyGameOver extends BaseGameActivity {

	/**
	 * Replaced in onLoadEngine by the display's pixel size.
	 */
	private int CAMERA_WIDTH = 720;
	private int CAMERA_HEIGHT = 480;
	private DisplayMetrics metrics;
	private Camera camera;

	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private TextureRegion mParallaxLayerBack, mParallaxLayerFront;

	private Scene mScene;

	private Font mFont, mFontOver;
	private BitmapTextureAtlas mFontTexture, mFontTexture_2;
	private BitmapTextureAtlas mOverTextureAtlas;
	private TextureRegion mOverQuitTextureRegion, mOverRestartTextureRegion,
			mOverMenuTextureRegion;

	private Sprite button_menu, button_exit, button_replay;

	private SharedPreferences preferences;

	private int X_menu, Y_menu, X_exit, Y_exit, X_replay, Y_replay;
	private int old_score, new_score;
	private Text text_over, text_now, text_later;

	@Override
	public Engine onLoadEngine() {
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		CAMERA_HEIGHT = metrics.heightPixels;
		CAMERA_WIDTH = metrics.widthPixels;

		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		EngineOptions en = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// Touch handlers run on the engine's update thread rather than the UI thread.
		en.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(en);
	}

	@Override
	public void onLoadResources() {
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(2048,
				2048, TextureOptions.DEFAULT);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mAutoParallaxBackgroundTexture, this,
						"gfx/Background2.png", 0, 0);
		// The cloud sits at x 1080, so the background image must fit within the first 1080 columns
		// to keep the regions apart.
		this.mParallaxLayerFront = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mAutoParallaxBackgroundTexture, this,
						"gfx/Cloud.png", 1080, 0);

		this.mFontTexture = new BitmapTextureAtlas(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 25 here, smaller than the menu's font, to fit the longer score lines.
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this,
				"font/Plok.ttf", 25, true, Color.BLACK);
	
		this.mFontTexture_2 = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontOver = FontFactory.createFromAsset(this.mFontTexture_2, this, "font/TRASHED.ttf", 60, true, Color.RED);
		
		this.mEngine.getFontManager().loadFonts(this.mFont, this.mFontOver);

		this.mOverTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Three 64-pixel-high slots at y 0, 64 and 128; each image must fit its slot.
		this.mOverQuitTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOverTextureAtlas, this,
						"gfx/exit.png", 0, 0);
		
		this.mOverRestartTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOverTextureAtlas, this,
						"gfx/restart.png", 0, 64);
		
		this.mOverMenuTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOverTextureAtlas, this,
						"gfx/menu.png", 0, 128);

		// Each atlas listed here is uploaded before onLoadScene builds sprites and text from it.
		this.mEngine.getTextureManager()
				.loadTextures(this.mAutoParallaxBackgroundTexture,
						this.mFontTexture, this.mFontTexture_2, this.mOverTextureAtlas);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		this.mScene = new Scene(2);
		
		
		
		// Black fill with a parallax change rate of 5 per second; the back layer stays still and
		// is bottom-aligned, while the cloud layer scrolls at factor 8.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0 ,0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT -  this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(8.0f, new Sprite(0, 64, this.mParallaxLayerFront)));
		
		this.mScene.setBackground(autoParallaxBackground);
		
		// The menu button is centred, and the other two sit 1.5 of its heights below and above it;
		// e.g. a 64-pixel button at centre y 368 puts exit at 464 and replay at 272.
		X_menu = CAMERA_WIDTH/2 - this.mOverMenuTextureRegion.getWidth()/2;
		Y_menu = CAMERA_HEIGHT/2 - this.mOverMenuTextureRegion.getHeight()/2;
		
		X_exit = X_menu;
		Y_exit = (int) (Y_menu + 1.5*this.mOverMenuTextureRegion.getHeight());
		
		X_replay = X_exit;
		Y_replay = (int) (Y_menu - 1.5*this.mOverMenuTextureRegion.getHeight());

		button_menu = new Sprite(X_menu, Y_menu, this.mOverMenuTextureRegion) {
			 @Override
			    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			        if(pSceneTouchEvent.isActionDown())
			        {
			        	// finish() does not end this method, so the next line still starts a new
			        	// MainMenu.
			        	finish();
			        	
			        	startActivity(new Intent(getApplicationContext(),MainMenu.class));
			            return true;
			        }
			        return false;
			    } 
		};
		this.mScene.registerTouchArea(button_menu);
		this.mScene.attachChild(button_menu);
		
		button_exit = new Sprite(X_exit, Y_exit, this.mOverQuitTextureRegion) {
			@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        if(pSceneTouchEvent.isActionDown())
		        {
		        	finish();
		        	
		            return true;
		        }
		        return false;
		    } 
		};
		this.mScene.registerTouchArea(button_exit);
		this.mScene.attachChild(button_exit);
		
		button_replay = new Sprite(X_replay, Y_replay, this.mOverRestartTextureRegion) {
			 @Override
			    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			        if(pSceneTouchEvent.isActionDown())
			        {
			        	// Starts a new game and finishes this screen so it leaves the back stack.
			        	startActivity(new Intent(getApplicationContext(),mygame.class));
			        	
			        	finish();
			        	
			            return true;
			        }
			        return false;
			    } 
		};
		this.mScene.registerTouchArea(button_replay);
		this.mScene.attachChild(button_replay);
		
		// Read before any update, so it still holds the previous best when the text is built.
		old_score = preferences.getInt("Scores", 0);
		
		// The launching intent must carry an extras bundle; a missing "Scoress" key reads as 0.
		new_score = getIntent().getExtras().getInt("Scoress");
		
		text_now = new Text(0, CAMERA_HEIGHT - 90, this.mFont,
				"Scores now: " + new_score, HorizontalAlign.CENTER);
		
		// Always shows the old best, even when this run beats it.
		text_later = new Text(0, CAMERA_HEIGHT - 40, this.mFont,
				"Scores later: " + old_score, HorizontalAlign.CENTER);
		
		text_over = new Text(CAMERA_WIDTH/2 - this.mFontOver.getStringWidth("Game Over")/2, 40, this.mFontOver,
				"Game Over", HorizontalAlign.CENTER);
		
		// Only a strictly higher score is stored: old 12 and new 15 save 15, while a tie writes
		// nothing.
		if(new_score > old_score)
		{
			SharedPreferences.Editor editor = preferences.edit(); 
			editor.putInt("Scores", new_score);
			// Commits synchronously, so a MainMenu opened next reads the new best under "Scores".
			editor.commit();
		}
		
		mScene.attachChild(text_over, 0);
		this.mScene.attachChild(text_now, 1);
		this.mScene.attachChild(text_later, 1);
		
		return this.mScene;
	}

	@Override
	public void onLoadComplete() {

	}

}
