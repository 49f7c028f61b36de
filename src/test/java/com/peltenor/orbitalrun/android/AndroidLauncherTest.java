/*
 * Checks AndroidLauncher's own work as the game calls it: the layout of the game view and banner,
 * ads, quitting on back, Games sign-in, leaderboards, achievements, and the share and rate
 * intents. The Android side is read through Robolectric shadows: started intents, toasts and the
 * main looper.
 */
package com.peltenor.orbitalrun.android;

import static com.peltenor.orbitalrun.android.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.peltenor.items.Player;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The activity's own jobs, reached the way the game reaches them. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	@Test
	public void onCreateBuildsGameViewHiddenBannerAndPlayGamesWithoutSignIn() {
		GameHarness h = new GameHarness();
		ViewGroup banner = (ViewGroup) h.banner();
		// The game view is the first child beside the banner, which starts hidden; the ad view is
		// added only once the main looper has run.
		assertSame(h.graphics.getView(), ((ViewGroup) banner.getParent()).getChildAt(0));
		assertEquals(View.GONE, banner.getVisibility());
		ShadowLooper.idleMainLooper();
		assertEquals(1, banner.getChildCount());
		// Creating the activity does not sign in.
		assertFalse(h.activity.getSignedInGPGS());
	}

	@Test
	public void bannerIsAddedOnceAndShownOrHiddenOnTheUiThread() throws InterruptedException {
		GameHarness h = new GameHarness().menu();
		AdView bannerView = get(h.activity, "bannerView");
		// Loading an ad still leaves a single child in the banner.
		bannerView.loadAd(new AdRequest.Builder().build());
		assertEquals(1, ((ViewGroup) h.banner()).getChildCount());
		assertEquals(View.VISIBLE, h.banner().getVisibility());
		// hideAds from a thread other than the main one changes nothing until the main looper runs
		// what it posted.
		Thread glThread = new Thread(() -> h.game().hideAds());
		glThread.start();
		glThread.join();
		assertEquals(View.VISIBLE, h.banner().getVisibility());
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, h.banner().getVisibility());
	}

	@Test
	public void interstitialIsShownOnEverySecondGameOverAndLoadedAfresh() {
		GameHarness h = new GameHarness().menu();
		ShadowActivity activity = shadowOf(h.activity);
		String[] shown = new String[4];
		boolean[] loaded = new boolean[4];
		h.tap(PLAY);
		// getNextStartedActivity takes one recorded intent each round, so each round sees only
		// what its own game over started, or null.
		for (int i = 0; i < 4; i++) {
			h.runUntil("GameOver");
			Intent started = activity.getNextStartedActivity();
			shown[i] = started == null ? null : started.getAction();
			loaded[i] = ((InterstitialAd) get(h.activity, "interstitial")).isLoaded();
			h.tap(REPLAY);
			h.tap(0, 0);
		}
		// Game overs 2 and 4 show the interstitial. Once it is shown it is no longer loaded, and
		// by the next game over a new one has loaded.
		assertNull(shown[0]);
		assertEquals(InterstitialAd.ACTION_SHOW, shown[1]);
		assertNull(shown[2]);
		assertEquals(InterstitialAd.ACTION_SHOW, shown[3]);
		assertTrue(loaded[0]);
		assertFalse(loaded[1]);
		assertTrue(loaded[2]);
	}

	@Test
	public void backOutsideARunAsksAgainAndQuitsOnlyWithinFiveSeconds() {
		GameHarness h = new GameHarness().menu();
		// The first back on the menu only toasts. After 6 s a back toasts again and does not quit;
		// one 4 s later finishes the activity.
		h.back();
		assertEquals("Press again to quit", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
		h.back();
		assertEquals("Press again to quit", ShadowToast.getTextOfLatestToast());
		assertFalse(h.activity.isFinishing());
		ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
		h.back();
		assertTrue(h.activity.isFinishing());
	}

	@Test
	public void playGamesSignsInOnlyWithANetworkThenOpensItsLists() {
		GameHarness h = new GameHarness();
		ConnectivityManager connectivity = (ConnectivityManager) h.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no network the menu opens without signing in.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		h.menu();
		assertFalse(h.activity.getSignedInGPGS());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		h.prefs().putLong("bestScore", 30).putLong("totalScore", 70).flush();
		// The first SCORES tap with a network signs in and opens nothing. The second submits
		// bestScore and totalScore and opens the leaderboards with request code 100; AWARDS opens
		// the achievements with 101.
		h.tap(SCORES);
		assertTrue(h.activity.getSignedInGPGS());
		assertNull(shadowOf(h.activity).getNextStartedActivityForResult());
		h.tap(SCORES);
		assertEquals(30L, (long) Games.Leaderboards.scores.get("test-leaderboard-best"));
		assertEquals(70L, (long) Games.Leaderboards.scores.get("test-leaderboard-total"));
		assertEquals(100, shadowOf(h.activity).getNextStartedActivityForResult().requestCode);
		h.tap(AWARDS);
		assertEquals(101, shadowOf(h.activity).getNextStartedActivityForResult().requestCode);

		// The records are cleared first, so the single game over shows one step each for
		// achievements 7 and 8 and the unlock of 1.
		Games.Achievements.unlocked.clear();
		Games.Achievements.steps.clear();
		h.tap(PLAY);
		h.runUntil("GameOver");
		assertEquals(1, (int) Games.Achievements.steps.get("test-achievement-7"));
		assertEquals(1, (int) Games.Achievements.steps.get("test-achievement-8"));
		assertTrue(Games.Achievements.unlocked.contains("test-achievement-1"));
	}

	@Test
	public void shareSendsTheBestScoreAndRateOpensTheStorePage() {
		GameHarness h = new GameHarness().menu();
		h.tap(PLAY);
		Player player = get(h.screen(), "player");
		// Seven points and then game over: share sends 7 in its text, and rate opens the store's
		// details page.
		for (int i = 0; i < 7; i++) player.addPoint();
		h.runUntil("GameOver");
		h.frames(1);
		h.tap(SHARE);
		Intent share = shadowOf(h.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(": 7!"));
		h.tap(RATE);
		Intent rate = shadowOf(h.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertTrue(rate.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
	}
}
