/*
 * Hosts the game on Android. onCreate builds a full-screen RelativeLayout holding the libGDX view,
 * adds a hidden bottom-centred container for the banner ad, and sets up the Play Games GameHelper.
 * Calls that touch views are posted with runOnUiThread, and the back-press toast goes through a
 * Handler. Banner and interstitial ads load through AsyncTasks whose results meet the listeners
 * built in the instance initializers. Score, leaderboard and achievement calls reach Play Games
 * only once signed in, and some of them start a user sign-in instead.
 */
package com.peltenor.orbitalrun.android;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.peltenor.orbitalrun.IActivityRequestHandler;
import com.peltenor.orbitalrun.MyGdxGame;
import com.successway.poco.circlerunandjump.R;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler, GameHelper.GameHelperListener {
	/**
	 * Counts showInterAds calls since the last shown interstitial; it is reset to 0 once it
	 * reaches INTERADSEVERY.
	 */
	private int interAdsPeriod = 0;
	final int INTERADSEVERY = 1;
	private InterstitialAd interstitial;
	/**
	 * True from the moment a load is requested until the ad is shown or fails to load; while it is
	 * set, no second load task starts.
	 */
	private boolean interstitialHasInited = false;
	private ViewGroup bannerContainer;
	private AdView bannerView;
	private RelativeLayout.LayoutParams bannerParams;
	private AdView adView;
	private GameHelper gameHelper;
	private RelativeLayout mainView;
	private final int TOAST = 2;
	/**
	 * Time in ms of the last back press that raised the toast; 0 means there has been none yet.
	 */
	private long firstClick = 0;
	private AdListener interstitialListener, bannerListener ;
	/**
	 * Created while the activity is being built, so handleMessage runs on that thread and can show
	 * a Toast.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TOAST:
				backMessage();
				break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useImmersiveMode = true;
		config.useWakelock = true;
		config.useAccelerometer = false;
		config.useCompass = false;

		RelativeLayout layout = new RelativeLayout(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		mainView = new RelativeLayout(this);
		setContentView(mainView);

		// The game gets this activity as its IActivityRequestHandler. The view it renders into is
		// added first, so the banner container added later is drawn on top of it.
		View gameView = initializeForView( new MyGdxGame(this), config);
		mainView.addView(gameView);

		bannerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bannerContainer = new LinearLayout(this);
		mainView.addView(bannerContainer, bannerParams);
		// Stays hidden until showAds(true); the banner view is placed inside it only after its
		// first ad loads.
		bannerContainer.setVisibility(View.GONE);

		new AdmobBannerTask().execute();
	
		if (gameHelper == null) {
			gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
			gameHelper.enableDebugLog(true);
		}

		GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {
			@Override
			public void onSignInSucceeded() {
			}

			@Override
			public void onSignInFailed() {
			}
		};

		// With zero automatic attempts, sign-in starts only from loginGPGS.
		gameHelper.setMaxAutoSignInAttempts(0);
		gameHelper.setup(gameHelperListener);

	
		setContentView(mainView);

	}

	public void showAds(boolean show) {
		if (show) {
			runOnUiThread(new Runnable() {
				public void run() {
					showBanner();

				}
			});
		} else {
			runOnUiThread(new Runnable() {
				public void run() {
					hideBanner();
				}

			});
		}
	}

	private void showBanner() {
		Gdx.app.log("CircelRun", "show banner");
		bannerContainer.setVisibility(View.VISIBLE);
	
	}

	private void hideBanner() {
		Gdx.app.log("CircelRun", "hide banner");
		bannerContainer.setVisibility(View.GONE);
	}

	/**
	 * Runs on the UI thread through loadInterAds; a second call before the ad is shown does
	 * nothing.
	 */
	private void loadAdmobInterstitial() {
		if (!interstitialHasInited) {
			interstitialHasInited = true;
			new AdmobInterstitialsTask().execute();
		}
	}

	private void showAdmobInterstitial() {
		if (interstitial != null) {
			Gdx.app.log("CircelRun", "show interstitials");
			// An ad that is not loaded yet is skipped rather than waited for, and the guard stays
			// set, so no new load starts.
			if (interstitial.isLoaded()) {
				interstitial.show();
				interstitialHasInited = false;
			} else {
				Gdx.app.log("CircelRun", "... not loaded yet, skip it");
			}
		}
	}

	private class AdmobInterstitialsTask extends
			AsyncTask<Void, Void, AdRequest> {

		@Override
		protected AdRequest doInBackground(Void... arg0) {
			Gdx.app.log("CircelRun", "init Interstitial");
			// The request is built off the UI thread, and the interstitial is created once and
			// reused for every later load; loadAd then runs in onPostExecute on the UI thread.
			AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(getString(R.string.device1))
						.addTestDevice(getString(R.string.device2)).build();

			if (interstitial == null) {
				interstitial = new InterstitialAd(AndroidLauncher.this);
				interstitial.setAdUnitId(getString(R.string.interAds));
				interstitial.setAdListener(interstitialListener);				
			}
			return adRequest;
		}

		@Override
		protected void onPostExecute(AdRequest result) {
			if (result != null) {
				interstitial.loadAd(result);
			}
		}
	}

	private class AdmobBannerTask extends AsyncTask<Void, Void, AdView> {
		@Override
		protected AdView doInBackground(Void... arg0) {
			AdView adView = new AdView(AndroidLauncher.this);

			return adView;
		}

		@Override
		protected void onPostExecute(AdView result) {
			// Size, unit id and listener are set on the UI thread before loadAd; bannerListener
			// attaches the view to the container when an ad arrives.
			bannerView = result;
			bannerView.setAdSize(AdSize.SMART_BANNER);
			bannerView.setAdUnitId(getString(R.string.banner));

			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice(getString(R.string.device1))
					.addTestDevice(getString(R.string.device2)).build();

			bannerView.setAdListener(bannerListener);
			bannerView.loadAd(adRequest);

			Gdx.app.log("CircelRun", "load banner");
		}
	}
	{
		// Built in an instance initializer, so the listener exists before onCreate starts any load
		// task.
		interstitialListener = new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Clearing the guard lets the next loadInterAds call try again.
				interstitialHasInited = false;
				Gdx.app.log("CircelRun", "interstitial failed, code = "
						+ errorCode);
			}

			@Override
			public void onAdLoaded() {
				Gdx.app.log("CircelRun", "interstitial loaded");
			}
		};
	}

	{
		bannerListener = new AdListener() {
			@Override
			public void onAdLoaded() {
				Gdx.app.log("CircelRun", "banner loaded");
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

				// The parent check stops a later reload from adding the same view a second time,
				// which addView would reject with an exception.
				if (bannerView.getParent() == null) {
					bannerContainer.addView(bannerView, lp);
				}
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Gdx.app.log("CircelRun", "banner failed : " + errorCode);
				super.onAdFailedToLoad(errorCode);
			}
		};
	}
	
	
	public void showInterAds() {
		
		// Because INTERADSEVERY is 1, the calls alternate. A counter of 0 becomes 1 and nothing is
		// shown; the next call finds 1, shows an ad and resets the counter to 0. So every second
		// call shows an ad.
		if(interAdsPeriod==INTERADSEVERY){
			runOnUiThread(new Runnable() {
				public void run() {
					showAdmobInterstitial();
				}
			});
			interAdsPeriod=0;
		}
		else{
			interAdsPeriod++;
		}
	}


	public void loadInterAds() {
		runOnUiThread(new Runnable() {
			public void run() {
				loadAdmobInterstitial();
			}
		});
	}


	public void onResume() {
		super.onResume();
		
	}



	@Override
	public boolean getSignedInGPGS() {
		

		return gameHelper.isSignedIn();
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}

	@Override
	public void shareScore(long score) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, "My score in Circle Run And Jump is: "
				 + score
				+ "!"
				+ "Can you beat it? https://play.google.com/store/apps/details?id=com.example.circlerunandjump");
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	
		
	}

	@Override
	public void submitScoreGPGS(long score,long total) {
		// When not signed in, both values are dropped with no message. When signed in, score goes
		// to the first leaderboard and total to the second.
		if (gameHelper.isSignedIn()) {
			Games.Leaderboards.submitScore(gameHelper.getApiClient(),
					getString(R.string.leaderboard), score);
			Games.Leaderboards.submitScore(gameHelper.getApiClient(),
					getString(R.string.leaderboard2), total);
		}
	} 	


	@Override
	public void unlockAchievementGPGS(int num) {
		// Numbers outside 1 to 8 match no branch and do nothing.
		if (gameHelper.isSignedIn()) {                          				
			// 7 and 8 are incremental achievements, the rest unlock at once
			if(num==7){
				Games.Achievements.increment(gameHelper.getApiClient(), getString(R.string.achiev7), 1);
			}
			if(num==8)
				Games.Achievements.increment(gameHelper.getApiClient(), getString(R.string.achiev8), 1);
					
			if(num==1)
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achiev1));

			if(num==2)
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achiev2));

			if(num==3)
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achiev3));
				
			if(num==4)
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achiev4));
				
			if(num==5)
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achiev5));
				
		    if(num==6)
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achiev6));

			
		}
	}

	
	
