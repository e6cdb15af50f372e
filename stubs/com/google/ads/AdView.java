// Stand-in for the ad service's banner view: not rebuilt; shows nothing and serves no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
	}

	/** Serves no ad: the request is ignored. */
	public void loadAd(AdRequest request) {
	}
}
