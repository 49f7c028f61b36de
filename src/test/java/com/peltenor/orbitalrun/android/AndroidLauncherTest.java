package com.peltenor.orbitalrun.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

	@Test
	public void onCreateBuildsGameViewHiddenBannerAndPlayGamesWithoutSignIn() {
		GameHarness h = new GameHarness();
		ViewGroup main = (ViewGroup) h.activity.findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) main.getChildAt(0);
		assertSame(h.graphics.getView(), layout.getChildAt(0));
		ViewGroup banner = (ViewGroup) layout.getChildAt(1);
		assertEquals(View.GONE, banner.getVisibility());
		ShadowLooper.idleMainLooper();
		assertEquals(1, banner.getChildCount());
		assertFalse(h.activity.getSignedInGPGS());
	}
}
