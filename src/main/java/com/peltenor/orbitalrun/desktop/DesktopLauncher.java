package com.peltenor.orbitalrun.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.peltenor.orbitalrun.IActivityRequestHandler;
import com.peltenor.orbitalrun.MyGdxGame;

/**
 * Desktop start: runs the game in a 480x800 window. Its request handler is a plain stand-in for
 * the phone's services (the desktop has no ads, Play Games, toast or share sheet): it only logs
 * each request.
 */
public class DesktopLauncher implements IActivityRequestHandler {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		// The size is in window pixels.
		config.setWindowedMode(480, 800);
		// The launcher is also the game's request handler.
		new Lwjgl3Application(new MyGdxGame(new DesktopLauncher()), config);
	}

	private void log(String request) {
		// Gdx.app exists only once the Lwjgl3Application has started, so requests log only after
		// that.
		Gdx.app.log("DesktopLauncher", request);
	}

	public void showAds(boolean show) { log("showAds " + show); }
	public void showInterAds() { log("showInterAds"); }
	public void loadInterAds() { log("loadInterAds"); }
	public void loginGPGS() { log("loginGPGS"); }
	public void submitScoreGPGS(long score, long total) { log("submitScoreGPGS " + score + " " + total); }
	public void unlockAchievementGPGS(int num) { log("unlockAchievementGPGS " + num); }
	public void getLeaderboardGPGS(long score, long total) { log("getLeaderboardGPGS " + score + " " + total); }
	public void getAchievementsGPGS() { log("getAchievementsGPGS"); }
	public void backToast() { log("backToast"); }
	public void shareScore(long score) { log("shareScore " + score); }
	public void rate() { log("rate"); }
	/**
	 * Always false, so the game treats the desktop as never signed in.
	 */
	public boolean getSignedInGPGS() { log("getSignedInGPGS"); return false; }
}
