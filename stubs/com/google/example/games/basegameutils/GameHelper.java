// Stand-in for BaseGameUtils' GameHelper, which no registry here serves: a user-started sign-in succeeds at once
// and tells the listener; automatic sign-in on start happens only while attempts are left.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public static final int CLIENT_GAMES = 1;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private GameHelperListener listener;
	private GoogleApiClient apiClient;
	private int maxAutoSignInAttempts = 3;

	public GameHelper(Activity activity, int clients) {
	}

	public void enableDebugLog(boolean enabled) {
	}

	public void setMaxAutoSignInAttempts(int max) {
		maxAutoSignInAttempts = max;
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public void onStart(Activity activity) {
		// Counts starts here; the real helper counts sign-ins the user cancelled, kept across
		// runs.
		if (maxAutoSignInAttempts > 0 && !isSignedIn()) {
			maxAutoSignInAttempts--;
			beginUserInitiatedSignIn();
		}
	}

	public void onStop() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void beginUserInitiatedSignIn() {
		apiClient = new GoogleApiClient();
		listener.onSignInSucceeded();
	}

	public boolean isSignedIn() {
		return apiClient != null;
	}

	public boolean isConnecting() {
		return false;
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}
}
