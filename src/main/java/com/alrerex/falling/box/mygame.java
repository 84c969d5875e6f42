/*
 * Runs a portrait balloon-popping game on AndEngine with Box2D physics, with a banner ad stacked
 * over the render surface. The engine calls onLoadEngine, onLoadResources and onLoadScene in that
 * order, so the camera, textures and sounds exist before the scene uses them. In the scene, a
 * Timer spawns a balloon on each tick into one of two alternating lists. An update handler scans
 * those lists, removes deleted death and heart balloons and redraws the hearts, and a touch pops a
 * balloon for one point. Lives live in static fields that the per-frame handler reads and clears;
 * when they run out, GameOver passes the score to MyGameOver.
 */
package com.alrerex.falling.box;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;

public class mygame extends BaseGameActivity implements Scene.IOnAreaTouchListener,
		MenuScene.IOnMenuItemClickListener {

	/**
	 * Ad unit id handed to the AdView in onSetContentView.
	 */
	private static final String AdMob_Ad_Unit = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Item ids for the pause menu; createMenuScene assigns them and onMenuItemClicked switches on
	 * them.
	 */
	protected static final int pause_MENU_PLAY = 0;
	protected static final int pause_MENU_QUIT = 1;
	protected static final int pause_MENU_GoMenu = 2;
	
	/**
	 * Defaults only: onLoadEngine overwrites both with the display's pixel size before the camera
	 * is built.
	 */
	static int CAMERA_WIDTH = 720;
	private int CAMERA_HEIGHT = 480;
	// ===========================================================
	// Fields
	// ===========================================================

	// physic
	public static final short CATEGORYBIT_HEART = 1;
	/**
	 * Category bits are distinct powers of two (1, 2, 4), so each fixture kind owns one bit.
	 */
	public static final short CATEGORYBIT_BOX = 2;
	public static final short CATEGORYBIT_DEATH = 4;

	/**
	 * Each mask equals its own category, so Box2D lets a fixture collide only with fixtures of the
	 * same kind; ordinary balloons pass through heart and death balloons.
	 */
	public static final short MASKBITS_HEART = CATEGORYBIT_HEART;
	public static final short MASKBITS_BOX = CATEGORYBIT_BOX;
	public static final short MASKBITS_DEATH = CATEGORYBIT_DEATH;

	/**
	 * Arguments are density, elasticity, friction, sensor flag, category, mask and group; the
	 * heart fixture has density 0 while the other two use 1.
	 */
	public static final FixtureDef LIFE_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0.5f, 0.5f, false, CATEGORYBIT_HEART,
					CATEGORYBIT_HEART, (short) 0);

	public static final FixtureDef BOX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.5f, 0.5f, false, CATEGORYBIT_BOX,
					CATEGORYBIT_BOX, (short) 0);

	public static final FixtureDef DEATH_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.5f, 0.5f, false, CATEGORYBIT_DEATH,
					CATEGORYBIT_DEATH, (short) 0);

	// //////////
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mBallTextureAtlas_1;
	private BitmapTextureAtlas mBallTextureAtlas_2;
	private BitmapTextureAtlas mSilingTextureAtlas;
	private BitmapTextureAtlas mHertTextureAtlas;
	private BitmapTextureAtlas mBallDeathTextureAtlas;
	private BitmapTextureAtlas mBallHeartTextureAtlas;
	private BitmapTextureAtlas mFontTexture;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private BitmapTextureAtlas mMenuPauseTextureAtlas;
	private BitmapTextureAtlas mPausedTextureAtlas;

	// =======================Balloon====================
	private TiledTextureRegion mBallTextureRegion;
	private TiledTextureRegion mBallTextureRegion_1;
	private TiledTextureRegion mBallTextureRegion_2;
	// =======================Balloon====================
	private TextureRegion mSilingTextureRegion;
	private TextureRegion mHertTextureRegion;
	private TextureRegion mBallDeathTextureRegion;
	private TextureRegion mBallHeartTextureRegion;
	private TextureRegion mParallaxLayerBack;
	private TextureRegion mParallaxLayerFront;
	private TextureRegion mPausedTextureRegion;
	protected TextureRegion mPauseQuitTextureRegion;
	protected TextureRegion mPausePlayTextureRegion;
	protected TextureRegion mPauseMenuTextureRegion;
	TextureRegion mboomTextureRegion;
	
	private Font mFont;
	
	private DisplayMetrics dm;
	
	static Scene mScene;
	private CameraScene mPauseScene;
	protected MenuScene mMenuScene;
	
	private Camera camera;
	// ===========================================================
	// Constants
	// ===========================================================
	private final int MAX_OBJECTS = 15;
	private final float MIN_INTERVAL = 0.3f;
	/**
	 * Seconds between timer ticks; it starts at 1 and the update handler lowers it in 0.05 s
	 * steps.
	 */
	private float interval = 1;
	private AdView adView;
	
	// ===========================================================
	// Fields
	// ===========================================================

	private Timer timer;
	public int mFaceCount = 0;

	/**
	 * Two lists used in turns, so one can be cleared while the other fills; the matching count,
	 * index and scan fields below belong to each list.
	 */
	private ArrayList<Balloon> obj_1 = new ArrayList<Balloon>();
	private ArrayList<Balloon> obj_2 = new ArrayList<Balloon>();
	private ArrayList<Sprite> Hert = new ArrayList<Sprite>();
	// Physics///////////////
	static PhysicsWorld mPhysicsWorld;

	/**
	 * Position in the current fill round, 0 to MAX_OBJECTS - 1; it decides when addStandartBall
	 * switches lists.
	 */
	private int iObj = 0;
	private int count_1 = 0;
	private int count_2 = 0;
	private int i_1 = 0;
	private int i_2 = 0;
	/**
	 * Lives shown as heart icons; it is static and survives a finished activity, so onLoadScene
	 * resets it to 4.
	 */
	static int heartCount = 4;
	private int scores = 0;
	private boolean fill_1 = true;
	private boolean scan_1 = true;
	private boolean scan_2 = false;
	private boolean filled_2 = false;

	private boolean anyBalloon = false;
	static boolean heartLost = false;

	// Score////////////////
	private ChangeableText ScoresText;

	// BALL//////////////////
	private Balloon BallDeath;
	private Balloon BallHeart;

	private boolean speedUp = false;

	/**
	 * Static request flags that the per-frame handler consumes and clears.
	 */
	public static boolean BallDead_delete = false;
	public static boolean BallHeart_delete = false;
	/**
	 * Tick period for death balloons; it drops to 7 once the score passes 300.
	 */
	private int deathTicks = 13;

	private MusicOn sound;
	private EffectBoom efect_boom;
	
	public mygame() {
	}

	/**
	 * Builds the view tree by hand: the render surface goes in first and the banner second, so the
	 * ad draws above the game at the bottom centre. setRenderer needs mEngine, so this must run
	 * after the engine has been created.
	 */
	protected void onSetContentView() {

		final FrameLayout frameLayout = new FrameLayout(this);

		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(

		FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		this.adView = new AdView(this);

		this.adView.setAdUnitId(AdMob_Ad_Unit);

		this.adView.setAdSize(AdSize.BANNER);

		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(

		FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		this.adView.loadAd(new AdRequest.Builder().build());

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		// The base class's surface layout params are copied into FrameLayout params so the surface
		// keeps its sizing inside the FrameLayout.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		frameLayout.addView(this.adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);

	}

	/**
	 * Matches the camera to the physical display, so scene coordinates are screen pixels.
	 */
	@Override
	public Engine onLoadEngine() {

		// Size the camera to the device screen.
		 dm = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(dm);
		 CAMERA_HEIGHT = dm.heightPixels;
		 CAMERA_WIDTH  = dm.widthPixels;
		
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		
		
		// Because the camera is the display's own size, the ratio policy fills the screen with no
		// letterboxing.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, 
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera).setNeedsSound(true);
		// Touch callbacks run on the update thread, the same thread that steps the physics world,
		// so removeBalloon can destroy bodies without racing the simulation.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.setNeedsMusic(true);  
		
		return new Engine(engineOptions);

	}

	@Override 
	public void onLoadResources() {
		//=================Font=================
		this.mFontTexture = new BitmapTextureAtlas(1024, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Font loaded from an asset at size 40 in yellow, with antialiasing.
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "font/Plok.ttf", 40, true, Color.YELLOW);
		mEngine.getFontManager().loadFont(this.mFont);
		
		// MUSIC
		SoundFactory.setAssetBasePath("sound/");
		// A missing asset is only logged and the field stays null, so later play calls depend on
		// this load succeeding.
		try {
			this.mExplosionSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "1379.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

		MusicFactory.setAssetBasePath("sound/");
		try {
			this.myMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), mygame.this, "music.mp3");
			this.myMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		
		//BALLOON PUG(std-picture)
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// This base path applies to every region created below until it is reset at the end of the
		// method.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Tiled region of two columns by one row, read from y = 128 inside the 256 by 256 atlas.
		this.mBallTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas,this , "BalloonC.png", 0, 128, 2, 1);
		
		this.mSilingTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSilingTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSilingTextureAtlas,  this, "SilingBack.png", 0, 0);
		//hert
		this.mHertTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mHertTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mHertTextureAtlas,  this, "Hert.png", 0, 0);
		
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(2048, 2048, TextureOptions.DEFAULT);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "Background2.png", 0, 0);
		// The cloud layer sits at x = 1080 in the same 2048-pixel atlas, beside the background
		// image.
		this.mParallaxLayerFront = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "Cloud.png", 1080, 0);
		
		this.mPausedTextureAtlas = new BitmapTextureAtlas(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPausedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mPausedTextureAtlas, this, "exit.png", 0, 0);
		///////////////////// -1-
		this.mBallTextureAtlas_1 = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBallTextureRegion_1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBallTextureAtlas_1,this , "BalloonC_1.png", 0, 128, 2, 1);
		///////////////////// -2-
		this.mBallTextureAtlas_2 = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBallTextureRegion_2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBallTextureAtlas_2,this , "BalloonC_2.png", 0, 128, 2, 1);
		
		this.mBallDeathTextureAtlas = new BitmapTextureAtlas(128, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBallDeathTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBallDeathTextureAtlas,this , "BalloonDead.png", 0, 0);
		// The explosion image sits at y = 128 below the death balloon, sharing its 128 by 256
		// atlas.
		this.mboomTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBallDeathTextureAtlas,this , "boom.png", 0,128);
		
		this.mBallHeartTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBallHeartTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBallHeartTextureAtlas,this , "BalloonHeart.png", 0, 0);
		/////////////////PAUSE
		this.mMenuPauseTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The three menu images are stacked at y = 0, 64 and 128 in one atlas, so each must be at
		// most 64 pixels tall to avoid overlap.
		this.mPauseQuitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuPauseTextureAtlas, this, "exit.png",  0, 0);
		this.mPausePlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuPauseTextureAtlas, this, "play.png", 0, 64);
		this.mPauseMenuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuPauseTextureAtlas, this, "menu.png",  0,128);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		
		
		///////////////////
		mEngine.getTextureManager().loadTextures(mBallDeathTextureAtlas,
				mBallHeartTextureAtlas,
				mBallTextureAtlas_1,
				mBallTextureAtlas_2,
				mFontTexture,
				this.mBitmapTextureAtlas, this.mSilingTextureAtlas,
				this.mMenuPauseTextureAtlas, this.mHertTextureAtlas,this.mAutoParallaxBackgroundTexture, this.mPausedTextureAtlas);

	}

	@Override
	public Scene onLoadScene() {
		
		this.createMenuScene();
		
		mPauseScene = new CameraScene(camera);

		// Centres the image: on a 720-pixel-wide screen with a 256-pixel-wide region, centerX =
		// 360 - 128 = 232.
		final int centerX = CAMERA_WIDTH / 2 - this.mPausedTextureRegion.getWidth() / 2;
		final int centerY = CAMERA_HEIGHT / 2 - this.mPausedTextureRegion.getHeight() / 2;
		final Sprite pausedSprite = new Sprite(centerX, centerY,
				this.mPausedTextureRegion);
		mPauseScene.attachChild(pausedSprite);
		mPauseScene.setBackgroundEnabled(false);
		
		
		mEngine.registerUpdateHandler(new FPSLogger());

		// Five layers: the ceiling strip goes on layer 3, and score and hearts on layer 4 on top.
		mScene = new Scene(5);
		
		// Black base colour; the back layer has parallax factor 0 and stays still, while the front
		// layer at 8 makes the clouds drift.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(8.0f, new Sprite(0, 64, this.mParallaxLayerFront)));
		mScene.setBackground(autoParallaxBackground);

		// Positive y gravity, because AndEngine's y axis points down the screen.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		// MusicOn.isPlay() gates every music and sound call in this class.
		sound = new MusicOn(mygame.this);
		if(sound.isPlay()){
		this.myMusic.play();
		}
		
	
		efect_boom = new EffectBoom(mboomTextureRegion);
		//============ <Sprite> --- <Sprite> --- <Sprite> --- <Sprite> --- <Sprite>\\
		// SPRITE
		Sprite SilingBack;
		SilingBack = new Sprite(0, 0, CAMERA_WIDTH, 64, this.mSilingTextureRegion);
		//============ </Sprite> --- </Sprite> --- </Sprite> --- </Sprite> --- </Sprite>\\
		
		
		//============ <Score>-SCORES-<Score> --- <Score>-SCORES-<Score> --- <Score>-SCORES-<Score>\\
		// TEXT
		this.ScoresText = new ChangeableText(0, 0, this.mFont, "0", HorizontalAlign.LEFT, "XXXXXXXXXXXXX".length());
		//============ </Score>-SCORES-</Score> --- </Score>-SCORES-</Score> --- </Score>-SCORES-</Score>\\
		
		
	
		// ATTACH Scores and Background
		mScene.attachChild(ScoresText,4);
		mScene.attachChild(SilingBack,3);
	

		//<HERT> --- -<HERT>- --- -<HERT>- --- -<HERT>- --- -<HERT>- --------  -<HERT>- --------  -<HERT>- --- -<HERT>- --- </HERT>-
		Hert.add(new Sprite(CAMERA_WIDTH - 50, 0, 48, 48, mHertTextureRegion));
		Hert.add(new Sprite(CAMERA_WIDTH - 100, 0, 48, 48, mHertTextureRegion));
		Hert.add(new Sprite(CAMERA_WIDTH - 150, 0, 48, 48, mHertTextureRegion));
		Hert.add(new Sprite(CAMERA_WIDTH - 200, 0, 48, 48, mHertTextureRegion));
		
		//ATTACH Hert
		for(int i = 0; i < 4; i++){
			mScene.attachChild(Hert.get(i),4);
		}
		//<HERT> --- -<HERT>- --- -<HERT>- --- -<HERT>- --- -<HERT>- --------  -<HERT>- --------  -<HERT>- --- -<HERT>- --- </HERT>-
		

		this.timer = new Timer(interval,new Timer.ITimerCallback() {
			
			@Override
			public void onTick() {
				// GameOver() may have cleared the scene earlier in this frame.
				if (mScene == null)
					return;
				tickCount++;
				
				// For (0, 3) the helper returns 0, 1 or 2, choosing one of three balloon textures.
				switch (getRandomNumber(0, 3)) {
		
				case 0:
					addStandartBall(mBitmapTextureAtlas, mBallTextureRegion);
					break;
				case 1:
					addStandartBall(mBallTextureAtlas_1, mBallTextureRegion_1);
					break;
				case 2:
					addStandartBall(mBallTextureAtlas_2, mBallTextureRegion_2);
					break;
				default:
					addStandartBall(mBallTextureAtlas_2, mBallTextureRegion_2);
					break;
				}
				// Heart balloons appear every 60 ticks and death balloons every deathTicks ticks,
				// but neither appears before the first point is scored. A score above 300 tightens
				// death spawns from every 13 ticks to every 7.
				if(tickCount%60==0 && scores!=0){
					BallHeart = new Balloon(mBallHeartTextureRegion,mygame.this, LIFE_FIXTURE_DEF,true);
				}
				if(tickCount%deathTicks==0 && scores!=0){
					BallDeath = new Balloon(mBallDeathTextureRegion,mygame.this, DEATH_FIXTURE_DEF,false);
					if (scores>300) deathTicks = 7;
					deathFalling = true;
				}
				// Every tenth tick asks the update handler to shorten the spawn interval.
				if(tickCount%10==0){
					speedUp = true;
					
				}
			}
		});
		mScene.registerUpdateHandler(new IUpdateHandler() {
			

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// anyBalloon stays false until the first balloon has been added, so these scans
				// never index an empty list.
				if (anyBalloon) {
					
					showHearts();
					
					if (scan_1) {
						// Each frame checks one balloon per list in round-robin order and deletes
						// it once its y passes 45, unless it is a death or heart balloon. The
						// index wraps at the list's count.
						if (obj_1.get(i_1).getY() > 45
								&& !obj_1.get(i_1).isDead() && !obj_1.get(i_1).isHeart()) {
							obj_1.get(i_1).onDelete();
							
						}
						i_1++;
						if (i_1 == count_1)
							i_1 = 0;
					}
					if (scan_2) {
						if (obj_2.get(i_2).getY() > 45
								&& !obj_2.get(i_2).isDead() && !obj_2.get(i_2).isHeart()) {
							obj_2.get(i_2).onDelete();
						}
						i_2++;
						if (i_2 == count_2)
							i_2 = 0;
					}
					// deathFalling is set whenever a death balloon spawns and cleared once that
					// balloon's getY() exceeds 40. Only the newest BallDeath is tracked.
					if (deathFalling) {
						if (BallDeath.getY() > 40) {
							
							removeSprite(BallDeath.getSprite());
							mScene.unregisterTouchArea(BallDeath.getSprite());
							deathFalling = false;
						}
					}
				}
				// A lost life is applied exactly once: decrement, redraw, then clear the flag.
				if(heartLost){
					heartCount--;
					showHearts();
					heartLost = false;
				}
				
				// The heart balloon is removed from physics and from touch, and a life is added.
				// From 4 lives this gives 5, which showHearts clamps back to 4.
				if(BallHeart_delete){
		
					removeSprite(BallHeart.getSprite());
					mScene.unregisterTouchArea(BallHeart.getSprite());
					heartCount++;
					showHearts();
					BallHeart_delete = false;
				}
				// Deleting the death balloon ends the game at once.
				if(BallDead_delete){
					removeSprite(BallDeath.getSprite());
					BallDead_delete = false;
					GameOver();
				}
				// Every 10th tick shortens the spawn interval by 0.05 s while it is at least
				// MIN_INTERVAL. The interval stops shrinking once it falls below 0.3.
				if(speedUp){
			
					
					// Once the interval falls below MIN_INTERVAL, speedUp stays true and this
					// check repeats every frame without effect.
					if(interval>=MIN_INTERVAL){
						interval-=0.05f;
						timer.setInterval(interval);
						speedUp = false;
					}
				} 
			}
		});
		// The scene runs its handlers in registration order, so the scan handler above runs before
		// the timer tick and the physics step. That is why the tick checks mScene for null.
		mScene.registerUpdateHandler(this.timer);
		
		mScene.registerUpdateHandler(mPhysicsWorld);
		mScene.setOnAreaTouchListener(this);
		
		// Starts each game with four visible hearts, whatever value the static held before.
		heartCount = 4;
		showHearts();
		
		return mScene;
		

	}

	// Metods
	// ===========================================================

	@Override
	public void onLoadComplete() {
		
	}

	/**
	 * Resumes music only when sound is enabled, then lets the base class resume the engine.
	 */
	@Override
	public void onResumeGame() {
		
		if(sound.isPlay()){
			this.myMusic.resume();
			}
		super.onResumeGame();

	}

	/**
	 * Pauses music under the same sound check before the base class pauses the engine.
	 */
	@Override
	public void onPauseGame() {
		
		if(sound.isPlay()){
			this.myMusic.pause();
			}
		
		super.onPauseGame();
		disableAccelerometerSensor();
	}
	
	private Music myMusic;
	private Sound mExplosionSound;
	private int tickCount=0;
	
	private boolean deathFalling = false;

	/**
	 * Every registered touch area is treated as an AnimatedSprite. A press removes it, adds one
	 * point, updates the score text and plays the explosion at the sprite's last position.
	 * Returning true consumes the event.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
	if (pSceneTouchEvent.isActionDown()) {
		
		this.removeBalloon((AnimatedSprite) pTouchArea);
		scores++;
		
		ScoresText.setText(scores+"");
		efect_boom.play(((AnimatedSprite) pTouchArea).getX(), ((AnimatedSprite) pTouchArea).getY());
		
		if(sound.isPlay()){
		this.mExplosionSound.play();
		}
		
	}
		return true;
	}
	/**
	 * The connector is unregistered before its body is destroyed, so no later update reads the
	 * destroyed body. The sprite is then removed from touch and detached from the scene.
	 */
	private void removeBalloon(final AnimatedSprite face) {	
		
		final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face);
		
		
		mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
		mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
		
		mScene.unregisterTouchArea(face);
		
		mScene.detachChild(face);		
	}
 /**
  * Same teardown as removeBalloon, for plain sprites such as the death and heart balloons.
  */
 private void removeSprite(final Sprite face) {
		
		final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face);
		
			
		mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
		mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
		
		mScene.unregisterTouchArea(face);
		
		mScene.detachChild(face);	
	}
	
	
	/**
	 * Maps heartCount to icon visibility: 1 to 4 show that many icons from index 0. Below 0 the
	 * count is clamped to 0 and the game ends; 0 hides all icons and ends the game. Above 4 the
	 * count is set back to 4 without changing which icons are shown.
	 */
	public void showHearts(){
		
		if (heartCount<0){
			heartCount = 0;
			GameOver();
		} 
		else{
	    switch (heartCount) {
		case 0:
				
			
		Hert.get(0).setVisible(false);
		Hert.get(1).setVisible(false);
		Hert.get(2).setVisible(false);
		Hert.get(3).setVisible(false);
		GameOver();
		break;
		case 1:
	
		Hert.get(0).setVisible(true);
		Hert.get(1).setVisible(false);
		Hert.get(2).setVisible(false);
		Hert.get(3).setVisible(false);
		break;
	case 2:
		Hert.get(0).setVisible(true);
		Hert.get(1).setVisible(true);
		Hert.get(2).setVisible(false);
		Hert.get(3).setVisible(false);
		break;
	case 3:
		Hert.get(0).setVisible(true);
		Hert.get(1).setVisible(true);
		Hert.get(2).setVisible(true);
		Hert.get(3).setVisible(false);
		break;
	case 4:
		Hert.get(0).setVisible(true);
		Hert.get(1).setVisible(true);
		Hert.get(2).setVisible(true);
		Hert.get(3).setVisible(true);
		break;
	

	default:
		heartCount = 4;
		break;
	} }
	    // Any life loss still pending in heartLost is discarded after every redraw.
	    heartLost = false;
	
	
	}
	
	/**
	 * The menu key toggles the pause menu. setChildScene(menu, false, true, true) makes the menu
	 * modal for updates and touches, so the timer and physics stop while it is shown.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_MENU
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			
			if (mScene.hasChildScene()) {
				/* Remove the menu and reset it. */
				this.mMenuScene.back();
				if(sound.isPlay()){
				this.myMusic.resume();
				}
			} else {
				/* Attach the menu. */
				this.mScene.setChildScene(this.mMenuScene, false, true, true);
				if(sound.isPlay()){
				this.myMusic.pause();
				}
			}
			return true;
		} else {
		
			return super.onKeyDown(pKeyCode, pEvent);
		}

	}
	
	/**
	 * Adds a truncated fraction of max to min: Math.random() * 3 lies in [0, 3), so (0, 3) yields
	 * 0, 1 or 2.
	 */
	private int getRandomNumber(int min, int max) {
	    return (int) (min + (Math.random() * max));
	}
	
	/**
	 * Fills obj_1 until the 15th balloon of a round (iObj == 14), then switches filling to obj_2
	 * and resets that list's index, count and scan flag. After obj_2 takes its 15, obj_1 is
	 * cleared and filling returns to it. Clearing drops only the list references; it does not
	 * detach sprites.
	 */
	private void addStandartBall(BitmapTextureAtlas mAtlas, TiledTextureRegion mRegion) {
		
		if (fill_1) {

			obj_1.add(new Balloon(mAtlas, mRegion, this, BOX_FIXTURE_DEF));
			count_1++;
			scan_1 = true;
			if (iObj == MAX_OBJECTS - 1) {
				fill_1 = false;
				// On the first switch obj_2 is still empty. filled_2 is raised only after obj_2
				// has been filled once, so obj_2 is cleared only from the second round on.
				if (filled_2)
					obj_2.clear();
				i_2 = 0;
				scan_2 = false;
				count_2 = 0;
			}

		} else {
			obj_2.add(new Balloon(mAtlas, mRegion, this, BOX_FIXTURE_DEF));
			count_2++;
			scan_2 = true;
			if (iObj == MAX_OBJECTS - 1) {
				filled_2 = true;
				i_1 = 0;
				scan_1 = false;
				fill_1 = true;
				obj_1.clear();
				count_1 = 0;
			}
		}
		// Enables the per-frame scans, which index the lists only after a balloon exists.
		anyBalloon = true;
		iObj++;

		// iObj reaches 15 only right after a switch, so each round holds exactly MAX_OBJECTS
		// balloons.
		if (iObj == MAX_OBJECTS) {
			iObj = 0;

		}
	}
	
	
	
	/**
	 * Stops the engine before clearing the lists and passing the score to MyGameOver under the
	 * extra key "Scoress". This activity is finished, so Back does not return to the ended game.
	 */
	public void GameOver(){
		
		if(sound.isPlay()){
			this.myMusic.pause();
		}
		mEngine.stop();
		Hert.clear();
		obj_1.clear();
		obj_2.clear();
		// The timer callback checks for a null mScene and stops spawning after game over.
		mScene = null;
		Intent over_g = new Intent(getApplicationContext(),MyGameOver.class);
		over_g.putExtra("Scoress", scores);
		startActivity(over_g);
		finish();
	}
