// Stand-in for the old AdMob SDK's AdView, which no registry serves: a plain solid strip with a
// word on it. It loads and shows no ads.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setWidth((int) (adSize.width * density));
		setHeight((int) (adSize.height * density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(0x44, 0x44, 0x44));
		setTextColor(Color.WHITE);
		setText("Publicidad");
	}

	public void loadAd(AdRequest request) {
	}
}
