/*
 * Runs the start screen as an AndEngine activity, with an AdMob banner laid over the game surface.
 * onSetContentView builds the view stack, and onLoadEngine sizes the camera to the display in
 * pixels. onLoadResources fills the texture atlases and fonts that onLoadScene then uses to lay
 * out a parallax background, three stacked buttons, the saved best score and a volume switch. The
 * buttons open the help screen, start the game or close the activity. The sound flag stays in step
 * with MusicOn through mToggleVol and toggle().
 */
package com.alrerex.falling.box;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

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
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

public class MainMenu extends BaseGameActivity  {
	
	//ID for AdMob's unit ID
	private static final String AdMob_Ad_Unit = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Created in onSetContentView and released in onDestroy.
	 */
	private AdView adView;
	
	/**
	 * Starting values only; onLoadEngine replaces both with the display's pixel size, so every
	 * scene coordinate below is in screen pixels.
	 */
	private int CAMERA_WIDTH = 720;
	private int CAMERA_HEIGHT = 480;
	private DisplayMetrics metrics;
	private Camera camera;
	
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private TextureRegion mParallaxLayerBack, mParallaxLayerFront;
	private Sprite button_help, button_exit, button_play;
	private Scene mScene;
	private Font mFont, mFontOver;
	private BitmapTextureAtlas mFontTexture, mFontTexture_2;
	private BitmapTextureAtlas mOverTextureAtlas, mVolumeTextureAtlas;
	private TextureRegion mOverQuitTextureRegion, mPlayTextureRegion, mHelpTextureRegion;
	
	private TextureRegion mVolumeFullTextureRegion;

	private SharedPreferences preferences;
	private Sprite button_volume;
	
	/**
	 * True while the volume icon shows sound on; only toggle() flips it, and onLoadScene calls
	 * toggle() once when the stored setting is off.
	 */
	private boolean mToggleVol = true;
	
	private int X_help, Y_help, X_exit, Y_exit, X_play, Y_play;
	private Text text_now, text_over;
	
