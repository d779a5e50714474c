/*
 * Android entry point: when the activity is created, it starts the libGDX application with a
 * default configuration and hands every frame to MainBird.
 */
package com.pelmenex.eagle2;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new MainBird(), config);
	}
}
