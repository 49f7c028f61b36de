/*
 * Shows a loading splash while libGDX's AssetManager, shared through game.manager, reads every
 * game texture and sound, then hands control to GameScreen. show() first loads the two splash
 * images synchronously so they can be drawn at once. It then queues the remaining assets and
 * builds the fonts before returning. Each render() call advances the queue a step through
 * manager.update() and switches screens once that reports the queue empty. resize() and dispose()
 * use the stage and images that show() creates, so show() must run first, which libGDX's
 * Game.setScreen does before its first resize.
 */
package com.peltenor.gameScreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.peltenor.orbitalrun.MyGdxGame;

/**
 * Class which loads game assets to the memory
 */
public class LoadingScreen implements Screen {

	private Image logo;

	private Stage stage;

	private Image screenBg;

	String res = "";

	MyGdxGame game;

    private Preferences prefs;

	public LoadingScreen(MyGdxGame game) {
		this.game = game;
        prefs = Gdx.app.getPreferences("saves");

	}

	/**
	 * Runs once per frame; the splash keeps drawing in between loading steps, so it stays on
	 * screen while the queued assets load.
	 */
	@Override
	public void render(float delta) {

		// Without clearing, each frame would draw over the previous one.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // checks if all data is loaded
		if (game.manager.update()) {
			// update() loads a slice of the queue per call and returns true only once every queued
			// asset is ready, so GameScreen can fetch any of them with manager.get without
			// waiting.
			game.setScreen(new GameScreen(game));
		}

		stage.act();
		stage.draw();

	}

	/**
	 * Called with the new size in pixels: the background is stretched to fill it and the logo is
	 * kept at a fixed size and centred.
	 */
	@Override
	public void resize(int width, int height) {
        // resizes the viewport and all the objects
		stage.getViewport().update(width, height, false);
		screenBg.setSize(width, height);
        logo.setWidth(250);
        logo.setHeight(366);
        // Centring example: a width of 1080 gives x = (1080 - 250) / 2 = 415, and a height of 1920
        // gives y = (1920 - 366) / 2 = 777.
        logo.setX((width - logo.getWidth()) / 2);
        logo.setY((height - logo.getHeight()) / 2);

	}

