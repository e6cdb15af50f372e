/*
 * Each test drives the game screen as the app runs it. TestSupport starts it in arcade mode, and
 * the test then places sprites straight into the static GameView.gameObjects list or hands them to
 * processObject. It then advances game time with TestSupport.frame and checks the static
 * GameProgress counters along with the view's health, weather and state. The order in setUp
 * matters: static state must be cleared before the activity starts, and spawnPhase can only be set
 * once level() has returned the view.
 */
package com.obderia.burningsky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.view.MotionEvent;

import com.obderia.sprites.GameClock;
import com.obderia.sprites.Sprite;
import com.obderia.sprites.Vec2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Random;

/**
 * The game objects as the game screen runs them: frames drawn with onDraw, touches sent to the
 * view. Ordinary spawns are held off (spawnPhase IN) so each test sees only what it places.
 */
@RunWith(RobolectricTestRunner.class)
public class GameObjectsTest {
	private ArtilleryActivity activity;
	private GameView v;
	/**
	 * The view's resources, passed to every sprite constructor in these tests.
	 */
	private Resources res;

	@Before
	public void setUp() {
		// The game lists and GameProgress are static and outlive a test, so they are cleared
		// before the activity starts.
		TestSupport.reset();
		activity = TestSupport.startGame(GameMode.ARCADE);
		v = TestSupport.level(activity);
		res = v.getResources();
		v.spawnPhase = SpawnPhase.IN;
	}

	// A still light plane (points 5, damage 5) with its top-left corner at (x, y).
	private LightPlane enemyAt(float x, float y) {
		LightPlane e = new LightPlane(res, 0);
		// Speed zero keeps the plane where it was placed, however many frames run.
		e.setSpeed(0);
		e.setPosition(new Vec2(x, y));
		// Added directly rather than through pendingAdds, so the very next frame already sees it.
		GameView.gameObjects.add(e);
		return e;
	}

	/**
	 * Uses isInstance, so subclasses count too; count(Sprite.class) would count every object.
	 */
	private int count(Class<?> type) {
		int n = 0;
		for (Sprite s : GameView.gameObjects)
			if (type.isInstance(s))
				n++;
		return n;
	}

	@Test
	public void bombBurstingOnEnemyScoresItAndShockwaveDestroysWhatItReaches() {
		int x = GameView.width * 3 / 4, y = GameView.height / 3;
		LightPlane e = enemyAt(x, y);
		// The level acts as the score multiplier: the plane's 5 points times level 3 should add
		// 15.
		v.progress.setLevel(3);
		int score = GameProgress.score, hits = GameProgress.hits;

		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// The loop is capped at 100 frames of 50 ms, which is 5 s of game time, so a bomb that
		// never bursts fails the assertion below instead of looping forever.
		for (int i = 0; i < 100 && GameView.gameObjects.contains(e); i++)
			TestSupport.frame(v, 50);

		assertFalse(GameView.gameObjects.contains(e));
		assertEquals(score + 5 * 3, GameProgress.score);
		assertEquals(hits + 1, GameProgress.hits);
		assertEquals(1, count(ShockwaveSprite.class));

		// A wave of its own, with an enemy 30 px from its centre: out of reach at first.
		for (Sprite s : GameView.gameObjects.toArray(new Sprite[0]))
			if (s instanceof ShockwaveSprite)
				GameView.gameObjects.remove(s);
		ShockwaveSprite wave = new ShockwaveSprite(res, new Vec2(100, 100), 40);
		GameView.gameObjects.add(wave);
		LightPlane near = enemyAt(130, 100);
		TestSupport.frame(v, 16);
		// One 16 ms frame leaves the radius short of 30, so the plane survives.
		assertTrue(GameView.gameObjects.contains(near));
		float largest = 0;
		// The radius is sampled before each frame, until the wave is removed or 50 frames (800 ms)
		// have passed.
		for (int i = 0; i < 50 && GameView.gameObjects.contains(wave); i++) {
			largest = Math.max(largest, wave.radius);
			TestSupport.frame(v, 16);
		}
		// An exact 40 shows the radius stops at the given maximum and never overshoots it.
		assertEquals(40f, largest, 0f);
		assertTrue(wave.finished);
		assertFalse(GameView.gameObjects.contains(wave));
		// The plane was reached once the radius passed 30 and is gone along with the wave.
		assertFalse(GameView.gameObjects.contains(near));
	}

	@Test
	public void enemyInsideTwoShockwavesIsScoredOnce() {
		LightPlane e = enemyAt(100, 100);
		GameView.gameObjects.add(new ShockwaveSprite(res, new Vec2(100, 100), 40));
		GameView.gameObjects.add(new ShockwaveSprite(res, new Vec2(100, 100), 40));
		int hits = GameProgress.hits;
		TestSupport.frame(v, 100);
		assertFalse(GameView.gameObjects.contains(e));
		// Both waves cover the plane, yet the hit counts once, because the first removal takes it
		// out of reach of the second.
		assertEquals(hits + 1, GameProgress.hits);
	}

