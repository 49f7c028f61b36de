/*
 * Acts as the libGDX Game root. create starts on a LoadingScreen, and the instance carries state
 * that other code reads: five fonts, an AssetManager, a TweenManager and a music flag. Each
 * platform action is forwarded unchanged to the IActivityRequestHandler passed in by the host, so
 * the shared game code never calls Android APIs itself.
 */
package com.peltenor.orbitalrun;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.peltenor.gameScreens.LoadingScreen;

public class MyGdxGame extends Game {
	private LoadingScreen loadingScreen;
	private TweenManager tweenManager;
	public BitmapFont scoreFont;
	public BitmapFont scoreFont2;
	public BitmapFont gameFont;
	public BitmapFont smallFont;
	public BitmapFont mediumFont;
	/**
	 * Created together with the game object, before create runs, and released in dispose.
	 */
	public AssetManager manager=new AssetManager();
	private IActivityRequestHandler myRequestHandler;
	/**
	 * Starts on; it is only stored here, through getMusic and setMusic.
	 */
	private boolean music=true;
	
	/**
	 * handler must be non-null, since every forwarding method below dereferences it without a
	 * check.
	 */
	public MyGdxGame(IActivityRequestHandler handler){
		this.myRequestHandler = handler;
	}
	
	public void setTweenManager(TweenManager tweenManager){
		this.tweenManager = tweenManager;
	}
	
	public TweenManager getTweenManager(){
		return tweenManager;
	}
	
	
	
	@Override
	public void create () {
			// Kept in a field so dispose can release it; setScreen calls its show, after which
			// Game passes render and resize on to it.
			loadingScreen=new LoadingScreen(this);
			setScreen(loadingScreen);
			
		
		
	}
	
	
	
	@Override
	public void resize(int width,int height) {
		super.resize(width, height);


	}
	@Override
	public void dispose () {
		super.dispose();
		// Each font must have been set through its setter by now, because these calls do not check
		// for null.
		scoreFont.dispose();
		scoreFont2.dispose();
		gameFont.dispose();
		smallFont.dispose();
		mediumFont.dispose();
		manager.dispose();
		loadingScreen.dispose();

		
		System.out.println("Dispose"); 

	}
	@Override
	public void render () {
		
		super.render();
	}
	
	public BitmapFont getScoreFont(){
		return scoreFont;
	}
	
public BitmapFont getScoreFont2(){
		return scoreFont2;
	}
	

	public BitmapFont getGameFont(){
		return gameFont;
	}
	
	public BitmapFont getMediumFont(){
		return mediumFont;
	}

	public BitmapFont getSmallFont(){
		return smallFont;
	}
	
	public void setScoreFont(BitmapFont scoreFont){
		this.scoreFont=scoreFont;
	}
	
	public void setGameFont(BitmapFont font){
		this.gameFont=font;
	}
	
	public void setSmallFont(BitmapFont font){
		this.smallFont=font;
	}
	
	public void setMediumFont(BitmapFont font){
		this.mediumFont=font;
	}
	
	public void setScoreFont2(BitmapFont font){
		this.scoreFont2=font;
	}
	
	public void showAds(){
		myRequestHandler.showAds(true);
	}
	
	public void hideAds(){
		myRequestHandler.showAds(false);
	}
	
	public void signIn(){
		myRequestHandler.loginGPGS();
	}
	
	/**
	 * Both values pass through unchanged; the Android host submits them before it opens the
	 * leaderboards.
	 */
	public void getLeaderboards(long score,long total){
		myRequestHandler.getLeaderboardGPGS(score,total);
	}
	
	
	public void getAchievements(){
		myRequestHandler.getAchievementsGPGS();
	}
	
	
	public void share(long score){
		myRequestHandler.shareScore(score);
	}
	
	public void showInterAds() {
		myRequestHandler.showInterAds();
	}

	public boolean getMusic() {
		return music;
	}

	public void setMusic(boolean music) {
		this.music = music;
	}
	
	public void backPressed(){
		myRequestHandler.backToast();
	}
	
	public void rate(){
		myRequestHandler.rate();
	}
	public void loadInterAds() {
		myRequestHandler.loadInterAds();
		
	}
	
	public void unlockAchievement(int num) {
		myRequestHandler.unlockAchievementGPGS(num);
		
	}
	
	public void submitScore(long score,long total) {
		myRequestHandler.submitScoreGPGS(score,total);
		
	}
}
