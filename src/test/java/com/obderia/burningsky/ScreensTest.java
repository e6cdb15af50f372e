/*
 * Tests follow the app's screens from the control panel into the game, share and menu screens.
 * Each panel is built with a chosen ControlPainelActivity.lastMode, and its buttons are clicked.
 * TestSupport.follow then builds whichever activity the last one started. The game view is driven
 * by synthetic touches and frames. FacebookClient.posted is static, so it is cleared with the rest
 * of the state before each test.
 */
package com.obderia.burningsky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.a.a.FacebookClient;
import com.obderia.sprites.Sprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/**
 * The screens between menu and game, used as the app joins them. Native graphics: the game draws
 * clouds partly off the canvas and measures its menu text, which the legacy canvas cannot do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

	@Before
	public void setUp() {
		TestSupport.reset();
		FacebookClient.posted.clear();
	}

	/**
	 * lastMode is read when the panel is created, so it must be set before buildActivity.
	 */
	private static ControlPainelActivity panel(String lastMode) {
		ControlPainelActivity.lastMode = lastMode;
		return Robolectric.buildActivity(ControlPainelActivity.class).setup().get();
	}

	/**
	 * The generic return lets a caller take the started activity as its own type; the wrong type
	 * fails at the assignment with ClassCastException.
	 */
	private static <T extends Activity> T click(Activity from, int buttonId) {
		from.findViewById(buttonId).performClick();
		return TestSupport.follow(from);
	}

	private static void touch(GameView v, int action, float x, float y) {
		v.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Touches the pause menu line at the given sevenths of the height (2 Resume .. 6 Main Menu). */
	private static void menuItem(GameView v, int sevenths) {
		// Two pixels above the line's baseline; for example, with a height of 700 and sevenths of
		// 2, the touch lands at y = 198.
		touch(v, MotionEvent.ACTION_DOWN, GameView.width / 2, GameView.height * sevenths / 7 - 2);
	}

	private static void pauseButton(GameView v) {
		// Taps 12 px in from the top-right corner, on release.
		touch(v, MotionEvent.ACTION_UP, GameView.width - 12, 12);
	}

	/**
	 * True as soon as any Entity remains among the game objects.
	 */
	private static boolean enemyLeft() {
		for (Sprite s : GameView.gameObjects)
			if (s instanceof Entity)
				return true;
		return false;
	}

	@Test
	public void panelStartsTheChosenMode() {
		ControlPainelActivity p = panel("MainMenu");
		ArtilleryActivity arcade = click(p, R.id.arcadebtn);
		assertTrue(TestSupport.level(arcade) instanceof ArcadeLevel);
		// Starting a game finishes the panel, while opening the tutorial does not.
		assertTrue(p.isFinishing());

		ArtilleryActivity rush = click(panel("MainMenu"), R.id.rushbtn);
		assertTrue(TestSupport.level(rush) instanceof RushLevel);
	}

	@Test
	public void panelOpensTheTutorialAndStays() {
		ControlPainelActivity p = panel("MainMenu");
		assertNotNull((TutorialActivity) click(p, R.id.tutorialbtn));
		assertFalse(p.isFinishing());
	}

	@Test
	public void panelShowsScoreAndShareOnlyAfterAGame() {
		ControlPainelActivity fromMenu = panel("MainMenu");
		// Opened from the menu, the panel hides both the last-game line and the share button.
		assertEquals(View.GONE, fromMenu.findViewById(R.id.lastgame).getVisibility());
		assertEquals(View.GONE, fromMenu.findViewById(R.id.sharebtn).getVisibility());

		GameProgress.score = 120;
		ControlPainelActivity afterGame = panel("GameOver");
		TextView line = (TextView) afterGame.findViewById(R.id.lastgame);
		assertEquals(View.VISIBLE, line.getVisibility());
		// After a game both show, and the line carries the current score.
		assertTrue(line.getText().toString().contains("Score: 120"));
		assertEquals(View.VISIBLE, afterGame.findViewById(R.id.sharebtn).getVisibility());
	}

	@Test
	public void backFromThePanelReturnsToTheMenu() {
		ControlPainelActivity p = panel("MainMenu");
		p.onBackPressed();
		assertNotNull((MenuActivity) TestSupport.follow(p));
		assertTrue(p.isFinishing());
	}

	@Test
	public void aTapFiresOneBombForOneAmmo() {
		GameView v = TestSupport.level(TestSupport.startGame(GameMode.ARCADE));
		TestSupport.frame(v, 16);
		int ammo = GameView.player.ammo;
		touch(v, MotionEvent.ACTION_DOWN, GameView.width / 2, GameView.height / 3);
		touch(v, MotionEvent.ACTION_UP, GameView.width / 2, GameView.height / 3);
		TestSupport.frame(v, 16);
		// A full down-and-up tap yields exactly one bomb in the player's list, for one ammo.
		assertEquals(1, GameView.player.sprites.size());
		assertEquals(ammo - 1, GameView.player.ammo);
	}

	@Test
	public void pauseMenuResumesTogglesMusicAndQuitsToTheMenu() {
		ArtilleryActivity game = TestSupport.startGame(GameMode.ARCADE);
		GameView v = TestSupport.level(game);
		TestSupport.frame(v, 16);
		// Music is playing once the first frame has run.
		assertTrue(ArtilleryActivity.music.isPlaying());

		pauseButton(v);
		assertEquals(GameState.PAUSED, v.getState());
		assertFalse(ArtilleryActivity.music.isPlaying());
		menuItem(v, 2);
		assertEquals(GameState.RUNNING, v.getState());
		assertTrue(ArtilleryActivity.music.isPlaying());

		pauseButton(v);
		// The music item both stops the player and writes false under "music" in the
		// BurningSkySettings preferences.
		menuItem(v, 3);
		assertFalse(GameProgress.music);
		assertFalse(ArtilleryActivity.music.isPlaying());
		assertFalse(game.getSharedPreferences("BurningSkySettings", Context.MODE_PRIVATE).getBoolean("music", true));

		menuItem(v, 6);
		// Quitting first asks for confirmation, and the game stays paused until the positive
		// button is clicked.
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(quit.isShowing());
		assertEquals(GameState.PAUSED, v.getState());
		quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work posted by the click, which starts the menu.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull((MenuActivity) TestSupport.follow(game));
		assertTrue(game.isFinishing());
	}

	@Test
	public void pausingWith500PointsOrMoreCompletesMission5() {
		GameView v = TestSupport.level(TestSupport.startGame(GameMode.ARCADE));
		TestSupport.frame(v, 16);
		// 510 is at least 500, so the pause completes mission 5.
		GameProgress.score = 510;
		pauseButton(v);
		assertEquals(100f, GameProgress.mission5, 0f);
	}

	@Test
	public void gameOverSavesTheHighScoreAndOpensThePanelOnce() {
		ArtilleryActivity game = TestSupport.startGame(GameMode.ARCADE);
		GameView v = TestSupport.level(game);
		TestSupport.frame(v, 16);
		GameProgress.score = 40;
		// Zero health turns the next frame into game over; the two frames after it must not open
		// the panel a second time.
		v.health = 0;
		TestSupport.frame(v, 16);
		assertEquals(GameState.GAMEOVER, v.getState());
		TestSupport.frame(v, 16);
		TestSupport.frame(v, 16);

		assertEquals(40, game.getSharedPreferences("BurningSkySettings", Context.MODE_PRIVATE).getInt("hi_score", 0));
		assertTrue(game.isFinishing());
		ControlPainelActivity p = TestSupport.follow(game);
		// follow took the only started intent, so none is left: the panel was started once.
		assertNull(shadowOf(game).getNextStartedActivity());
		String line = ((TextView) p.findViewById(R.id.lastgame)).getText().toString();
		assertTrue(line, line.contains("Score: 40") && line.contains("Best: 40"));
	}

	@Test
	public void rushEndsWhenTheTimeRunsOut() {
		GameView v = TestSupport.level(TestSupport.startGame(GameMode.RUSH));
		TestSupport.frame(v, 16);
		// A single 30 s frame exhausts the rush clock.
		TestSupport.frame(v, 30000);
		assertEquals(GameState.GAMEOVER, v.getState());
	}

	@Test
	public void rushKillGoalWithNoEnemyLeftStartsTheBreakThenTheNextWave() {
		RushLevel v = (RushLevel) TestSupport.level(TestSupport.startGame(GameMode.RUSH));
		// Seven kills meet the wave's kill goal, and the next frame moves on to level 2.
		for (int i = 0; i < 7; i++)
			v.processObject(new LightPlane(v.getResources(), 0));
		TestSupport.frame(v, 16);
		assertEquals(2, GameView.level);

		TestSupport.frame(v, 3000);
		// Six seconds of break spawn nothing; only the frames after it bring the next wave.
		TestSupport.frame(v, 3000);
		assertFalse(enemyLeft());
		for (int i = 0; i < 3; i++)
			TestSupport.frame(v, 16);
		assertTrue(enemyLeft());
		assertEquals(GameState.RUNNING, v.getState());
	}

	@Test
	public void rushWaveClearedLateWithBonusTimeLeftGoesOn() {
		// Every kill brings 7 bonus seconds.
		GameView.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return bound == 5 ? 0 : super.nextInt(bound);
			}
		};
		RushLevel v = (RushLevel) TestSupport.level(TestSupport.startGame(GameMode.RUSH));
		for (int i = 0; i < 7; i++)
			v.processObject(new LightPlane(v.getResources(), 0));
		// A 40 s frame would have ended the game in the earlier test, but 7 kills at 7 s each add
		// 49 s of bonus, so the game is still running.
		TestSupport.frame(v, 40000);
		assertEquals(2, GameView.level);
		assertEquals(GameState.RUNNING, v.getState());
	}

	@Test
	public void shareSignedInPostsScoreAndLinkThenCloses() {
		GameProgress.score = 120;
		ShareOnFacebookActivity share = click(panel("GameOver"), R.id.sharebtn);
		// Two posts, in order: the score text first, then the developer link.
		assertEquals(2, FacebookClient.posted.size());
		assertTrue(FacebookClient.posted.get(0).contains("120"));
		assertEquals(share.getString(R.string.developer_url), FacebookClient.posted.get(1));
		assertTrue(share.isFinishing());
	}

	@Test
	public void shareCancelledShowsTheMessageAndCloses() {
		// Only the next sign-in is cancelled; later ones succeed again.
		FacebookClient.answerNext(FacebookClient.CANCEL);
		ShareOnFacebookActivity share = Robolectric.buildActivity(ShareOnFacebookActivity.class).setup().get();
		assertEquals("Authentication with Facebook cancelled!", ShadowToast.getTextOfLatestToast());
		assertTrue(FacebookClient.posted.isEmpty());
		assertTrue(share.isFinishing());
	}
}
