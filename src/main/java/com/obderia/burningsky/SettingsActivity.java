/*
 * Options screen for sound, music and vibration. Each label is a clickable TextView; a click flips
 * the matching GameProgress static flag. It then rewrites all three labels as the name string, ":
 * ", and the on or off string, and saves through GameProgress.saveSettings.
 */
package com.obderia.burningsky;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obderia.sprites.Typefaces;

public class SettingsActivity extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// An id not listed toggles nothing, but the labels are still rewritten and the settings
		// saved.
		switch(v.getId()) {
		case R.id.sound:
			 GameProgress.sound = !GameProgress.sound;
			 break;
		case R.id.music:
			GameProgress.music = !GameProgress.music;
			break;
		case R.id.vibration:
			GameProgress.vibration = !GameProgress.vibration;
			break;
		}
		// All three labels are refreshed, not just the clicked one, so the text always matches the
		// current flags.
		TextView sound = (TextView)findViewById(R.id.sound);
		sound.setText(getString(R.string.options_sound) + ": " + (GameProgress.sound ? getString(R.string.on) : getString(R.string.off)));
		TextView music = (TextView)findViewById(R.id.music);
		music.setText(getString(R.string.options_music) + ": " + (GameProgress.music ? getString(R.string.on) : getString(R.string.off)));
		TextView vibration = (TextView)findViewById(R.id.vibration);
		vibration.setText(getString(R.string.options_vibration) + ": " + (GameProgress.vibration ? getString(R.string.on) : getString(R.string.off)));
		GameProgress.saveSettings(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.options);
		// The instance is not kept; the labels are then built from the static flags.
		GameProgress progress = new GameProgress(this);
		TextView options = (TextView)findViewById(R.id.options);
		options.setTypeface(Typefaces.coopBlackTypeface);
		TextView sound = (TextView)findViewById(R.id.sound);
		sound.setText(getString(R.string.options_sound) + ": " + (GameProgress.sound ? getString(R.string.on) : getString(R.string.off)));
		sound.setTypeface(Typefaces.coopBlackTypeface);
		TextView music = (TextView)findViewById(R.id.music);
		music.setText(getString(R.string.options_music) + ": " + (GameProgress.music ? getString(R.string.on) : getString(R.string.off)));
		music.setTypeface(Typefaces.coopBlackTypeface);
		TextView vibration = (TextView)findViewById(R.id.vibration);
		vibration.setText(getString(R.string.options_vibration) + ": " + (GameProgress.vibration ? getString(R.string.on) : getString(R.string.off)));
		vibration.setTypeface(Typefaces.coopBlackTypeface);
		// Listeners are attached last, after each label holds its starting text.
		sound.setOnClickListener(this);
		music.setOnClickListener(this);
		vibration.setOnClickListener(this);
	}

}
