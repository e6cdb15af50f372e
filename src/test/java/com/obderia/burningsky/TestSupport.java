package com.obderia.burningsky;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;

import com.obderia.sprites.GameClock;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

/**
 * The host's part for the tests: a fresh process state, the app started as a launcher starts it,
 * the game screen started as the panel starts it, and frames drawn as the render thread draws them.
 */
final class TestSupport {
	private TestSupport() {
	}

	/** What a new process would hold: GameProgress loads afresh, the game's static state is empty. */
	static void reset() {
		// A device has an id (the host has none by default); the store's grant is tied to it.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e7b1c0a9d2f4e68");
		DeviceInfo.androidId = "";
		// The track outlasts any test: a looping track shorter than the game time a test lets
		// pass floods the looper with the shadow player's loop messages.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// With loaded false, GameProgress reads its saved state again instead of keeping the last
		// test's values.
		setStatic(GameProgress.class, "loaded", false);
		// These statics are private and outlive a test in the same JVM, so they are reset by
		// reflection.
		setStatic(GameClock.class, "pausedTotal", 0L);
		setStatic(GameView.class, "bitmapCache", null);
		setStatic(GameView.class, "pauseToggle", null);
		setStatic(GameView.class, "soundPool", null);
		GameProgress.mission6 = 0;
		GameProgress.mission7 = 0;
		GameProgress.score = 0;
		GameProgress.gameMode = null;
		// Replaces any rigged Random a test put in place.
		GameView.random = new Random();
		GameView.gameObjects.clear();
		GameView.pendingAdds.clear();
		GameView.pendingRemovals.clear();
	}

	/** Starts the launcher activity, lets its LoadTask finish and returns the activity it opened. */
	static Activity launch() throws InterruptedException {
		return finishLoading(Robolectric.buildActivity(LoadingScreenActivity.class).setup().get());
	}

	/** Lets the loading screen's LoadTask finish and returns the activity it opened. */
	static Activity finishLoading(Activity loading) throws InterruptedException {
		// The task runs off the main thread, so this sleeps and then idles the main looper to
		// deliver its result. It waits at most 100 × 50 ms, 5 s.
		for (int i = 0; i < 100 && !loading.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return follow(loading);
	}

	/** Starts the activity that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) {
		// Robolectric removes the intent it returns, so a second call sees the next start or null.
		// Null here fails with a NullPointerException.
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
			// The activity is built from the intent itself, so its extras reach it.
			return Robolectric.buildActivity(type, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the game screen in the given mode, as the panel does, laid out at its window's size. */
	static ArtilleryActivity startGame(GameMode mode) {
		// The mode must be set before the activity is built.
		GameProgress.setGameMode(mode);
		ArtilleryActivity game = Robolectric.buildActivity(ArtilleryActivity.class).setup().get();
		// Runs the posted layout work, so the view has its size before the first frame.
		shadowOf(Looper.getMainLooper()).idle();
		return game;
	}

	static GameView level(ArtilleryActivity game) {
		return game.level;
	}

	/** Lets ms of game time pass, then draws one frame as the render thread does. */
	static void frame(GameView view, long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		// Each frame draws onto a new bitmap of the view's size, so nothing carries over from the
		// previous frame.
		view.onDraw(new Canvas(Bitmap.createBitmap(GameView.width, GameView.height, Bitmap.Config.ARGB_8888)));
	}

	private static void setStatic(Class<?> type, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