	@Test
	public void windShiftsABombOncePerFrameWhateverElseIsOnScreen() {
		// Ten extra objects enlarge the list, so a wind step that ran once per object would show
		// as a larger shift.
		for (int i = 0; i < 10; i++)
			enemyAt(10 + i * 30, 10);
		Bomb b = new Bomb(res, 0, true);
		Vec2 spot = new Vec2(GameView.width / 2, GameView.height / 2);
		b.setPosition(spot);
		b.setTarget(spot);
		b.phase = 2;
		// The bomb lives in the player's own sprite list, not in gameObjects.
		GameView.player.sprites.add(b);
		v.weather = Weather.RAINING;
		TestSupport.frame(v, 100);
		// With a 0.1 s delta the target should move exactly 0.12 units to the right, once,
		// whatever else the frame processed.
		assertEquals(spot.x + 1.2f * GameClock.getDeltaSeconds(), b.getTarget().x, 1e-3f);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void fireworkChildRingShrinksOnADenseScreen() throws Exception {
		// Every nextInt returns its largest value, so any random radius takes its maximum.
		GameView.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return bound - 1;
			}
		};
		Bomb child = new Bomb(res, 1, false);
		child.setPosition(new Vec2(100, 100));
		child.setTarget(new Vec2(100, 100));
		// Position and target are the same spot; one update is expected to reach phase 2.
		child.update();
		assertEquals(2, child.phase);
		Field radius = Bomb.class.getDeclaredField("radius");
		radius.setAccessible(true);
		// Even the largest pick must stay within 16 dp, which is 32 px at xhdpi's density of 2.
		assertTrue(radius.getInt(child) <= GameView.dpToPx(16));
	}

	@Test
	public void restartResetsTheGameAndRunsItAgain() {
		TestSupport.frame(v, 16);
		GameProgress.score = 70;
		// The restart is applied by the next frame, which resets the score of 70 and runs the game
		// again.
		v.setState(GameState.RESTART);
		TestSupport.frame(v, 16);
		assertEquals(0, GameProgress.score);
		assertEquals(GameState.RUNNING, v.getState());
	}

	@Test
	public void vec2EqualsOnlyAVec2WithTheSameValues() {
		Vec2 a = new Vec2(3, 4);
		assertTrue(a.equals(new Vec2(3, 4)));
		assertFalse(a.equals(new Vec2(4, 3)));
		assertFalse(a.equals(null));
		// A string with the same text is still unequal, so equality needs a Vec2.
		assertFalse(a.equals("(3.0,4.0)"));
	}

	@Test
	public void enemyPastBottomCostsItsDamageAndLeavesWreckThatScrollsAway() {
		// Placed 10 px above the view's bottom edge, so one frame takes the plane past it.
		LightPlane e = enemyAt(GameView.width / 2, v.getHeight() - 10);
		TestSupport.frame(v, 16);

		assertFalse(GameView.gameObjects.contains(e));
		// Health starts at 100 and loses the plane's damage once.
		assertEquals(100 - e.damage, v.health);
		assertEquals(1, count(BombSprite.class));
		BombSprite wreck = null;
		for (Sprite s : GameView.gameObjects)
			if (s instanceof BombSprite)
				wreck = (BombSprite) s;
		float x = wreck.position.x;
		TestSupport.frame(v, 100);
		assertTrue(wreck.position.x < x);
		// Up to 100 frames of 100 ms give the wreck 10 s to scroll off.
		for (int i = 0; i < 100 && GameView.gameObjects.contains(wreck); i++)
			TestSupport.frame(v, 100);
		assertFalse(GameView.gameObjects.contains(wreck));
		// The wreck leaving costs no further health.
		assertEquals(100 - e.damage, v.health);
	}

	@Test
	public void launcherChargesItsDamageOncePerLaunch() {
		Launcher l = new Launcher(res, 1);
		GameView.gameObjects.add(l);
		// Up to 150 frames of 100 ms, which is 15 s, are allowed for the first launch to land.
		for (int i = 0; i < 150 && v.health == 100; i++)
			TestSupport.frame(v, 100);

		assertEquals(100 - l.damage, v.health);
		assertEquals(1, count(BombSprite.class));
		// It waits two seconds at its next spot before launching again.
		for (int i = 0; i < 10; i++)
			TestSupport.frame(v, 100);
		// A further second stays inside the two-second wait, so health is unchanged and the
		// launcher remains.
		assertEquals(100 - l.damage, v.health);
		assertTrue(GameView.gameObjects.contains(l));
	}

	@Test
	public void hazardsSwitchBombsHealRaiseMultiplierAndLeaveAtLeftEdge() {
		Hazard[] hazards = { new Airship(res), new Turret(res), new CometSprite(res), new MeteorSprite(res) };
		// Each row belongs to the hazard at the same index: the expected player.kind, then
		// PlayField.maxActive; for example, a Turret gives kind 0 and a cap of 4.
		int[][] kindAndCap = { { 3, 2 }, { 0, 4 }, { 1, 3 }, { 2, 3 } };
		for (int i = 0; i < hazards.length; i++) {
			v.processObject(hazards[i]);
			assertEquals(kindAndCap[i][0], GameView.player.kind);
			assertEquals(kindAndCap[i][1], PlayField.maxActive);
		}

		v.health = 50;
		v.processObject(new FuelPickup(res));
		assertEquals(80, v.health);
		v.processObject(new FuelPickup(res));
		// Fuel heals 30 and is capped at 100: 50 becomes 80, then 100 rather than 110.
		assertEquals(100, v.health);

		int multiplier = v.progress.getLevel();
		v.processObject(new CoinPickup(res));
		assertEquals(multiplier + 1, v.progress.getLevel());

		Turret gone = new Turret(res);
		// One pixel beyond its own width to the left of x = 0, so its right edge is already past
		// the left edge.
		gone.setPosition(new Vec2(-gone.getBounds().width() - 1, 100));
		GameView.gameObjects.add(gone);
		TestSupport.frame(v, 16);
		assertFalse(GameView.gameObjects.contains(gone));
	}

	@Test
	public void bossAbsorbsSegmentHitsAndDiesWithItsSegments() {
		Boss boss = new Boss(res);
		// Queued through pendingAdds; the frame moves the boss into the list and its segments with
		// it.
		GameView.pendingAdds.add(boss);
		TestSupport.frame(v, 16);
		for (BossSegment s : boss.segments)
			assertTrue(GameView.gameObjects.contains(s));

		// A hit on a segment is charged to the boss, leaving it at 10.
		v.processObject(boss.segments[0]);
		assertEquals(10, boss.health);
		for (int i = 0; i < 9; i++)
			v.processObject(boss);
		TestSupport.frame(v, 16);
		assertTrue(GameView.gameObjects.contains(boss));

		// The tenth direct hit is the one that removes the boss, and its segments go in the same
		// frame.
		v.processObject(boss);
		TestSupport.frame(v, 16);
		assertFalse(GameView.gameObjects.contains(boss));
		for (BossSegment s : boss.segments)
			assertFalse(GameView.gameObjects.contains(s));
	}

	@Test
	public void healthAtZeroEndsTheGame() {
		v.health = 5;
		Rocket r = new Rocket(res, 0);
		r.setSpeed(0);
		r.setPosition(new Vec2(GameView.width / 2, v.getHeight() - 5));
		GameView.gameObjects.add(r);
		TestSupport.frame(v, 16);

		// Health ends at exactly 0, not below, and the state turns to game over in that frame.
		assertEquals(0, v.health);
		assertEquals(GameState.GAMEOVER, v.getState());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void rainBuildsUpToSixtyDropsAndFadesAfterLevelAdvances() throws Exception {
		Field f = GameView.class.getDeclaredField("rainDrops");
		f.setAccessible(true);
		// The live collection, so later size checks see the drops the view holds at that moment.
		Collection<RainDrop> drops = (Collection<RainDrop>) f.get(v);
		// No new weather when the level advances.
		GameView.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return bound == 100 ? 99 : super.nextInt(bound);
			}
		};

		v.weather = Weather.RAINING;
		// 70 frames of 16 ms, about 1.1 s, let the drops build up to their cap of 60.
		for (int i = 0; i < 70; i++)
			TestSupport.frame(v, 16);
		assertEquals(60, drops.size());
		Field intensity = GameView.class.getDeclaredField("weatherIntensity");
		intensity.setAccessible(true);
		assertEquals(50, intensity.getInt(v));

		// Reaching v.limit advances the level on the next frame, which with the forced 99 also
		// sets the weather back to normal.
		GameProgress.score = v.limit;
		TestSupport.frame(v, 16);
		assertEquals(2, GameView.level);
		assertEquals(Weather.NORMAL, v.weather);
		// About 1 s more lets every remaining drop fade.
		for (int i = 0; i < 60; i++)
			TestSupport.frame(v, 16);
		assertEquals(0, drops.size());
	}

	@Test
	public void completedMissionShowsItsText() {
		// One kill takes the mission from 96 to 100.
		GameProgress.mission1 = 96f;
		v.processObject(enemyAt(100, 100));
		// The toast is posted to the main looper, so it appears only after idling.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(100f, GameProgress.mission1, 0f);
		assertEquals(activity.getString(R.string.mission1), ShadowToast.getTextOfLatestToast());
	}
}