public void getLeaderboardGPGS(long score,long total) {
		
		if (gameHelper.isSignedIn()) {
		
			// Scores are submitted before the all-leaderboards screen opens; its result, under
			// request code 100, returns through onActivityResult to GameHelper.
			submitScoreGPGS(score,total);
			startActivityForResult(Games.Leaderboards
					.getAllLeaderboardsIntent(gameHelper.getApiClient()),
					100);
		} else if (!gameHelper.isConnecting()) {
			// Reached only when neither signed in nor already connecting, so taps during a
			// connection attempt start no second sign-in.
			loginGPGS();
		} 
	}

	@Override
	public void getAchievementsGPGS() {
		if (gameHelper.isSignedIn()) {
			startActivityForResult(Games.Achievements
					.getAchievementsIntent(gameHelper.getApiClient()),
					101);
		} else if (!gameHelper.isConnecting()) {
			loginGPGS();
		}
	}

	@Override 
	public void loginGPGS() {
		// Without a connected or connecting network, the request only prints a line to stdout.
		if (isNetworkAvailable(this)) {
			try {
			runOnUiThread(new Runnable() {
				public void run() {
				gameHelper.beginUserInitiatedSignIn();}
			});
				
		}

			catch (Exception e) {
	}
		} else {
			System.out.println("No internet connection");
			
		}
	}
	public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) 
         context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is why it is checked
        // before isConnectedOrConnecting.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }
	
	protected void onStart() {
		super.onStart();
		// GameHelper has to see the activity start and stop so it can connect and disconnect its
		// API client.
		gameHelper.onStart(this);
	}
	protected void onStop() {
		super.onStop();
		gameHelper.onStop();
	}

	@Override
	public void backToast() {
		// Example: a first press at time t shows the toast and records t. A second press before
		// t+5000 finishes the activity, while one at t+6000 shows the toast again and records the
		// new time.
		if (firstClick != 0
				&& System.currentTimeMillis() - firstClick < 5000) {
			finish();
		} else {
	
			handler.sendEmptyMessage(TOAST);
			firstClick = System.currentTimeMillis();
		}
	}

	@Override
	public void rate() {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.circlerunandjump"));
		startActivity(browserIntent);
		
	}

	public void backMessage() {
		Toast.makeText(this, "Press again to quit", Toast.LENGTH_SHORT).show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so that GameHelper can handle the results of the sign-in flow and of the
		// screens started with codes 100 and 101.
		gameHelper.onActivityResult(requestCode, resultCode, data);

	}

	

}