	@Override
	public void show() {

		// These two are loaded with finishLoading, which blocks, because they are fetched with
		// manager.get a few lines below; every load queued after them only finishes later through
		// update() in render().
		game.manager.load("ui/bar.png", Texture.class);
		game.manager.load("ui/loading.png", Texture.class);
		game.manager.finishLoading();

		stage = new Stage();

        // hides banner ad
        game.hideAds();

        // loads loading text
        Texture texture = game.manager.get("ui/loading.png", Texture.class);
		// Linear filtering keeps the logo smooth when it is drawn at a size different from its
		// texture.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		logo = new Image(texture);

        // loads background
		screenBg = new Image(game.manager.get("ui/bar.png", Texture.class));

		// Adding the background first puts it below the logo, since a stage draws actors in the
		// order they were added.
		stage.addActor(screenBg);
		stage.addActor(logo);

        // loads all obstacles sprites
		game.manager.load("obstacle1.png", Texture.class);
		game.manager.load("obstacle2.png", Texture.class);
		game.manager.load("obstacle3.png", Texture.class);

        // loads first stage sprites
		game.manager.load("circle1.png", Texture.class);
		game.manager.load("background1.png", Texture.class);

        // loads remaining stage sprites
		game.manager.load("circle2.png", Texture.class);
		game.manager.load("circle3.png", Texture.class);
		game.manager.load("background2.png", Texture.class);
		game.manager.load("background3.png", Texture.class);

        // loads all characters sprites
		game.manager.load("char.png", Texture.class);
		game.manager.load("char2.png", Texture.class);
		game.manager.load("char_2a.png", Texture.class);
		game.manager.load("char_2b.png", Texture.class);
		game.manager.load("char_3a.png", Texture.class);
		game.manager.load("char_3b.png", Texture.class);
		game.manager.load("char_3c.png", Texture.class);
		game.manager.load("char_4a.png", Texture.class);
		game.manager.load("char_4b.png", Texture.class);
		game.manager.load("char_4c.png", Texture.class);
		game.manager.load("char_4d.png", Texture.class);
		game.manager.load("char_5a.png", Texture.class);
		game.manager.load("char_5b.png", Texture.class);
		game.manager.load("char_5c.png", Texture.class);
		game.manager.load("char_6a.png", Texture.class);
		game.manager.load("char_6b.png", Texture.class);
		game.manager.load("char_7a.png", Texture.class);
		game.manager.load("char_7b.png", Texture.class);
		game.manager.load("char_7c.png", Texture.class);

        // loads coin animation sprites
		game.manager.load("coin1.png", Texture.class);
		game.manager.load("coin2.png", Texture.class);
		game.manager.load("coin3.png", Texture.class);
		game.manager.load("coin4.png", Texture.class);

        // loads UI sprites
		game.manager.load("ui/speedup.png", Texture.class);
		game.manager.load("ui/alpha.png", Texture.class);
		game.manager.load("ui/arrow.png", Texture.class);
		game.manager.load("ui/title.png", Texture.class);
		game.manager.load("ui/locked.png", Texture.class);
		game.manager.load("ui/select_title.png", Texture.class);
		game.manager.load("ui/white.png", Texture.class);
		game.manager.load("ui/char_btn.png", Texture.class);
		game.manager.load("ui/music_on.png", Texture.class);
		game.manager.load("ui/rate_btn.png", Texture.class);
		game.manager.load("ui/play_btn.png", Texture.class);
		game.manager.load("ui/score_btn.png", Texture.class);
		game.manager.load("ui/music_off.png", Texture.class);
		game.manager.load("ui/home_btn.png", Texture.class);
		game.manager.load("ui/share_text.png", Texture.class);
		game.manager.load("ui/achievements_btn.png", Texture.class);
		game.manager.load("ui/replay_btn.png", Texture.class);
		game.manager.load("ui/resume_btn.png", Texture.class);
		game.manager.load("ui/rotate_btn.png", Texture.class);
		game.manager.load("ui/select_btn.png", Texture.class);
		game.manager.load("ui/buy_btn.png", Texture.class);
		game.manager.load("ui/white_space.png", Texture.class);
        game.manager.load("ui/rectangleSave.png", Texture.class);
        game.manager.load("ui/circleSave.png", Texture.class);
        game.manager.load("ui/coin.png", Texture.class);

        // loads game sounds
		game.manager.load("sounds/coin7.wav", Sound.class);
		game.manager.load("sounds/jump.wav", Sound.class);

        // loads all fonts
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("coolvetica.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.magFilter = Texture.TextureFilter.Linear;
		parameter.minFilter = Texture.TextureFilter.Linear;

		// Fonts do not go through the asset queue: each generateFont call renders its glyphs
		// straight away, so show() takes longer before the first frame appears.
		parameter.size = 100;
		game.setScoreFont(generator.generateFont(parameter));

		parameter.size = 50;
		game.setMediumFont(generator.generateFont(parameter));

		// The parameter object is reused, so this colour stays set for every font generated after
		// it (game, small and second score fonts), while the score and medium fonts above keep the
		// generator's default colour.
		parameter.color = new Color(0x3e4148ff);
		parameter.size = 40;
		game.setGameFont(generator.generateFont(parameter));

		parameter.size = 25;
		game.setSmallFont(generator.generateFont(parameter));

		parameter.size = 35;
		game.setScoreFont2(generator.generateFont(parameter));
		// The generator is only needed while generating, and the fonts already made are handed to
		// the game beforehand.
		generator.dispose();

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Only the stage is released here; the textures belong to game.manager.
		stage.dispose();
	}

}