	@Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
		
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		
		this.adView = new AdView(this);
		this.adView.setAdUnitId(AdMob_Ad_Unit);
		this.adView.setAdSize(AdSize.BANNER);

		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
		Gravity.TOP | Gravity.RIGHT);
		this.adView.loadAd(new AdRequest.Builder().build());
		// This override does not call the base version, so it must create the render surface
		// itself and hand it the engine as renderer.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		
		// Copies the surface layout parameters the base class computes into FrameLayout form; the
		// cast requires them to be margin parameters.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
		
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		// Added after the surface so the banner draws on top of it, anchored to the top-right
		// corner.
		frameLayout.addView(this.adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public Engine onLoadEngine() {
		
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		CAMERA_HEIGHT = metrics.heightPixels;
		CAMERA_WIDTH = metrics.widthPixels;

		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Full screen, fixed portrait, and a ratio policy built from the display's own size, so
		// the camera's aspect matches the screen.
		EngineOptions en = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		
		// Touch handlers below then run on the engine's update thread rather than the UI thread,
		// in step with scene updates.
		en.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(en);
	}

	@Override
	public void onLoadResources() {

		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(2048, 2048, TextureOptions.DEFAULT);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mAutoParallaxBackgroundTexture, this, "gfx/Background2.png", 0, 0);
		// The cloud sits at x 1080 in the shared 2048-wide atlas; regions in one atlas must not
		// overlap, so the background image must fit within the first 1080 columns.
		this.mParallaxLayerFront = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mAutoParallaxBackgroundTexture, this, "gfx/Cloud.png", 1080, 0);

		this.mFontTexture = new BitmapTextureAtlas(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Antialiased black font at size 37; its width measurements centre the score text in
		// onLoadScene.
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "font/Plok.ttf", 37, true, Color.BLACK);
		
		this.mFontTexture_2 = new BitmapTextureAtlas(1024, 512  , TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontOver = FontFactory.createFromAsset(this.mFontTexture_2, this, "font/Balloon.ttf", 60, true, Color.RED);
		
		this.mEngine.getFontManager().loadFonts(this.mFont, this.mFontOver);
		
		// Three 64-pixel-high slots stacked at y 0, 64 and 128; each button image must fit its
		// slot.
		this.mOverTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mOverQuitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOverTextureAtlas, this, "gfx/exit.png", 0, 0);
		this.mPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOverTextureAtlas, this, "gfx/play.png", 0, 64);
		this.mHelpTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOverTextureAtlas, this, "gfx/instruction.png", 0, 128);
		
		this.mVolumeTextureAtlas = new BitmapTextureAtlas(128, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mVolumeFullTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mVolumeTextureAtlas, this, "gfx/Volume_full.png", 0, 0);
		
		// Each atlas must be listed here to be uploaded; toggle() later swaps the image inside
		// mVolumeTextureAtlas.
		this.mEngine.getTextureManager().loadTextures(this.mAutoParallaxBackgroundTexture, this.mFontTexture, this.mFontTexture_2, this.mOverTextureAtlas, this.mVolumeTextureAtlas);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		this.mScene = new Scene(2);
		
		// Final so the volume sprite's touch handler can capture it; it reads and writes the
		// "sound" flag.
		final MusicOn sound = new MusicOn(this);
		
		// Black fill (0, 0, 0) with a parallax change rate of 5 per second.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// Factor 0 keeps this layer still; its top is placed at CAMERA_HEIGHT minus its height to
		// bottom-align it, e.g. an 800-pixel screen and a 300-pixel image give y 500.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack)));
		// Factor 8 scrolls the cloud layer, drawn 64 pixels below the top.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(8.0f, new Sprite(0, 64, this.mParallaxLayerFront)));
		this.mScene.setBackground(autoParallaxBackground);
		
		// The help button is centred, exit sits 1.5 button heights below it and play 1.5 above.
		// Example: 480x800 screen, 64x64 button. X = 240-32 = 208, Y_help = 400-32 = 368, Y_exit =
		// 464, Y_play = 272.
		X_help = CAMERA_WIDTH/2 - this.mHelpTextureRegion.getWidth()/2;
		Y_help = CAMERA_HEIGHT/2 - this.mHelpTextureRegion.getHeight()/2;
		
		X_exit = X_help;
		// The help button's height sets the spacing for all three buttons; the cast truncates any
		// half pixel.
		Y_exit = (int) (Y_help + 1.5*this.mHelpTextureRegion.getHeight());
		
		X_play = X_exit;
		Y_play = (int) (Y_help - 1.5*this.mHelpTextureRegion.getHeight());
		
		button_help = new Sprite(X_help, Y_help, this.mHelpTextureRegion) {
			 @Override
			    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			        // Only the down action reacts, and returning true consumes the touch. The menu
			        // is not finished here, so leaving Help comes back to it.
			        if(pSceneTouchEvent.isActionDown())
			        {
			        	startActivity(new Intent(getApplicationContext(),Help.class));
			        	
			            return true;
			        }
			        return false;
			    } 
		};
		this.mScene.registerTouchArea(button_help);
		this.mScene.attachChild(button_help);
		
		button_exit = new Sprite(X_exit, Y_exit, this.mOverQuitTextureRegion) {
			@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        if(pSceneTouchEvent.isActionDown())
		        {
		        	// Closes the menu only; no other screen is started.
		        	finish();
		        	
		            return true;
		        }
		        return false;
		    } 
		};
		this.mScene.registerTouchArea(button_exit);
		this.mScene.attachChild(button_exit);
		
		button_play = new Sprite(X_play, Y_play, this.mPlayTextureRegion) {
			 @Override
			    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			        if(pSceneTouchEvent.isActionDown())
			        {
			        	// Starts the game, then finishes the menu so it leaves the back stack; the
			        	// game-over screen's menu button creates a fresh one.
			        	startActivity(new Intent(getApplicationContext(),mygame.class));
			        	
			        	finish();
			        	
			            return true;
			        }
			        return false;
			    } 
		};
		this.mScene.registerTouchArea(button_play);
		this.mScene.attachChild(button_play);
		
		
		// The x value centres only the "Scores:" label; the second line is the best score saved
		// under "Scores", or 0 when none is stored. It sits 90 pixels above the bottom edge.
		text_now = new Text(CAMERA_WIDTH/2 - this.mFont.getStringWidth("Scores:")/2, CAMERA_HEIGHT - 90, this.mFont,
				"Scores:" + "\n" + preferences.getInt("Scores", 0), HorizontalAlign.CENTER);
		
		// Centred on the width of its first line, 6 pixels from the top.
		text_over = new Text(CAMERA_WIDTH/2 - this.mFontOver.getStringWidth("Balloon")/2, 6, this.mFontOver,
				"Balloon" + "\n" + "tap", HorizontalAlign.CENTER);
		
		mScene.attachChild(text_over, 0);
		this.mScene.attachChild(text_now, 1);
	
		// A 60x60 sprite in the top-left corner; its region reads atlas slot 0,0, which toggle()
		// refills.
		button_volume = new Sprite(0, 0, 60, 60, this.mVolumeFullTextureRegion) {
			@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        if(pSceneTouchEvent.isActionDown())
		        {
		        	// Flips the icon and flag first, then stores the new flag, so MusicOn and the
		        	// icon agree.
		        	toggle();
		        	sound.setPlay(mToggleVol);
		            return true;
		        }
		        return false;
		    } 
		};
		
		// The icon and mToggleVol both start as on; when the stored flag is off, one toggle turns
		// both off without writing preferences.
		if(!sound.isPlay())
			this.toggle();
		
		button_volume.setAlpha(20);
		this.mScene.registerTouchArea(button_volume);
		this.mScene.attachChild(button_volume);
		
		return this.mScene;
	}
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Only the first back-key event closes the menu; auto-repeats and all other keys go to the
		// base handler.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getRepeatCount() == 0) {

			finish();
			return true;
		}
		else
			return super.onKeyDown(pKeyCode, pEvent);
	}
	@Override
	public void onDestroy() {
	  // The ad view is released before the activity is torn down.
	  this.adView.destroy();
	  super.onDestroy();
	}

	private void toggle(){
		// Clearing first lets the chosen image take slot 0,0, the slot mVolumeFullTextureRegion
		// and the volume sprite draw from; the region returned below is not kept.
		this.mVolumeTextureAtlas.clearTextureAtlasSources();
		
		this.mToggleVol = !this.mToggleVol;
		
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mVolumeTextureAtlas, this, (this.mToggleVol)?"gfx/Volume_full.png":"gfx/Volume_null.png", 0, 0);
	}
	
	@Override
	public void onLoadComplete() {
		
	}
}
