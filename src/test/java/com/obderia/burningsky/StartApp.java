package com.obderia.burningsky;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric from its launcher activity and prints each screen reached: its
 * class and the text of its visible TextViews and Buttons. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws InterruptedException {
		TestSupport.reset();
		Activity loading = org.robolectric.Robolectric.buildActivity(LoadingScreenActivity.class).setup().get();
		print(loading);
		// Waits for the loading task, then starts and prints whatever activity it opened.
		print(TestSupport.finishLoading(loading));
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		printTexts(activity.getWindow().getDecorView());
	}

	private static void printTexts(View view) {
		// isShown skips views that are hidden themselves or sit under a hidden parent.
		if (view instanceof TextView && view.isShown())
			System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		// Goes depth-first through the whole view tree below the decor view.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
