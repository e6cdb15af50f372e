/*
 * Runs one round of a touch-driven sky shooter on a SurfaceView, where onDraw is the frame driver.
 * Each frame onDraw paints a sky tinted by health, clouds, two scrolling background layers and the
 * score, then acts on the game state: it runs update() and draws the sprites, draws the pause
 * menu, resets, or ends the round. update() moves the sprites, tests the player's bombs against
 * enemies, hazards, other bombs and shockwaves, and sends each hit through processObject. New and
 * dead sprites wait in pendingAdds and pendingRemovals until the end of the frame, because
 * gameObjects is being iterated while they are created. startGame must run first so that progress
 * and handler exist, then reset() (which calls initGame and onSizeChanged), and only then onDraw
 * or onTouchEvent. Many fields are static, so they are shared with other classes and outlive a
 * single view instance.
 */
package com.obderia.burningsky;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.obderia.sprites.Geometry;
import com.obderia.sprites.GameClock;
import com.obderia.sprites.Sprite;
import com.obderia.sprites.Typefaces;
import com.obderia.sprites.Vec2;
import com.obderia.sprites.FloatingLabel;
import com.obderia.sprites.ToggleSprite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Set only by onSizeChanged. They stay 0 before the first layout, and any
	 * random.nextInt(width) or nextInt(height) call throws while they are 0.
	 */
	public static int width = 0, height = 0;
	public static PlayField player;
	public static boolean invulnerable = false;
	public static SparseArray<Bitmap> bitmapCache = null;
	private static Bitmap farBackground = null;
	private static Bitmap nearBackground = null;
	/**
	 * The live sprite set. It is iterated in update(), so code running inside that loop queues
	 * changes in the two pending sets below instead of editing this set directly.
	 */
	public static Collection<Sprite> gameObjects  = new HashSet<Sprite>();
	public static Collection<Sprite> pendingAdds    = new HashSet<Sprite>();
	public static Collection<Sprite> pendingRemovals    = new HashSet<Sprite>();
	public static Random random = new Random();	
	/**
	 * Current level number. reset() sets it to 1, advanceLevel reads it to pick which enemy codes
	 * to unlock, and game over hands it to progress.reserved.
	 */
	public static int level = 1;
	
	private Resources resources;
	/**
	 * Always change this through setState so that the game clock pauses and resumes together with
	 * the game.
	 */
	private GameState state = GameState.RUNNING;
	protected Weather weather = Weather.NORMAL;
	protected SpawnPhase spawnPhase = SpawnPhase.OUT;
	/**
	 * Flips each time a raindrop leaves the view, so drops re-enter alternately from the left edge
	 * and from the top edge.
	 */
	private boolean dropFromTop = true;
	private Collection<RainDrop> rainDrops = new HashSet<RainDrop>();
	private Collection<Snowflake> snowFlakes = new HashSet<Snowflake>();	
	private Paint weatherPaint = new Paint();
	/**
	 * Ranges from 0 to 50 and is used as the alpha of the weather overlay. It moves by at most 1
	 * per update (2 when fading under NORMAL weather), so weather fades in and out over several
	 * frames.
	 */
	private int weatherIntensity = 0;
	private static float density;
	private static int screenSize;
	private GameClock gameTimer;
	/**
	 * The offsets are x positions of the background bitmaps and go negative as they scroll. The
	 * speeds are in pixels per second, converted from dp in initGame.
	 */
	private float farOffset = 0, nearOffset = 0, farScrollSpeed, nearScrollSpeed;
	int baseLimit = 50, limit = baseLimit;
	private int cloudCount = 5;
	/**
	 * Filled in onSizeChanged. onDraw dereferences every entry, so a size change must happen
	 * before the first draw.
	 */
	private Cloud[] clouds = new Cloud[cloudCount];
	public GameProgress progress;
	/**
	 * health runs from 0 to 100 and drives the sky and cloud tints. spawnDelayBase and
	 * spawnDelayRange are milliseconds read by spawnObject and must be set before it is called.
	 */
	int health = 100, spawnDelayBase, spawnDelayRange;
	/**
	 * Enemy codes that spawnObject draws from uniformly by index. advanceLevel only appends, so
	 * repeated codes make that enemy more likely.
	 */
	private ArrayList<Integer> unlockedTypes = new ArrayList<Integer>();
	/**
	 * Hazard codes 0 to 5 that advanceLevel picks from.
	 */
	private ArrayList<Integer> spawnTypes = new ArrayList<Integer>();
	Paint scorePaint = new Paint(), labelPaint = new Paint();
	private Paint menuPaint = new Paint(), titlePaint = new Paint();
	Paint hintPaint = new Paint(), centerPaint = new Paint();
	private Handler handler;
	public boolean finished;
	private String readyMessage;	
	private static ToggleSprite pauseToggle;
	private TextLabel resumeButton, musicToggle, soundToggle, vibrateToggle, menuButton;	
	private static HashMap<Integer, Integer> soundIds;
	private static SoundPool soundPool;
	private static AudioManager audioManager;	
	private static android.graphics.BitmapFactory.Options decodeOptions;
	/**
	 * Set by onHit and passed to every checkScoreMission call. reset() clears it.
	 */
	private boolean hitFlag = false;
	/**
	 * lastSpawnTime is wall-clock milliseconds. nextSpawnDelay is the random extra wait added to
	 * spawnDelayBase. lastSpawnType is the last hazard code, set to -1 by reset so that any type
	 * can follow.
	 */
	private long lastSpawnTime;
	private int nextSpawnDelay, lastSpawnType;
	
	public GameView(Context context) {				
		super(context);		
	}
	
	/**
	 * Multiplies by density, which initGame has already adjusted for screen size, and rounds half
	 * up through the +0.5 truncation. Example: density 1.5 and 15 dp gives 22.5 + 0.5 = 23 px. It
	 * returns 0 for small inputs until initGame sets density.
	 */
	public static int dpToPx(float dps) {
		return (int)(dps * density + .5f);
	}
	
	private static Bitmap loadBitmap(Resources resources, int id) {
		return BitmapFactory.decodeResource(resources, id, decodeOptions);
	}
	
	/**
	 * Plays at the music stream's current volume as a fraction of its maximum, on both channels,
	 * with priority 1, no loop and normal rate. Example: volume 6 of 15 plays at 0.4. id must be a
	 * key registered through loadSound (1, 2 or 4), and initGame must have run.
	 */
	public static void playSound(int id) {
		float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax=audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volume = streamVolumeCurrent / streamVolumeMax;
		soundPool.play(soundIds.get(id), volume, volume, 1, 0, 1f);		
	}

	/**
	 * Maps a small logical id to the sample id SoundPool returns, so callers can refer to sounds
	 * by fixed numbers.
	 */
	private static void loadSound(int id, int resourceId, Context context) {
		soundIds.put(id, soundPool.load(context, resourceId, 1));
	}
	
	/**
	 * The debris bomb's damage equals the source entity's damage, and it is subtracted from health
	 * right away.
	 */
	private Aircraft spawnDebris(Sprite g) {
		Aircraft bomb = new BombSprite(resources);
		bomb.setPosition(new Vec2(g.position.x, height - bomb.getBounds().height()));
		// The cast needs g to be an Entity. Both callers in update pass one; a Launcher counts,
		// since spawnObject assigns Launchers to an Entity variable.
		bomb.damage = ((Entity)g).damage;
		health -= bomb.damage;
		return bomb;
	}
	
	public static int getScore() {
		return GameProgress.score;
	}
	
	public static void noOp() {
		
	}
	
	/**
	 * Builds everything a round needs. It must run after startGame has created progress, because
	 * creating the player calls progress.countCompletedMissions. It appends to unlockedTypes and
	 * spawnTypes without clearing them, which is why reset() clears both first. Bitmaps, sounds
	 * and the pause toggle are static and are loaded once per process.
	 */
	void initGame() {	
		resources = this.getResources();
		gameTimer = new GameClock();	
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inDither = false;
		decodeOptions.inPurgeable = true;
		// heightPixels is an int, so the division truncates before the result becomes a float.
		// Example: 1920 / 11 gives 174.
		float targetGroundHeight = resources.getDisplayMetrics().heightPixels / 11;
		density = resources.getDisplayMetrics().density;
		float scaledDensity = resources.getDisplayMetrics().scaledDensity;
		
		// Masks screenLayout down to its size bucket, so the compares below only see SMALL, LARGE
		// or XLARGE. Other buckets keep the device density unchanged.
		screenSize = resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) 
			density = density * .8f;
		if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) 
			density = density * 1.5f;
		if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) 
			density = density * 2.25f;

		// Decodes only the bombs image's bounds to size every later decode. Example: outHeight 512
		// against a target of 174 gives 2.94, rounded to a sample size of 3. decodeOptions is
		// shared by loadBitmap, so this sample size applies to every bitmap loaded after it.
		decodeOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, R.drawable.bombs, decodeOptions);
		double scale = decodeOptions.outHeight / targetGroundHeight;
		decodeOptions.inSampleSize = (int)Math.round(scale);
		decodeOptions.inJustDecodeBounds = false;
		// With inScaled off, the decoder does not apply its density scaling on top of the sample
		// size.
		decodeOptions.inScaled = false;
		farScrollSpeed = dpToPx(20);
		nearScrollSpeed = dpToPx(75);
		// Integer degrees: 360 / (5 * 2) = 36.
		Cloud.angleStep = 360 / (cloudCount * 2);

		// Values 0 to 3 choose a far and near background pair, and 4 picks one of those at random.
		// Any other value loads nothing and leaves whatever the static fields held before.
		int background = GameProgress.background;
		
		if (background == 4) { //random
			background = random.nextInt(4);
		}
		
		switch (background) {
			case 0:
				farBackground = loadBitmap(resources, R.drawable.far2);
				nearBackground = loadBitmap(resources, R.drawable.near2);
				break;
			case 1:
				farBackground = loadBitmap(resources, R.drawable.far3);
				nearBackground = loadBitmap(resources, R.drawable.near4);
				break;
			case 2:
				farBackground = loadBitmap(resources, R.drawable.far1);
				nearBackground = loadBitmap(resources, R.drawable.near1);
				break;
			case 3:
				farBackground = loadBitmap(resources, R.drawable.far2);
				nearBackground = loadBitmap(resources, R.drawable.near3);
				break;
		}
		
		menuPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		menuPaint.setColor(Color.WHITE);
		menuPaint.setTextSize(GameView.dpToPx(28));
		menuPaint.setTypeface(Typefaces.coopBlackTypeface);
		
		// Text drawn at the top of the pause overlay in onDraw.
		readyMessage = getContext().getString(R.string.paused);
				
		// Static or reused widgets are built only once. The three toggle labels are re-texted on
		// every init so they show the current progress.
		if (pauseToggle == null) {
			pauseToggle = new ToggleSprite();			
			pauseToggle.normalBitmap = loadBitmap(resources, R.drawable.pause);
			pauseToggle.alternateBitmap = loadBitmap(resources, R.drawable.pause);	
			pauseToggle.index = 0;
		}
		
		if (resumeButton == null) {
			resumeButton = new TextLabel();
			resumeButton.setText(getContext().getString(R.string.resume), menuPaint);
		}
		
		if (musicToggle == null) {
			musicToggle = new TextLabel();			
		}
		musicToggle.setText(getContext().getString(R.string.options_music) + ": " + (GameProgress.music ?  getContext().getString(R.string.on) :  getContext().getString(R.string.off)), menuPaint);
				
		if (soundToggle == null) {
			soundToggle = new TextLabel();
		}
		soundToggle.setText(getContext().getString(R.string.options_sound) + ": " + (GameProgress.sound ?  getContext().getString(R.string.on) :  getContext().getString(R.string.off)), menuPaint);
			
		if (vibrateToggle == null) {
			vibrateToggle = new TextLabel();
		}
		vibrateToggle.setText(getContext().getString(R.string.options_vibration) + ": " + (GameProgress.vibration ?  getContext().getString(R.string.on) :  getContext().getString(R.string.off)), menuPaint);
		
		if (menuButton == null) {
			menuButton = new TextLabel();			
			menuButton.setText(getContext().getString(R.string.main_menu), menuPaint);
		}
				
		// Loaded once into EffectSpawner's static field and kept across rounds.
		if (EffectSpawner.effectBitmap == null) 
			EffectSpawner.effectBitmap = loadBitmap(resources, R.drawable.trail);
		
		// Keyed by drawable resource id and filled once per process, so later rounds skip
		// decoding.
		if (bitmapCache == null) {
			bitmapCache = new SparseArray<Bitmap>();
			bitmapCache.put(R.drawable.bombs, loadBitmap(resources, R.drawable.bombs));
			bitmapCache.put(R.drawable.bombs_bonus, loadBitmap(resources, R.drawable.bombs_bonus));
			bitmapCache.put(R.drawable.shooter, loadBitmap(resources, R.drawable.shooter));
			bitmapCache.put(R.drawable.letterr2, loadBitmap(resources, R.drawable.letterr2));
			bitmapCache.put(R.drawable.flame_ball_anim, loadBitmap(resources, R.drawable.flame_ball_anim));
			bitmapCache.put(R.drawable.glow, loadBitmap(resources, R.drawable.glow));
			bitmapCache.put(R.drawable.fire_2, loadBitmap(resources, R.drawable.fire_2));
			bitmapCache.put(R.drawable.light_plane2, loadBitmap(resources, R.drawable.light_plane2));
			bitmapCache.put(R.drawable.light_plane, loadBitmap(resources, R.drawable.light_plane));
			bitmapCache.put(R.drawable.cloud, loadBitmap(resources, R.drawable.cloud));
			bitmapCache.put(R.drawable.firework_star_cold_anim, loadBitmap(resources, R.drawable.firework_star_cold_anim));
			bitmapCache.put(R.drawable.firework_star_anim, loadBitmap(resources, R.drawable.firework_star_anim));
			bitmapCache.put(R.drawable.level_icon, loadBitmap(resources, R.drawable.level_icon));
			bitmapCache.put(R.drawable.icon_bomb, loadBitmap(resources, R.drawable.icon_bomb));
			bitmapCache.put(R.drawable.letterr, loadBitmap(resources, R.drawable.letterr));
			bitmapCache.put(R.drawable.kite, loadBitmap(resources, R.drawable.kite));
			bitmapCache.put(R.drawable.kite2, loadBitmap(resources, R.drawable.kite2));
			bitmapCache.put(R.drawable.boss, loadBitmap(resources, R.drawable.boss));
			bitmapCache.put(R.drawable.boss_segment, loadBitmap(resources, R.drawable.boss_segment));
			bitmapCache.put(R.drawable.meteor, loadBitmap(resources, R.drawable.meteor));
			bitmapCache.put(R.drawable.meteor_small, loadBitmap(resources, R.drawable.meteor_small));
			bitmapCache.put(R.drawable.meteor_small_anim, loadBitmap(resources, R.drawable.meteor_small_anim));
			bitmapCache.put(R.drawable.shockwave, loadBitmap(resources, R.drawable.shockwave));
			bitmapCache.put(R.drawable.launcher, loadBitmap(resources, R.drawable.launcher));
			bitmapCache.put(R.drawable.launcher2, loadBitmap(resources, R.drawable.launcher2));
			bitmapCache.put(R.drawable.shooter2, loadBitmap(resources, R.drawable.shooter2));
			bitmapCache.put(R.drawable.turret, loadBitmap(resources, R.drawable.turret));
			bitmapCache.put(R.drawable.bonus, loadBitmap(resources, R.drawable.bonus));
			bitmapCache.put(R.drawable.ball_anim, loadBitmap(resources, R.drawable.ball_anim));
			bitmapCache.put(R.drawable.asteroid, loadBitmap(resources, R.drawable.asteroid));
			bitmapCache.put(R.drawable.ammo, loadBitmap(resources, R.drawable.ammo));
			bitmapCache.put(R.drawable.airship, loadBitmap(resources, R.drawable.airship));
			bitmapCache.put(R.drawable.comet, loadBitmap(resources, R.drawable.comet));
			bitmapCache.put(R.drawable.fire_1, loadBitmap(resources, R.drawable.fire_1));
			bitmapCache.put(R.drawable.bonuscoins, loadBitmap(resources, R.drawable.bonuscoins));
			bitmapCache.put(R.drawable.bonusfauel, loadBitmap(resources, R.drawable.bonusfauel));
		}	
		
		setPadding(0, 0, 0, 0);
	
		hitFlag = false;	
		// The flag passed to the player is whether exactly 20 missions are completed.
		player = new PlayField(progress.countCompletedMissions() == 20, resources);				
		PlayField.maxActive = 4;
		player.kind = 0;
		
		// update() treats g == player as the one pass per frame in which bombs move and drift, so
		// the player must be in gameObjects.
		gameObjects.add(player);
		
		// Code 1 is a LightPlane of kind 0 in spawnObject, the only enemy unlocked at the start.
		unlockedTypes.add(1);
		
		// hazard types picked from in advanceLevel
		if (this.progress != null) {
			// All six hazard codes handled by the switch in advanceLevel.
			spawnTypes.add(1);
			spawnTypes.add(2);
			spawnTypes.add(3);
			spawnTypes.add(0);
			spawnTypes.add(4);
			spawnTypes.add(5);
		}
		
		scorePaint.setAntiAlias(true);
		scorePaint.setTypeface(Typefaces.regularTypeface);
		scorePaint.setShadowLayer(2, 0, 0, Color.BLACK);
		labelPaint.setTypeface(Typefaces.comicBoldTypeface);
		
		
		titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		titlePaint.setColor(Color.BLACK);
		titlePaint.setTextSize(GameView.dpToPx(28));		
		titlePaint.setTypeface(Typefaces.coopBlackTypeface);		
		
		hintPaint.setTextSize(GameView.dpToPx(14));		
		hintPaint.setTypeface(Typefaces.comicBoldTypeface);		
		hintPaint.setColor(Color.WHITE);
		hintPaint.setShadowLayer(3, 0, 0, Color.BLACK);
		hintPaint.setAntiAlias(true);		
		
		centerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		centerPaint.setAntiAlias(true);
		centerPaint.setColor(Color.WHITE);
		centerPaint.setTextAlign(Paint.Align.CENTER);
		centerPaint.setTextSize(GameView.dpToPx(28));
		centerPaint.setShadowLayer(3, 0, 0, Color.RED);
		centerPaint.setTypeface(Typefaces.regularTypeface);
		
		// Created once: up to 4 simultaneous streams on the music stream. Logical ids are 1 for
		// burst, 4 for explosion and 2 for effect.
		if (soundPool == null) {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
            soundIds = new HashMap<Integer, Integer>();
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            loadSound(1, R.raw.burst, getContext());
            loadSound(4, R.raw.explosion, getContext());
            loadSound(2, R.raw.effect, getContext());
		}

	}
	
	/**
	 * Applies the effect of something touching object g. A plain enemy dies at once: it is queued
	 * for removal, scored, and it spawns a shockwave (15 dp for LightPlane or Rocket, 25 dp
	 * otherwise). A boss loses health and dies at zero along with its segments, a segment only
	 * takes a hit, and a hazard is attached to the view and removed. A bomb in phase 1 that is
	 * more than 80 dp from the player is marked done.
	 */
	protected void processObject(Sprite g) {
		if (g instanceof Entity && !(g instanceof Boss) 
				&& !(g instanceof BossSegment) 
				&& !(g instanceof Asteroid)) {
			
			pendingRemovals.add(g);
			progress.addScore((Entity)g);
			// The shockwave goes through pendingAdds, so it reaches other objects only from the
			// next update, which is how chain explosions spread frame by frame.
			pendingAdds.add(new ShockwaveSprite(resources, new Vec2(g.getBounds().centerX(), g.getBounds().centerY()), g instanceof LightPlane || g instanceof Rocket ? dpToPx(15) : dpToPx(25)));
			progress.checkScoreMission(getContext(), hitFlag);
			
			// A true result means a mission finished. exitToMenu saves progress and posts the
			// game-over task.
			if (progress.checkEnemyMissions(getContext(), g)) {
				exitToMenu();
			}
			
			if (GameProgress.sound)
				GameView.playSound(4);
		} 		
		if (g instanceof Boss) {
			((Boss)g).takeHit();
			if (((Boss)g).health <= 0) {
				// Setting the phase back to OUT lets spawnObject produce enemies again, since it
				// returns null while the phase is IN.
				spawnPhase = SpawnPhase.OUT;
				// Indexes 0 to 4 assume the boss has at least five segments. The loop below shocks
				// every segment in the array.
				pendingRemovals.add(((Boss)g).segments[0]);
				pendingRemovals.add(((Boss)g).segments[1]);
				pendingRemovals.add(((Boss)g).segments[2]);
				pendingRemovals.add(((Boss)g).segments[3]);
				pendingRemovals.add(((Boss)g).segments[4]);							
				pendingRemovals.add(g);
				progress.addScore((Entity)g);
				// These radii, 30 here and 20 below, are passed as given rather than through
				// dpToPx, unlike the enemy shockwave above.
				pendingAdds.add(new ShockwaveSprite(resources, new Vec2(g.getBounds().centerX(), g.getBounds().centerY()), 30f));
				for (BossSegment seg : ((Boss)g).segments) {				
					pendingAdds.add(new ShockwaveSprite(resources, new Vec2(seg.getBounds().centerX(), seg.getBounds().centerY()), 20f));
				}
				progress.checkScoreMission(getContext(), hitFlag);
				
				if (progress.checkEnemyMissions(getContext(), g)) {
					exitToMenu();
				}
				
				if (GameProgress.sound)
				GameView.playSound(4);
			}
		} 	
		
		if (g instanceof BossSegment) {
			((BossSegment)g).takeHit();
		}
		
		if (g instanceof Hazard) {	
			onSpawn(g);
			((Hazard)g).attach(this);
			pendingRemovals.add(g);
			
			// These flags stay true until reset(), so the combo mission sees every hazard type
			// spawned during the whole round.
			if (g instanceof Turret)
				turretSpawned = true;
			
			if (g instanceof CometSprite)
				cometSpawned = true;
			
			if (g instanceof MeteorSprite)
				meteorSpawned = true;
			
			if (g instanceof Airship)
				airshipSpawned = true;
			
			progress.checkComboMission(getContext(), turretSpawned, cometSpawned, meteorSpawned, airshipSpawned);
			
		}
		
		// A bomb reaches this branch when another bomb overlaps it or a shockwave touches it.
		// Example: at density 2 the limit is 160 px, so a phase-1 bomb whose center is farther
		// than that from the player's position is marked done.
		if (g instanceof Bomb) {
			Bomb bomb = (Bomb)g;
			if (bomb.kind != 2 || bomb.fromPlayer) {
				Vec2 p1 = new Vec2(bomb.getBounds().centerX(), bomb.getBounds().centerY());
				if (!p1.isWithinRadius(player.position, dpToPx(80)) && bomb.phase == 1)
					bomb.done = true;
			}
		}
		
	}
	
	protected void drawExtra(Canvas g) {
		
	}
	
	/**
	 * Only RUNNING to PAUSED and PAUSED to RUNNING touch the game clock. Moves to GAMEOVER, READY
	 * or RESTART leave it running as it was.
	 */
	public final void setState(GameState state) {
		if (this.state == GameState.RUNNING && state == GameState.PAUSED) {
			gameTimer.pause();			
		}
		if (this.state == GameState.PAUSED && state == GameState.RUNNING) {			
			gameTimer.resume();
		}
		this.state = state;
	}

	/**
	 * The base view reports no mode. Because the method is not final, a subclass can override it,
	 * and its result goes to progress.setGameMode at game over.
	 */
	public GameMode getMode()
	{
		return null;
	}
	
	/**
	 * Returns early while paused, so drops and flakes freeze in place. Each drop is a diagonal
	 * line RainDrop.length long on both axes, and each flake is a filled circle. A flake falling
	 * below the view respawns at a random point with a new radius between 1 and
	 * dpToPx(Snowflake.maxSize). Every respawn needs width and height to be positive.
	 */
	protected void drawWeather(Canvas g) {
		if (state == GameState.PAUSED)
			return;
		
		// Either condition opens this block. During snow weatherIntensity is positive, so this
		// black overlay is drawn as well as the grey one below.
		if (weatherIntensity > 0 || rainDrops.size() > 0) {
			weatherPaint.setColor(Color.rgb(133, 199, 227));
			
			for (RainDrop r : rainDrops) {
				r.update();
				if (r.x > width || r.x < 0 || r.y > height) {
					if (dropFromTop) {
						r.x = 0;
						r.y = random.nextInt(height);
					} else {
						r.x = random.nextInt(width);
						r.y = 0;
					}
					dropFromTop = !dropFromTop;
				}
				g.drawLine(r.x, r.y, r.x + RainDrop.length, r.y + RainDrop.length, weatherPaint);
			}
			
			weatherPaint.setColor(Color.BLACK);
			// setAlpha comes after setColor because setColor replaces the alpha with the colour's
			// own, which is opaque.
			weatherPaint.setAlpha(weatherIntensity);
			g.drawRect(0, 0, width, height, weatherPaint);
		}
		
		if (weatherIntensity > 0 || snowFlakes.size() > 0) {
			weatherPaint.setColor(Color.WHITE);
			weatherPaint.setStyle(Paint.Style.FILL);
			
			for (Snowflake f : snowFlakes) {
				f.update();
				if (f.y > height) {
					f.y = random.nextInt(height);
					f.x = random.nextInt(width);
					f.radius = random.nextInt(dpToPx(Snowflake.maxSize)) + 1;		
				} 
					
				g.drawCircle(f.x, f.y, f.radius, weatherPaint);
			}

			
			weatherPaint.setColor(Color.LTGRAY);
			weatherPaint.setAlpha(weatherIntensity);
			g.drawRect(0, 0, width, height, weatherPaint);
		}
		
	}
	
	protected void onSpawn(Sprite g) {
		
	}
	
	/**
	 * One simulation step, run from onDraw only while the state is RUNNING, so its rate follows
	 * the draw rate. For each object it does an update, then runs every player bomb against that
	 * object and every bomb against every other bomb, then handles the object by type. After the
	 * loop it scrolls the backgrounds, steps the weather, checks for game over and applies the
	 * pending sets.
	 */
	void update() {
		gameTimer.tick();		
				
		for (Sprite g : gameObjects) {
			if (g.visible)
				g.update();
			
			// This inner loop runs once per object, so a phase-3 bomb is queued again on every
			// pass, and player.pendingRemove receives it many times per frame.
			for (Bomb b : player.sprites) {
				// Bombs move, and drift with the weather, once per frame: on the player's own pass.
				if (g == player && (b.phase == 1 || b.phase == 2))
					b.update();
				
				if (b.phase == 3) {
					player.pendingRemove.add(b);
					continue;
				}

				// In phase 2 the test uses the bomb's own circleRadius, so one bomb can hit
				// several objects in the same frame.
				if (b.phase == 2 && (g instanceof Entity || g instanceof Hazard)) {					
					boolean hit = Geometry.circleIntersectsRect(b.getBounds().centerX(), b.getBounds().centerY(), g.getBounds(), b.circleRadius);
					// The pendingRemovals check stops an object that was already killed this frame
					// from being scored twice. A boss is not queued until it dies, so each
					// overlapping bomb calls takeHit on it.
					if (hit && !pendingRemovals.contains(g)) 
						processObject(g);
				}	
				
				if (b.phase == 1 && (g instanceof Entity || g instanceof Hazard)) {					
					// In phase 1 the radius is half the target's width, and the bomb is spent on
					// its first hit.
					boolean hit = Geometry.circleIntersectsRect(b.getBounds().centerX(), b.getBounds().centerY(), g.getBounds(), g.getBounds().width() / 2);
					if (hit && !pendingRemovals.contains(g)) {
						b.done = true;
						processObject(g);
					}
				}	
								
				// A bomb skips any bomb with the same seed, so seed works as identity here. A hit
				// is counted if either bomb's radius reaches the other, and processObject then
				// takes the Bomb branch for b2.
				for (Bomb b2 : player.sprites) {
					if (b.seed == b2.seed) 
						continue;
					if (b2.phase == 3)
						continue;
					boolean hit = Geometry.circleIntersectsRect(b.getBounds().centerX(), b.getBounds().centerY(), b2.getBounds(), b.circleRadius)
							|| Geometry.circleIntersectsRect(b.getBounds().centerX(), b.getBounds().centerY(), b2.getBounds(), b2.getBounds().width() / 2);
							
					if (hit) {
						processObject(b2);
					}
				}
				
				// Example: at 60 fps the delta is about 0.0167 s, so rain moves each bomb's target
				// right by about 0.02 px per frame, and snow moves it down by about 0.023 px.
				if (g == player && weather == Weather.RAINING)
					b.setTarget(new Vec2(b.getTarget().x + rainSpeed * GameClock.getDeltaSeconds() , b.getTarget().y));
				
				if (g == player && weather == Weather.SNOWING)
					b.setTarget(new Vec2(b.getTarget().x, b.getTarget().y + snowSpeed * GameClock.getDeltaSeconds()));
			}	
			
			// While a launcher stays in mode 3, every frame drops another debris bomb at its x,
			// takes away its damage through spawnDebris, and calls onHit.
			if (g instanceof Launcher) {
				Launcher l = (Launcher)g;
				if (l.mode == 3) {
					Aircraft bomb = spawnDebris(g);
					float yMod = bomb.getBounds().height();
					bomb.setPosition(new Vec2(l.getPosition().x, height - yMod));
					pendingAdds.add(bomb);
					this.onHit(g);
				}
			}
			
			if (g instanceof BombSprite) {
				BombSprite b = (BombSprite)g;
				// Debris scrolls left at the near-background speed and is dropped once its center
				// passes the left edge.
				b.setPosition(new Vec2(b.position.x - nearScrollSpeed * GameClock.getDeltaSeconds(), b.position.y));
				if (b.getBounds().centerX() < 0) {
					pendingRemovals.add(b);
				}
			}
			
			if (g instanceof FloatingLabel && ((FloatingLabel)g).state == 1)
				pendingRemovals.add(g);
			
			// An enemy that sinks below the view bottom costs health through spawnDebris, which
			// subtracts its damage.
			if (g instanceof Entity && g.getBounds().bottom > this.getHeight()) {				
				pendingRemovals.add(g);	
				pendingAdds.add(spawnDebris(g));
				this.onHit(g);
			}			
			
			// A hazard is dropped once its right edge, position.x plus its width, is left of 0.
			if (g instanceof Hazard && g.position.x + g.getBounds().width() < 0) {				
				pendingRemovals.add(g);	
			}
			
			if (g instanceof ShockwaveSprite) {
				if (((ShockwaveSprite)g).finished) {
					pendingRemovals.add(g);
					continue;
				}
				// This is a nested pass over the same set, so a shockwave can trigger
				// processObject on any number of objects. Their removals still wait in the pending
				// sets, and what is already queued for removal is not scored twice.
				for (Sprite g2 : gameObjects) {
					// The shockwave's position is the circle center and its radius is the reach.
					// Only Entities, Bombs and Hazards are affected.
					if ((g2 instanceof Entity || g2 instanceof Bomb || g2 instanceof Hazard) && !pendingRemovals.contains(g2)
							&& Geometry.circleIntersectsRect(g.position.x, g.position.y,  g2.getBounds(), ((ShockwaveSprite)g).radius)) {
						processObject(g2);
					}
				}
			}
		}
		
		// Once the whole bitmap has scrolled past the left edge, the offset snaps back to 0;
		// onDraw fills the gap with a second copy. Example: an 800 px bitmap at 40 px/s takes 20 s
		// to scroll out before it snaps back.
		if (farOffset + farBackground.getWidth() <= 0)
			farOffset = 0;
		else
			farOffset -= farScrollSpeed * GameClock.getDeltaSeconds();
		
		if (nearOffset + nearBackground.getWidth() <= 0)
			nearOffset = 0;
		else
			nearOffset -= nearScrollSpeed * GameClock.getDeltaSeconds();
		
		// Outside rain, one drop is removed per update. Under NORMAL weather both this block and
		// the next lower the intensity, so it falls by 2 per update: from 50 to 0 in 25 updates.
		if (weather != Weather.RAINING) {
			if (rainDrops.size() > 0) {
				rainDrops.remove(rainDrops.iterator().next());			
				
			} 						

			if (weatherIntensity > 0 && weather != Weather.SNOWING)
				weatherIntensity--;

		}
		
		if (weather != Weather.SNOWING) {
			if (snowFlakes.size() > 0) {
				snowFlakes.remove(snowFlakes.iterator().next());	
			} 

			if (weatherIntensity > 0 && weather != Weather.RAINING)
				weatherIntensity--;
		}
		
		// One drop is added per update up to 60, and the intensity rises by 1 up to 50, so full
		// rain builds over 50 updates. Snow below works the same way.
		if (weather == Weather.RAINING) {
			if (rainDrops.size() < 60)
				rainDrops.add(new RainDrop(random.nextInt(width), random.nextInt(height), random.nextInt(10) + 1));
			
			if (weatherIntensity < 50)
				weatherIntensity++;
		}
		
		if (weather == Weather.SNOWING) { 
			if (snowFlakes.size() < 60)
				snowFlakes.add(new Snowflake(random.nextInt(width), random.nextInt(height), random.nextInt(4) + 1));
			
			if (weatherIntensity < 50)
				weatherIntensity++;
		}
		
		// Health is clamped at 0 so the tint formulas in onDraw stay in range. The GAMEOVER branch
		// runs on the next draw.
		if (health <= 0) {
			health = 0;
			setState(GameState.GAMEOVER);
		}
		
		// Adds are applied before removals, so an object both added and removed in the same frame
		// ends up removed.
		for (Sprite g : pendingAdds)
			gameObjects.add(g);
		pendingAdds.clear();
		
		for (Sprite g : pendingRemovals)
			gameObjects.remove(g);
		pendingRemovals.clear();
	}
	
	/**
	 * Resets the progress level, which onDraw shows as " x N" beside the score, to 1. It also
	 * marks the round as hit and vibrates for 150 ms when vibration is on.
	 */
	protected void onHit(Sprite g) {
		progress.setLevel(1);
		hitFlag = true;
		if (GameProgress.vibration) 
			ArtilleryActivity.vibrator.vibrate(150);		
	}
	
	private float rainSpeed = 1.2f;
	private float snowSpeed = 1.4f;
	
	/**
	 * Picks one hazard, sets the weather back to NORMAL, and appends the enemy codes for the
	 * current level. The hazard goes straight into gameObjects rather than through pendingAdds.
	 */
	protected void advanceLevel() {
		Hazard hazard = null;
		int type = -1;
		
		if (spawnTypes.size() != 0) {
			type = spawnTypes.get(random.nextInt(spawnTypes.size()));
			
			int attempts = 0;
			// Draws again, up to 10 times, while the type repeats the last one, is fuel (0) at
			// full health, or is anything but fuel at 20 health or less. Example: health 100 and a
			// draw of 0 forces a new draw. After 10 tries the last draw is used anyway.
			while (attempts < 10 && (lastSpawnType == type || (type == 0 && health == 100)
				|| (type != 0 && health <= 20))) {
				type = spawnTypes.get(random.nextInt(spawnTypes.size()));
				attempts++;
			}
				
			switch (type) {
				case 0:
					hazard = new FuelPickup(resources);
					break;
					
				case 1:
					hazard = new Turret(resources);
					break;
					
				case 2:
					hazard = new CometSprite(resources);
					break;
					
				case 3:
					hazard = new MeteorSprite(resources);
					break;
					
				case 4:
					hazard = new Airship(resources);
					break;
					
				case 5:
					hazard = new CoinPickup(resources);
					break;
			}
			
			lastSpawnType = type;
		}
		
		if (hazard != null) 
			gameObjects.add(hazard);

		if (weather != Weather.NORMAL) {
			weather = Weather.NORMAL;
		}
		
		// enemy types added to the spawn pool for the current level
		switch (level) {
			case 2:			
				unlockedTypes.add(1);	
				unlockedTypes.add(3);
				break;	
				
			case 3:
				unlockedTypes.add(1);	
				unlockedTypes.add(3);		
				unlockedTypes.add(5);
				break;
		
			case 4:
				unlockedTypes.add(1);	
				unlockedTypes.add(3);		
				unlockedTypes.add(5);		
				unlockedTypes.add(2);	
				unlockedTypes.add(4);
				break;
				
			case 5:
				unlockedTypes.add(1);	
				unlockedTypes.add(3);		
				unlockedTypes.add(5);		
				unlockedTypes.add(2);	
				unlockedTypes.add(4);
				unlockedTypes.add(6);
				unlockedTypes.add(7);
				break;
				
			case 6:
				unlockedTypes.add(3);		
				unlockedTypes.add(5);		
				unlockedTypes.add(2);	
				unlockedTypes.add(4);	
				unlockedTypes.add(7);		
				unlockedTypes.add(6);		
				break;
				
			case 7:
				unlockedTypes.add(2);		
				unlockedTypes.add(4);		
				unlockedTypes.add(7);			
				unlockedTypes.add(6);	
				unlockedTypes.add(9);		
				break;
				
			case 8:
				unlockedTypes.add(7);			
				unlockedTypes.add(8);			
				unlockedTypes.add(9);		
				unlockedTypes.add(10);			
				break;
				
			case 9:
				unlockedTypes.add(6);		
				unlockedTypes.add(7);		
				unlockedTypes.add(8);		
				unlockedTypes.add(9);	
				unlockedTypes.add(10);		
				break;
				
			case 10:
				unlockedTypes.add(4);		
				unlockedTypes.add(8);	
				unlockedTypes.add(9);		
				unlockedTypes.add(10);							
				break;	
				
			case 11:
				unlockedTypes.add(8);	
				unlockedTypes.add(9);		
				unlockedTypes.add(10);		
				break;								
		}	
	}

	public final GameState getState() {
		return state;
	}
	
	/**
	 * The context must be an ArtilleryActivity, since it is cast for GameProgress. new Handler()
	 * binds to the calling thread's Looper, and exitToMenu posts to it, so this must run before
	 * any exit.
	 */
	final void startGame() {
		this.getHolder().addCallback(this);
		this.setFocusable(true);					
		setState(GameState.RUNNING);	
		progress = new GameProgress((ArtilleryActivity)getContext());	
		progress.reserved(0);
		handler = new Handler();
	}
	
	private boolean turretSpawned = false, cometSpawned = false, meteorSpawned = false, airshipSpawned = false;
	
	/**
	 * Clears round state and shared statics, then rebuilds through initGame. It reruns
	 * onSizeChanged with the stored static size, which must already be set from an earlier layout,
	 * so the new player, widgets and clouds get positions.
	 */
	final void reset() {
		gameObjects.clear();		
		unlockedTypes.clear();	
		spawnTypes.clear();
		health = 100;
		rainDrops.clear();
		weatherIntensity = 0;		
		GameProgress.score = 0;
		GameProgress.hits = 0;
		level = 1;
		farOffset = 0;
		nearOffset = 0;
		baseLimit = 50;
		limit = baseLimit;
		lastSpawnType = -1;		
		weather = Weather.NORMAL;
		hitFlag = false;		
		
		turretSpawned = false;
		cometSpawned = false;
		meteorSpawned = false;
		airshipSpawned = false;
		
		initGame();
		
		onSizeChanged(width, height, 0, 0);
	}
		
	/**
	 * Returns null while spawnPhase is IN or the spawn delay has not elapsed. When a spawn is due,
	 * spawnDelayRange must be positive and unlockedTypes non-empty, or the random calls throw.
	 */
	final Entity spawnObject() {
		Entity object = null;
		if (spawnPhase == SpawnPhase.IN) 
			return null;
		
		// Uses the wall clock, not gameTimer, so time spent paused counts. Example: base 1000 and
		// range 500 give an interval just over 1000 to 1499 ms. A code outside 1 to 12 still
		// restarts the timer but returns null.
		if ((System.currentTimeMillis() - lastSpawnTime) > (nextSpawnDelay + spawnDelayBase)) {						
			lastSpawnTime = System.currentTimeMillis();
			nextSpawnDelay = random.nextInt(spawnDelayRange);
			int type = unlockedTypes.get(random.nextInt(unlockedTypes.size()));
			switch (type) {
				case 1:					
					object = new LightPlane(resources, 0);
					break;
					
				case 2:
					object = new LightPlane(resources, 1);
					break;	
					
				case 3:
					object = new Rocket(resources, 0);
					break;
					
				case 4:
					object = new Rocket(resources, 1);
					break;
					
				case 5:
					object = new Kite(resources, 0);
					break;
					
				case 6:
					object = new Kite(resources, 1);
					break;
					
					
				case 7:
					object = new ShooterSprite(resources, 0);
					break;
					
				case 8:
					object = new ShooterSprite(resources, 1);
					break;	
					
				case 9:
					object = new Launcher(resources, 0);
					break;	
				
				case 10:
					object = new Launcher(resources, 1);
					break;
					
				case 11:
					object = new Boss(resources);
					break;	
					
				case 12:
					object = new Asteroid(resources);
					break;
			}
		}
		return object;
	}
	
	/**
	 * The game-over task is posted and runs after the current draw or touch callback returns.
	 * Several calls in one frame post several tasks.
	 */
	public final void exitToMenu() {
		this.progress.saveProgress(getContext());
		handler.post(new GameOverTask(this));
	}
	
	@Override
	public void onDraw(Canvas g) {
		super.onDraw(g);
		// Health 100 gives rgb(80,162,210) and health 0 gives rgb(159,41,39). Integer division
		// truncates toward zero: at health 50 this is rgb(119,102,125).
		g.drawColor(Color.rgb(80 + ((100 - health) * 79 / 100), 162 + ((100 - health) * -121 / 100), 210 +((100 - health) * -171 / 100)));
		
		// The cloud tint moves from rgb(0,124,195) at full health to rgb(212,95,93) at zero, using
		// the same integer steps.
		Cloud.setTint(Color.rgb(0 + ((100 - health) * 212 / 100), 124 + ((100 - health) * -29 / 100), 195 +((100 - health) * -102 / 100 )));
		
		for (int i = 0; i < cloudCount; i++) {
			if (state == GameState.RUNNING)
				clouds[i].update();
			
			// Clouds are still updated when hidden but drawn only while their angle is above -180.
			if (clouds[i].angle > -180)
				clouds[i].draw(g);
		}
		
		g.drawBitmap(farBackground, farOffset, height - farBackground.getHeight(), null);		
		// The second copy fills the view once the first one's right edge moves inside it. Both
		// copies sit on the bottom edge.
		if (farOffset + farBackground.getWidth() <= width)
			g.drawBitmap(farBackground, farOffset + farBackground.getWidth(), height - farBackground.getHeight(), null);
		
		g.drawBitmap(nearBackground, nearOffset, height - nearBackground.getHeight(), null);		
		if (nearOffset + nearBackground.getWidth() <= width)
			g.drawBitmap(nearBackground, nearOffset + nearBackground.getWidth(), height - nearBackground.getHeight(), null);
		
		scorePaint.setColor(Color.WHITE);
		scorePaint.setTextSize(dpToPx(48));
		float rightOffset = scorePaint.measureText(GameProgress.score+"");
		
		g.drawText(""+GameProgress.score, (getWidth() / 2) - rightOffset / 2,  dpToPx(35),  scorePaint);
		// This size is 18 raw pixels, not converted through dpToPx. The " x level" text starts at
		// the score's right edge.
		scorePaint.setTextSize(18);
		g.drawText(" x " + progress.getLevel(), (getWidth() / 2) + rightOffset / 2,  dpToPx(37),  scorePaint);
		
		drawExtra(g);
	

		switch (state) {	
			case READY:
			case PAUSED:
				// Only active sprites are drawn under the black overlay at alpha 180, and the menu
				// widgets go on top.
				for (Sprite g1 : gameObjects) {
					if (g1.active)
						g1.draw(g);		
				}	
				weatherPaint.setColor(Color.BLACK);
				weatherPaint.setAlpha(180);
				g.drawRect(0, 0, width, height, weatherPaint);
				menuPaint.setColor(Color.YELLOW);
				g.drawText(readyMessage, width / 7, dpToPx(60), menuPaint);
				menuPaint.setColor(Color.WHITE);
				resumeButton.draw(g);
				musicToggle.draw(g);
				soundToggle.draw(g);
				vibrateToggle.draw(g);
				menuButton.draw(g);
				
				break;
				
			case RUNNING:
				// The pause icon is drawn before the sprites, so sprites paint over it.
				update();				
				pauseToggle.draw(g);		
				
				for (Sprite g1 : gameObjects) 
					g1.draw(g);				
				break;
				
			case RESTART:
				reset();
				setState(GameState.RUNNING);
				break;
				
			case GAMEOVER:
				progress.reserved(level);
				progress.setGameMode(this.getMode());				
				progress.updateHiScore(this.getContext());
				// The mode given here comes from the class (ARCADE for ArcadeLevel, otherwise
				// RUSH), not from getMode.
				if (progress.checkModeMissions(this.getContext(), finished, this instanceof ArcadeLevel ? GameMode.ARCADE : GameMode.RUSH))
					exitToMenu();				
				
				((ArtilleryActivity)getContext()).exitToPanel();
				break;			
		}	
				
		// Weather is drawn last, so its overlay covers the sprites and, in READY, the menu too.
		drawWeather(g);
	}
	
	@Override
	public void onSizeChanged(int width, int height, int wasWidth, int wasHeight) {			
		GameView.width = width;
		GameView.height = height;	
		
		player.setPosition(new Vec2(GameView.width / 4, GameView.height - player.getBounds().height())); 
		pauseToggle.setPosition(new Vec2(width - pauseToggle.normalBitmap.getWidth() - 10, 10));		
		
		resumeButton.setPosition(new Vec2(GameView.width / 2 - resumeButton.bounds.width() / 2, GameView.height * 2/ 7));
		musicToggle.setPosition(new Vec2(GameView.width / 2 - musicToggle.bounds.width() / 2, GameView.height * 3/ 7));
		soundToggle.setPosition(new Vec2(GameView.width / 2 - soundToggle.bounds.width() / 2, GameView.height * 4/ 7));
		vibrateToggle.setPosition(new Vec2(GameView.width / 2 - vibrateToggle.bounds.width() / 2, GameView.height * 5/ 7));
		menuButton.setPosition(new Vec2(GameView.width / 2 - menuButton.bounds.width() / 2, GameView.height * 6/ 7));
		
		
		for (int i = 0; i < cloudCount; i++) {
			clouds[i] = new Cloud(GameView.width / 2, GameView.height, (360 / cloudCount) * i, resources);
		}
	}

	/**
	 * The three surface callbacks are empty, so surface lifecycle events change nothing here.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		boolean result = false;
		
		switch (state) {
			case RUNNING:							
				if (e.getAction() == MotionEvent.ACTION_UP && pauseToggle.hitTest((int)e.getX(), (int) e.getY())) {
					setState(GameState.PAUSED);
					// When the mission completes, exitToMenu saves progress and the next line
					// saves it once more.
					if (progress.checkScore500Mission(getContext())) {
						exitToMenu();
						this.progress.saveProgress(this.getContext());
					}
					if (GameProgress.music)
						ArtilleryActivity.music.pause();
					break;
				}							
											
				player.onTouch(e);					
				
				if (player.dirty) {
					player.dirty = false;
				}
				
				result = true;
				
				break;

			case READY:
				setState(GameState.RUNNING);
				break;
				
			case PAUSED:				 
								
				if (e.getAction() == MotionEvent.ACTION_DOWN && resumeButton.containsPoint((int)e.getX(), (int)e.getY())) {
					setState(GameState.RUNNING);
					
					if (GameProgress.music)
						ArtilleryActivity.music.start();						
				}
				
				if (e.getAction() == MotionEvent.ACTION_DOWN && musicToggle.containsPoint((int)e.getX(), (int)e.getY())) {
					GameProgress.music = !GameProgress.music;		
					if (GameProgress.music)
						ArtilleryActivity.music.start();
					else
						ArtilleryActivity.music.pause();
					musicToggle.setText(getContext().getString(R.string.options_music) + ": " + (GameProgress.music ?  getContext().getString(R.string.on) :  getContext().getString(R.string.off)), menuPaint);
					// The text width changes between the on and off strings, so the label is
					// centered again after setText. The two toggles below do the same.
					musicToggle.setPosition(new Vec2(GameView.width / 2 - musicToggle.bounds.width() / 2, GameView.height * 3/ 7));
					GameProgress.saveSettings(getContext());					
				}
				
				if (e.getAction() == MotionEvent.ACTION_DOWN && soundToggle.containsPoint((int)e.getX(), (int)e.getY())) {
					GameProgress.sound = !GameProgress.sound;					
					soundToggle.setText(getContext().getString(R.string.options_sound) + ": " + (GameProgress.sound ?  getContext().getString(R.string.on) :  getContext().getString(R.string.off)), menuPaint);
					soundToggle.setPosition(new Vec2(GameView.width / 2 - soundToggle.bounds.width() / 2, GameView.height * 4/ 7));
					GameProgress.saveSettings(getContext());
				}
				
				if (e.getAction() == MotionEvent.ACTION_DOWN && vibrateToggle.containsPoint((int)e.getX(), (int)e.getY())) {
					GameProgress.vibration = !GameProgress.vibration;					
					vibrateToggle.setText(getContext().getString(R.string.options_vibration) + ": " + (GameProgress.vibration ?  getContext().getString(R.string.on) :  getContext().getString(R.string.off)), menuPaint);
					vibrateToggle.setPosition(new Vec2(GameView.width / 2 - vibrateToggle.bounds.width() / 2, GameView.height * 5/ 7));
					GameProgress.saveSettings(getContext());
				}
				
				if (e.getAction() == MotionEvent.ACTION_DOWN && menuButton.containsPoint((int)e.getX(), (int)e.getY())) {
					((ArtilleryActivity)getContext()).showQuitDialog(); 					
				}
				
				break;
		}
		
		if (result == false)
			return super.onTouchEvent(e);
		
		return result;
		
	}
	
}
