package com.peltenor.orbitalrun;

/**
 * Platform services the core game asks the launcher for; the Android implementation posts view
 * work to the UI thread itself.
 */
public interface IActivityRequestHandler {

	public void	showAds( boolean show ) ;
	
	public void showInterAds();
	public void loadInterAds();

	public  void loginGPGS();
	public void submitScoreGPS(long score,long total);
	public void unlockAchievementGPS(int num);
	public void getLeaderoardGPGS(long score,long total);
	public void getAchievementsGPGS();
	public void backToast();
	
	public void shareScore(long score);
	public void rate();
	public boolean	getSignedInGPGS() ;
	
	
}