/**
 * Adds play, main menu and quit items in that order. buildAnimations lays them out, and the
 * disabled background keeps the game visible behind the menu.
 */
protected void createMenuScene() {
   this.mMenuScene = new MenuScene(this.camera);

    SpriteMenuItem playMenuItem = new SpriteMenuItem(pause_MENU_PLAY, this.mPausePlayTextureRegion);
    playMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    this.mMenuScene.addMenuItem(playMenuItem);
    
    SpriteMenuItem menuMenuItem = new SpriteMenuItem(pause_MENU_GoMenu, this.mPauseMenuTextureRegion);
    menuMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    this.mMenuScene.addMenuItem(menuMenuItem);

    SpriteMenuItem quitMenuItem = new SpriteMenuItem(pause_MENU_QUIT, this.mPauseQuitTextureRegion);
    quitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    this.mMenuScene.addMenuItem(quitMenuItem);

    this.mMenuScene.buildAnimations();

    this.mMenuScene.setBackgroundEnabled(false);

    this.mMenuScene.setOnMenuItemClickListener(this);
}
/**
 * Play closes the menu and resumes music. Quit ends the process. Main menu stops music, clears the
 * lists and the scene reference, and opens MainMenu.
 */
@Override
public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,
      final float pMenuItemLocalX, final float pMenuItemLocalY) {
   switch (pMenuItem.getID()) {
      case pause_MENU_PLAY:
    	  this.mMenuScene.back();
    	  if(sound.isPlay()){
  			this.myMusic.resume();
  		}
          return true;
      case pause_MENU_QUIT:
      System.exit(0);
      return true;
  	    case pause_MENU_GoMenu:
  	    	Hert.clear();
  	    	if(sound.isPlay()){
  	  			this.myMusic.stop();
  	  		}
	  		obj_1.clear();
	  		obj_2.clear();
	  		mScene = null;
	  		
	  		 // This activity is finished when the main menu opens, so Back does not return to it.
	  		 startActivity(new Intent(getApplicationContext(),MainMenu.class));
	  		 finish();
  		return true;
      default:
         return false;
   }
}

/**
 * Back toggles the pause menu like the menu key. The base method is never called, so Back alone
 * does not close the game.
 */
@Override
public void onBackPressed() {
    if (this.mScene.hasChildScene()) {
		 /* Remove the menu and reset it. */
		this.mMenuScene.back();
	  if(sound.isPlay()){
			this.myMusic.resume();
		}
	} else {
		 /* Attach the menu. */
		this.mScene.setChildScene(this.mMenuScene, false, true, true);
		if(sound.isPlay()){
			this.myMusic.pause();
			}
		
	}
}
}
