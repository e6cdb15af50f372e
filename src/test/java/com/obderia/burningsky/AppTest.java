/*
 * Robolectric tests that drive the menu and the screens it opens through clicks and dialogs, then
 * check what the game keeps in GameProgress's static fields and in its saved preferences. Because
 * that state is static, each test begins from TestSupport.reset, and several tests reset again
 * mid-way so that a value can only come back by being reloaded from storage.
 */
package com.obderia.burningsky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obderia.sprites.Typefaces;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, the menu and the screens it opens, and the saved progress behind them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Statics such as GameProgress.score outlive a single test, so every test starts from the same
	 * reset.
	 */
	@Before
	public void setUp() {
		TestSupport.reset();
	}

	@Test
	public void loadingScreenLoadsTheGameAndOpensTheMenu() throws InterruptedException {
		// launch returns the activity the start ends on; by then the bitmap cache and the typeface
		// must both be loaded.
		Activity menu = TestSupport.launch();
		assertTrue(menu instanceof MenuActivity);
		assertNotNull(GameView.bitmapCache.get(R.drawable.bombs));
		assertNotNull(Typefaces.coopBlackTypeface);
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.donatebtn).performClick();
		// follow returns the screen the menu just started, so each click is checked against the
		// activity it opened.
		assertTrue(TestSupport.follow(menu) instanceof StoreActivity);
		menu.findViewById(R.id.missionsbtn).performClick();
		assertTrue(TestSupport.follow(menu) instanceof MissionActivity);
		menu.findViewById(R.id.optionsbtn).performClick();
		assertTrue(TestSupport.follow(menu) instanceof SettingsActivity);
		menu.btnMoreAppsClick(null);
		Intent view = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(menu.getString(R.string.developer_url), view.getDataString());

		// Cleared first, so the check below proves the start button itself set "MainMenu".
		ControlPainelActivity.lastMode = null;
		menu.findViewById(R.id.startbtn).performClick();
		// The menu finishes when it opens the panel, which is why the panel's back starts the menu
		// again.
		assertTrue(menu.isFinishing());
		assertEquals("MainMenu", ControlPainelActivity.lastMode);
		assertTrue(TestSupport.follow(menu) instanceof ControlPainelActivity);
	}

	@Test
	public void backAsksBeforeQuitting() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The looper is idled so the work posted by the click runs before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void optionsFlipSoundAndKeepIt() throws Exception {
		SettingsActivity options = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		TextView sound = options.findViewById(R.id.sound);
		assertEquals("Sound: ON", sound.getText().toString());
		sound.performClick();
		assertEquals("Sound: OFF", sound.getText().toString());
		// The field is set back to true in memory, so only a value reloaded from the saved
		// settings can make it false again.
		GameProgress.sound = true;
		TestSupport.reset();
		new GameProgress(options);
		assertFalse(GameProgress.sound);
	}

	@Test
	public void missionsShowTotalsAndProgress() {
		GameProgress progress = new GameProgress(Robolectric.buildActivity(Activity.class).get());
		GameProgress.totalEnemiesDestroyed = 7;
		GameProgress.hiScore = 120;
		GameProgress.totalScore = 450;
		GameProgress.mission1 = 100;
		GameProgress.mission2 = 0.3f;
		MissionActivity missions = Robolectric.buildActivity(MissionActivity.class).setup().get();
		assertEquals("7", ((TextView) missions.findViewById(R.id.destroyed)).getText().toString());
		assertEquals("120", ((TextView) missions.findViewById(R.id.highscore)).getText().toString());
		assertEquals("450", ((TextView) missions.findViewById(R.id.totalscore)).getText().toString());
		// A mission at 100 gets the descriptionbox2 background and its percentage is hidden.
		assertEquals(R.drawable.descriptionbox2, shadowOf(missions.findViewById(R.id.mission1box).getBackground()).getCreatedFromResId());
		assertEquals(View.INVISIBLE, missions.findViewById(R.id.mission1status).getVisibility());
		// A mission at 0.3 is shown as 1%, not 0%.
		assertEquals("1%", ((TextView) missions.findViewById(R.id.mission2status)).getText().toString());
	}

	@Test
	public void tutorialCompletesMission20AndSavesIt() {
		TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
		// Just opening the tutorial is enough to store mission_20 as 100.
		assertEquals(100f, prefs(tutorial).getFloat("mission_20", 0f), 0f);
	}

	@Test
	public void savedProgressComesBackOnTheNextLoad() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		new GameProgress(activity);
		GameProgress.score = 300;
		GameProgress.totalScore = 900;
		GameProgress.mission1 = 48;
		GameProgress.mission6 = 100;
		GameProgress.saveProgress(activity);
		TestSupport.reset();
		// Zeroed after the reset, so the values asserted below can only come from the preferences
		// saved above.
		GameProgress.hiScore = 0;
		GameProgress.totalScore = 0;
		GameProgress.mission1 = 0;
		new GameProgress(activity);
		// Only score was set to 300 before saving, yet the best score comes back as 300.
		assertEquals(300, GameProgress.hiScore);
		assertEquals(900, GameProgress.totalScore);
		assertEquals(48f, GameProgress.mission1, 0f);
		assertEquals(100f, GameProgress.mission6, 0f);
	}

	/**
	 * The preferences file the game saves to, read directly to check what was stored.
	 */
	private static android.content.SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("BurningSkySettings", Context.MODE_PRIVATE);
	}
}
