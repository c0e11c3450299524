package com.seltebex.texaspoker.ar.hd;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application object: sets up the image loader that the screens and adapters share before
 * any of them starts.
 */
public class PokerApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any activity is created, so every screen and adapter finds the image loader
		// already initialised.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
