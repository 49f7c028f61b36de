/*
 * Declares the platform calls the game code makes without knowing its host: banner and
 * interstitial ads, GPGS sign-in, scores, achievements, sharing, rating and back presses.
 */
package com.peltenor.orbitalrun;

public interface IActivityRequestHandler {

	public void	showAds( boolean show ) ;
	
	public void showInterAds();
	public void loadInterAds();

	public  void loginGPGS();
	public void submitScoreGPGS(long score,long total);
	public void unlockAchievementGPGS(int num);
	public void getLeaderboardGPGS(long score,long total);
	public void getAchievementsGPGS();
	public void backToast();
	
	public void shareScore(long score);
	public void rate();
	public boolean	getSignedInGPGS() ;
	
	
}
