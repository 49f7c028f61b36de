/*
 * Runs the game's single screen as a state machine over GameState, covering menu, character
 * select, play, pause, game over and the ready prompt, and acts as its own input processor. Each
 * render frame advances the shared TweenManager, updates and checks the player against the circle
 * while running, then draws the overlay for the current state. Touch handling is split: touchDown
 * only marks which button is under the finger, and touchUp acts only if that button is still under
 * the finger, then clears the marks. Coins, best and total score, selected character, owned
 * characters, music and the daily bonus all live in the "saves" Preferences, which is flushed
 * after each change.
 */
package com.peltenor.gameScreens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.peltenor.items.Button;
import com.peltenor.items.Characters;
import com.peltenor.items.MainCircle;
import com.peltenor.items.Player;
import com.peltenor.items.SpriteTween;
import com.peltenor.multipleScreens.MultipleVirtualViewportBuilder;
import com.peltenor.multipleScreens.OrthographicCameraWithVirtualViewport;
import com.peltenor.multipleScreens.VirtualViewport;
import com.peltenor.orbitalrun.MyGdxGame;

import java.util.ArrayList;

public class GameScreen implements Screen, InputProcessor {
    private OrthographicCameraWithVirtualViewport camera;
    private MultipleVirtualViewportBuilder multipleVirtualViewportBuilder;
    /**
     * Screen pixels per virtual unit on each axis, set in resize; inBounds scales its virtual
     * rectangles by these to compare them with touch positions.
     */
    private float densityX, densityY;
    private SpriteBatch spriteBatch;
    private Sprite maximumAreaSprite;
    private Sprite arrowSp,selectSp,titleSp,coinsBack;
    private Button char_btn,music_btn,achievements_btn,score_btn,buySel_btn,left_btn,right_btn,home_btn;
    private Player player;
    private MainCircle circle;
    private Pixmap pixmap;
    private GlyphLayout glyphLayout;
    private ShapeRenderer debugRenderer;
    private Texture alpha,white,play_btn,title,shareBtn,arrow,locked,coin,whiteSpace,circleSave,rectangle;
    private Button replay_btn,resume_btn,rate_btn;
    /**
     * Current screen mode; render picks the overlay from it, and the touch handlers branch on it.
     */
    GameState state = GameState.Menu;
    private ArrayList<Characters> charList;
    /**
     * One-based id of the character shown in character select; charList is indexed with
     * characterId - 1.
     */
    private int characterId = 0;
    private Preferences prefs;
    /**
     * Set in touchDown when the finger lands on the bonus area (Menu) or the share text
     * (GameOver), and cleared at the end of every touchUp, so those actions need both press and
     * release inside the area.
     */
    private boolean pressed;
    private TweenManager tweenManager;
    /**
     * Frames left to show the "+50" label after claiming the bonus; drawMenu counts it down by one
     * per frame.
     */
    private float delay = 0;
    /**
     * When true, the next drawMenu or drawCharacterSelect call runs its one-time entry setup
     * (positions, tweens, list rebuild) and then clears it.
     */
    private boolean playAnimations = true;
    private MyGdxGame game;
    public GameScreen(MyGdxGame game){
        this.game = game;
    }

    @Override
    public void render(float delta) {
        // Puts the current frame rate in the window title every frame.
        Gdx.graphics.setTitle("Orbital Run -- FPS: " + Gdx.graphics.getFramesPerSecond());
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        debugRenderer.setProjectionMatrix(camera.combined);
        spriteBatch.setProjectionMatrix(camera.combined);
        // Tweens advance by delta*60, so their durations count 60ths of a second: a duration of
        // 50.0f lasts about 50/60 ≈ 0.83 s whatever the real frame rate.
        tweenManager.update(delta*60);
        spriteBatch.begin();
        maximumAreaSprite.draw(spriteBatch);
        // Game logic advances only while Running; in other states the player and circle are still
        // drawn but frozen.
        if(state == GameState.Running) {
            player.update(delta);
            circle.update(delta,player);
            // A collision moves to GameOver at once; coin and best-score crediting happen later,
            // in drawGameOver.
            if (circle.checkCollision(player)) {
                state = GameState.GameOver;
                game.showAds();

                game.loadInterAds();
                game.showInterAds();
            }
        }
        circle.draw(spriteBatch,delta);
        // The player is hidden during character select, where the character previews take its
        // place.
        if(state != GameState.Character)
        player.draw(spriteBatch,delta);
        // The layout is measured before drawing so the score can be centred by offsetting x by
        // half its width.
        glyphLayout.setText(game.getScoreFont(),""+player.getScore());
        if(state == GameState.Running)
        game.getScoreFont().draw(spriteBatch,""+player.getScore(),-glyphLayout.width/2,40+glyphLayout.height/2);
        // At most one overlay runs per frame, since state holds one value during this sequence.
        if(state == GameState.Ready) drawReady(spriteBatch);
        if(state == GameState.Menu) drawMenu(spriteBatch);
        if(state == GameState.Paused) drawPause(spriteBatch);
        if(state == GameState.GameOver) drawGameOver(spriteBatch);
        if(state == GameState.Character) drawCharacterSelect(spriteBatch,delta);
        spriteBatch.end();
        debugRenderer.begin(ShapeRenderer.ShapeType.Line);
        debugRenderer.end();

    }
    @Override
    public void resize(int width, int height) {
        // Uses the current Gdx.graphics size, not the width and height parameters, to pick a
        // virtual viewport from the builder.
        VirtualViewport virtualViewport =
                multipleVirtualViewportBuilder.getVirtualViewport(Gdx.graphics.getWidth(),
                        Gdx.graphics.getHeight());
        camera.setVirtualViewport(virtualViewport);
        camera.updateViewport();
        camera.position.set(0, 0, 0);
        // The old background texture is disposed before a new one is built from the same pixmap,
        // so each resize leaves a single live background texture.
        maximumAreaSprite.getTexture().dispose();
        maximumAreaSprite = new Sprite(new Texture(pixmap));
        maximumAreaSprite.setPosition(-300,-427);
        maximumAreaSprite.setSize(600,854);
        // Density is screen size over viewport size; for example a 1080-pixel-wide screen with a
        // 540-unit viewport gives densityX = 2, so a button spanning x -220..-140 is hit between
        // -440 and -280 pixels from the centre.
        densityX = Gdx.graphics.getWidth()/camera.viewportWidth;
        densityY = Gdx.graphics.getHeight()/camera.viewportHeight;
    }

    @Override
    public void show() {

        // The builder must exist before the camera, because the camera is created from the
        // viewport it returns for the current screen size.
        multipleVirtualViewportBuilder = new MultipleVirtualViewportBuilder(480, 800,
                600, 854 );
        VirtualViewport virtualViewport =
                multipleVirtualViewportBuilder.getVirtualViewport(Gdx.graphics.getWidth(),
                        Gdx.graphics.getHeight());
        // Catching the back key lets keyUp turn it into pause or the game's own back handling.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(this);
        camera= new OrthographicCameraWithVirtualViewport(virtualViewport);
        camera.position.set(0, 0, 0);
        game.signIn();
        game.showAds();
        debugRenderer = new ShapeRenderer();
        spriteBatch = new SpriteBatch();
        prefs = Gdx.app.getPreferences("saves");
            state = GameState.Menu;
            // The player starts with the saved character id, default 1.
            player      = new Player(100,100,game,prefs.getInteger("charID",1));
            circle      = new MainCircle(game);


        // Builds a one-colour texture that fills the whole 600 x 854 virtual area centred on the
        // origin as the background.
        pixmap = new Pixmap(64, 64, Pixmap.Format.RGBA8888);
        pixmap.setColor(0xADE6FFFF);
        pixmap.fillRectangle(0, 0, 64+1, 64);
        maximumAreaSprite = new Sprite(new Texture(pixmap));
        maximumAreaSprite.setPosition(-300,-427);
        maximumAreaSprite.setSize(600, 854);

        glyphLayout = new GlyphLayout();
        title       = game.manager.get("ui/title.png");
        title.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        titleSp     = new Sprite(title);
        titleSp.setSize(350,85);
        titleSp.setPosition(-175,280);
        title       = game.manager.get("ui/select_title.png");
        title.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        selectSp    = new Sprite(title);
        selectSp.setSize(300,37);
        selectSp.setPosition(-150,400);
        // The Sprite accessor has to be registered before any Tween.to on a Sprite; the same
        // manager is handed to the game so both share one timeline.
        Tween.registerAccessor(Sprite.class, new SpriteTween());
        tweenManager = new TweenManager();
        game.setTweenManager(tweenManager);
        score_btn           = new Button(game.manager.get("ui/score_btn.png"),game.manager.get("ui/resume_btn.png"));
        rate_btn            = new Button(game.manager.get("ui/rate_btn.png"));
        achievements_btn    = new Button(game.manager.get("ui/achievements_btn.png"));
        char_btn            = new Button(game.manager.get("ui/char_btn.png"));
        music_btn           = new Button(game.manager.get("ui/music_on.png"),game.manager.get("ui/music_off.png"));
        buySel_btn          = new Button(game.manager.get("ui/select_btn.png"),game.manager.get("ui/buy_btn.png"));
        play_btn            = game.manager.get("ui/play_btn.png");
        // Left and right use the same texture; the boolean given to the constructor tells them
        // apart.
        left_btn            = new Button(game.manager.get("ui/rotate_btn.png"),false);
        right_btn           = new Button(game.manager.get("ui/rotate_btn.png"),true);
        home_btn            = new Button(game.manager.get("ui/home_btn.png"));
        replay_btn          = new Button(game.manager.get("ui/replay_btn.png"));
        resume_btn          = new Button(game.manager.get("ui/resume_btn.png"));
        // Character-select buttons start off screen (x beyond ±300); drawCharacterSelect slides
        // them in.
        left_btn.setPosition(-420,-120);
        home_btn.setPosition(-400,-220);
        right_btn.setPosition(340,-120);
        buySel_btn.setPosition(320,-220);
        // Music defaults to on when no value has been saved yet.
        game.setMusic(prefs.getBoolean("music",true));
        if(game.getMusic())
        music_btn.setEnabled(true);
        else
        music_btn.setEnabled(false);

        alpha       = game.manager.get("ui/alpha.png");
        white       = game.manager.get("ui/white.png");
        locked      = game.manager.get("ui/locked.png");
        coin        = game.manager.get("ui/coin.png");
        whiteSpace  = game.manager.get("ui/white_space.png");
        arrow       = game.manager.get("ui/arrow.png");
        shareBtn    = game.manager.get("ui/share_text.png");
        rectangle   = game.manager.get("ui/rectangleSave.png");
        circleSave  = game.manager.get("ui/circleSave.png");
        coin.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        whiteSpace.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        locked.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        arrow.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        rectangle.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        circleSave.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        shareBtn.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        arrowSp     = new Sprite(arrow);
        coinsBack   = new Sprite(whiteSpace);
        play_btn.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        white.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        charList       = new ArrayList<Characters>();
        // A stored time of 0 means no bonus timestamp exists yet, so the bonus is offered at once
        // and the clock starts now.
        if(prefs.getLong("time",0) == 0){
            prefs.putLong("time", System.currentTimeMillis());
            prefs.putBoolean("bonusNotTaken",true);
            prefs.flush();
        }
        else if(System.currentTimeMillis() -prefs.getLong("time",0) >= 86400000){
           prefs.putBoolean("bonusNotTaken",true);
            prefs.flush();
        }


    }


    @Override
    public void hide() {

    }

    @Override
    public void pause() {

       // When the app is paused by the platform, a running game is switched to Paused so it does
       // not resume mid-action.
       if(state == GameState.Running)
       state = GameState.Paused;
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

        spriteBatch.dispose();
        debugRenderer.dispose();
        player.dispose();
        circle.dispose();
        alpha.dispose();
        title.dispose();
        play_btn.dispose();
        white.dispose();
        resume_btn.dispose();
        home_btn.dispose();
        replay_btn.dispose();
        achievements_btn.dispose();
        music_btn.dispose();
        score_btn.dispose();
        rate_btn.dispose();
        char_btn.dispose();
        coin.dispose();
        whiteSpace.dispose();
        pixmap.dispose();
        locked.dispose();
        arrow.dispose();
        shareBtn.dispose();
        circleSave.dispose();
        rectangle.dispose();
        System.out.println("Dispose Gamescreen");
    }
    /**
     * Screen modes; Ready waits for one tap before play goes back to Running.
     */
    enum GameState{
        Menu,Running,Paused,GameOver,Ready,Character
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Back pauses a running game and otherwise goes to the game's back handling; every key
        // release is reported as handled.
        if (keycode == Input.Keys.BACK) {
                if(state == GameState.Running)
                    state = GameState.Paused;
            else    game.backPressed();
        }
    return true;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Converts pixel coordinates (origin top-left, y down) to pixels from the screen centre
        // with y up, matching the centred camera so inBounds can compare them.
        final int eventX = screenX - Gdx.graphics.getWidth()/2;
        final int eventY = Gdx.graphics.getHeight()/2 - screenY;
        // Menu and Character use the same four corner rectangles; which button is marked depends
        // on the state.
        if(state == GameState.Menu) {
            if(inBounds(eventX,eventY,-220,-120,80,80))
            char_btn.setPressed(true);
            if(inBounds(eventX,eventY,-200,-220,80,80))
            music_btn.setPressed(true);
            if(inBounds(eventX,eventY,140,-120,80,80))
            achievements_btn.setPressed(true);
            if(inBounds(eventX,eventY,120,-220,80,80))
            score_btn.setPressed(true);
            if(inBounds(eventX,eventY,-90,-205,180,45))
            pressed = true;

            // Any touch on the menu cancels the "+50" label still showing.
            delay = 0;
        }
        if(state == GameState.Character){
            if(inBounds(eventX,eventY,-220,-120,80,80))
            left_btn.setPressed(true);
            if(inBounds(eventX,eventY,-200,-220,80,80))
            home_btn.setPressed(true);
            if(inBounds(eventX,eventY,140,-120,80,80))
            right_btn.setPressed(true);
            if(inBounds(eventX,eventY,120,-220,80,80))
            buySel_btn.setPressed(true);
        }
        if(state == GameState.GameOver){
            if(inBounds(eventX,eventY,110,-200,80,80))
            replay_btn.setPressed(true);
            if(inBounds(eventX,eventY,-190,-200,80,80))
            home_btn.setPressed(true);
            if(inBounds(eventX,eventY,-90,-200,80,80))
            rate_btn.setPressed(true);
            if(inBounds(eventX,eventY,10,-200,80,80))
            score_btn.setPressed(true);
            if(inBounds(eventX,eventY,-50,0,100,30))
            pressed = true;

        }
        if(state == GameState.Paused){
            if(inBounds(eventX,eventY,110,-200,80,80))
            replay_btn.setPressed(true);
            if(inBounds(eventX,eventY,-190,-200,80,80))
            home_btn.setPressed(true);
            if(inBounds(eventX,eventY,10,-200,80,80))
            resume_btn.setPressed(true);
            if(inBounds(eventX,eventY,-90,-200,80,80))
            rate_btn.setPressed(true);
        }
        // While running, every touch makes the player jump, with no button test.
        if(state == GameState.Running){
            player.jump();
        }

        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Same centre-based conversion as touchDown; each block acts only when the button marked
        // on press is still under the release point.
        final int eventX = screenX - Gdx.graphics.getWidth()/2;
        final int eventY = Gdx.graphics.getHeight()/2 - screenY;
        // The blocks below are separate ifs, so a state set by an earlier block is seen by later
        // blocks in the same call.
        if(state == GameState.Menu) {
         // The play button needs no press mark: releasing anywhere over it starts a run.
         if(inBounds(eventX,eventY,-40,-16,100,112)){
            state = GameState.Running;
             game.hideAds();

             newGame();
         }
            if(pressed && inBounds(eventX,eventY,-90,-205,180,45)) {
                // The claim pays 50 coins once, restarts the 24-hour clock and sets delay so
                // drawMenu shows "+50" for 100 frames.
                if(prefs.getBoolean("bonusNotTaken", true)) {
                    delay = 100;

                    prefs.putLong("coins", prefs.getLong("coins", 0) + 50);
                    prefs.putLong("time", System.currentTimeMillis());
                    prefs.putBoolean("bonusNotTaken", false);
                    prefs.flush();
                }
            }
            if(char_btn.isPressed()&& inBounds(eventX,eventY,-220,-120,80,80)) {
                state = GameState.Character;
                playAnimations = true;
            }
            if(music_btn.isPressed()&& inBounds(eventX,eventY,-200,-220,80,80)) {
                // Flips music, saves the new value and makes the button show the matching texture.
                game.setMusic(!game.getMusic());
                prefs.putBoolean("music",game.getMusic());
                prefs.flush();
                music_btn.setEnabled(game.getMusic());
            }
            if(score_btn.isPressed()&& inBounds(eventX,eventY,120,-220,80,80)) {
                game.getLeaderboards(prefs.getLong("bestScore"),prefs.getLong("totalScore",0));
            }
            if(achievements_btn.isPressed()&& inBounds(eventX,eventY,140,-120,80,80))
                game.getAchievements();
            // Press marks are cleared whether or not the release hit, so a drag off a button
            // cancels it.
            score_btn.setPressed(false);
            achievements_btn.setPressed(false);
            music_btn.setPressed(false);
            char_btn.setPressed(false);

        }
        if(state == GameState.Character) {
            if(left_btn.isPressed() && inBounds(eventX,eventY,-220,-120,80,80)){
                // Stops at character 1; after the move the select/buy button is enabled only if
                // that character is unlocked.
                if(characterId != 1)
                    characterId--;
                if(!charList.get(characterId-1).getLocked())
                buySel_btn.setEnabled(true);
                else buySel_btn.setEnabled(false);
            }
            if(home_btn.isPressed() && inBounds(eventX,eventY,-200,-220,80,80)) {
                state = GameState.Menu;
                playAnimations = true;
            }
            if(right_btn.isPressed() && inBounds(eventX,eventY,140,-120,80,80)) {
                // Stops at the last character id, TOTAL_CHARACTERS.
                if (characterId != Characters.TOTAL_CHARACTERS)
                   characterId++;
                if (!charList.get(characterId - 1).getLocked())
                    buySel_btn.setEnabled(true);
                else buySel_btn.setEnabled(false);
            }
            if(buySel_btn.isPressed() && inBounds(eventX,eventY,120,-220,80,80)) {
                // Enabled means the character is already owned: it is selected, saved as charID,
                // and the player is rebuilt with it before returning to the menu.
                if (buySel_btn.isEnabled()){
                    state = GameState.Menu;
                    player = new Player(100,100,game,characterId);
                    prefs.putInteger("charID",characterId);
                    prefs.flush();
                    playAnimations = true;
                }
                else if(prefs.getLong("coins",0) >= charList.get(characterId - 1).getPrice()) {
                    prefs.putLong("coins", prefs.getLong("coins", 0) - charList.get(characterId-1).getPrice());
                    prefs.putInteger("char"+characterId, 0);
                    prefs.flush();
                    charList.get(characterId-1).setUnlocked();
                    buySel_btn.setEnabled(true);
                }
            }
            right_btn.setPressed(false);
            left_btn.setPressed(false);
            buySel_btn.setPressed(false);
            home_btn.setPressed(false);

        }

        // This block comes before the GameOver and Paused blocks, so a release that moves those
        // states to Ready is not taken as the start tap; the next tap starts play.
        if(state == GameState.Ready){
          state = GameState.Running;

        }
        if(state == GameState.GameOver){
            // Replay banks the finished run's score into the total via newGame, then builds a
            // fresh player and circle and waits in Ready.
            if(replay_btn.isPressed() && inBounds(eventX,eventY,110,-200,80,80)){
                newGame();
                player = new Player(100,100,game,prefs.getInteger("charID",1));
                circle = new MainCircle(game);
                state = GameState.Ready;
                game.hideAds();

            }
            if(home_btn.isPressed() && inBounds(eventX,eventY,-190,-200,80,80)) {
                newGame();
            playAnimations = true;
            player = new Player(100,100,game,prefs.getInteger("charID",1));
            circle = new MainCircle(game);
            state = GameState.Menu;
            game.showAds();
            }
            // The share text has no button object; pressed marks it, and the best score is shared.
            if(pressed && inBounds(eventX,eventY,-50,0,100,30)) {
               game.share( prefs.getLong("bestScore"));
            }
            if(rate_btn.isPressed() && inBounds(eventX,eventY,-90,-200,80,80)){
               game.rate();
            }
            // drawGameOver disables score_btn while coins cover the saving cost, so a disabled
            // button means "save me": the cost is paid, player and circle are reset, and play
            // continues from Ready; enabled, it opens the leaderboards.
            if(score_btn.isPressed() && inBounds(eventX,eventY,10,-200,80,80)){
                if(!score_btn.isEnabled()) {
                    prefs.putLong("coins", prefs.getLong("coins",0) - circle.getSavingCost());
                    prefs.flush();
                    state = GameState.Ready;
                    circle.reset();
                    player.reset();
                    game.hideAds();
                }else{
                    game.getLeaderboards(prefs.getLong("bestScore"),prefs.getLong("totalScore",0));
                }
            }


            score_btn.setPressed(false);
            rate_btn.setPressed(false);
            replay_btn.setPressed(false);
            home_btn.setPressed(false);
        }
        if(state == GameState.Paused){
            // Restarting from pause builds new objects without calling newGame, so the abandoned
            // run's score is not added to totalScore.
            if(replay_btn.isPressed() && inBounds(eventX,eventY,110,-200,80,80)){
                player = new Player(100,100,game,prefs.getInteger("charID",1));
                circle = new MainCircle(game);
                state = GameState.Ready;
                game.hideAds();
            }
            if(home_btn.isPressed() && inBounds(eventX,eventY,-190,-200,80,80)) {
                playAnimations = true;
                player = new Player(100,100,game,prefs.getInteger("charID",1));
                circle = new MainCircle(game);
                state = GameState.Menu;
                game.showAds();
            }
            // Resume goes through Ready so the player gets a tap before the game moves again.
            if(resume_btn.isPressed() && inBounds(eventX,eventY,10,-200,80,80)){
                state = GameState.Ready;
                game.hideAds();
            }
            if(rate_btn.isPressed() && inBounds(eventX,eventY,-90,-200,80,80)){
                game.rate();
            }
            rate_btn.setPressed(false);
            home_btn.setPressed(false);
            replay_btn.setPressed(false);
            resume_btn.setPressed(false);
        }
        // Cleared after all state blocks so both the bonus and share checks above still see it.
        pressed = false;
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return true;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
    /**
     * The rectangle (x, y, width, height) is given in virtual units and scaled by density; edges
     * are exclusive, so a touch exactly on a border misses.
     */
    public boolean inBounds(int eventX, int eventY,int x,int y,int width, int height){
        if (eventX > (x)*densityX && eventX < (x+ width)*densityX &&
                eventY >(y)*densityY && eventY < (y + height)*densityY) {
            return true;
        }
        return false;
    }
    public void drawReady(SpriteBatch spriteBatch){
        // Draws the play icon at the same rectangle the menu uses for its play button.
        spriteBatch.draw(play_btn,-40,-16,100,112);
    }
    public void drawCharacterSelect(SpriteBatch spriteBatch,float delta){
        // Entry setup runs on the first frame after switching to Character: buttons are put off
        // screen and tweened in, menu buttons tweened out, and the titles swapped by tweening
        // their y.
        if(playAnimations){
                                                                arrowSp.setPosition(-12,150);
                                                                arrowSp.setSize(24,24);
                                                                selectSp.setPosition(-150,400);
                                                                left_btn.setPosition(-420,-120);
                                                                home_btn.setPosition(-400,-220);
                                                                right_btn.setPosition(340,-120);
                                                                buySel_btn.setPosition(320,-220);
                                                                left_btn.inAnimation(tweenManager,-220);
                                                                home_btn.inAnimation(tweenManager,-200);
                                                                right_btn.inAnimation(tweenManager,140);
                                                                buySel_btn.inAnimation(tweenManager,120);
                                                                char_btn.outAnimation(true,tweenManager);
                                                                music_btn.outAnimation(true,tweenManager);
                                                                achievements_btn.outAnimation(false,tweenManager);
                                                                score_btn.outAnimation(false,tweenManager);
                                                                Tween.to(titleSp, SpriteTween.Y, 50.0f).target(500).start(tweenManager);
                                                                Tween.to(selectSp, SpriteTween.Y, 50.0f).target(300).start(tweenManager);
                                                                // The arrow bob repeats forever, so it is started
                                                                // only if no tween on it is running, which keeps
                                                                // repeated visits from stacking tweens.
                                                                if(!tweenManager.containsTarget(arrowSp))
                                                                Tween.to(arrowSp, SpriteTween.Y, 50.0f).target(140).repeatYoyo(-1, 1.0f).start(tweenManager);
                                                                playAnimations = false;
                                                                // The list is rebuilt on each visit from saved data
                                                                // so lock states reflect purchases.
                                                                characterId = prefs.getInteger("charID",1);
                                                                charList.clear();
                                                                for(int i =0; i <Characters.TOTAL_CHARACTERS;i++){
                                                                    charList.add(new Characters(game,i+1));
                                                                    // Each character is placed 20 apart with the current
                                                                    // one at 90; for characterId 3, index 2 gets 90 - 40
                                                                    // + 40 = 90, index 3 gets 110 and index 1 gets 70.
                                                                    charList.get(i).toPosition(90-((characterId-1)*20)+i*20);
                                                                    // a stored value of 0 marks a bought character
                                                                    int hasChar = prefs.getInteger("char"+(i+1),1);
                                                                    // A character is locked only when both its price and
                                                                    // the stored flag are nonzero; with price 200 and no
                                                                    // saved key, 200 * 1 != 0 locks it, while a free
                                                                    // character is never locked.
                                                                    if(charList.get(i).getPrice() * hasChar != 0)
                                                                        charList.get(i).setLocked();

                                                                }
                                                                // The button starts in select mode for an owned
                                                                // character and in buy mode otherwise.
                                                                buySel_btn.setEnabled(!charList.get(characterId-1).getLocked());
            }
            titleSp.draw(spriteBatch);
                                                                for(int i =0; i <Characters.TOTAL_CHARACTERS;i++){
                                                                    charList.get(i).draw(spriteBatch,delta);
                                                                    // Positions are reapplied every frame so left/right
                                                                    // presses, which only change characterId, shift the
                                                                    // row.
                                                                    charList.get(i).toPosition(90-((characterId-1)*20)+i*20);
                                                                }
            left_btn.draw(spriteBatch);
            right_btn.draw(spriteBatch);
            home_btn.draw(spriteBatch);
            buySel_btn.draw(spriteBatch);
            selectSp.draw(spriteBatch);
            // Menu buttons are still drawn while sliding out, until they pass the left edge of the
            // 600-wide play area at x = -300.
            if(char_btn.getSprite().getX() >= -300) {
                char_btn.draw(spriteBatch);
                music_btn.draw(spriteBatch);
                achievements_btn.draw(spriteBatch);
                score_btn.draw(spriteBatch);
            }

                 // Price and coin are centred as one group: the text width plus 40 for coin and
                 // gap. With text width 60 the coin spans -50..-20 and the text starts at -10.
                 if(charList.get(characterId-1).getLocked()) {
                     glyphLayout.setText(game.getScoreFont2(), "" + charList.get(characterId - 1).getPrice());
                     game.getScoreFont2().draw(spriteBatch, "" + charList.get(characterId - 1).getPrice(), 40 - (glyphLayout.width + 40) / 2, -20);
                     spriteBatch.draw(coin, -(glyphLayout.width + 40) / 2, -47, 30, 30);
                     spriteBatch.draw(locked, -35, 20, 70, 92);

                 }
            arrowSp.draw(spriteBatch);
            glyphLayout.setText(game.getGameFont(),"BEST SCORE:"+prefs.getLong("bestScore"));
            game.getGameFont().draw(spriteBatch,"BEST SCORE:"+ prefs.getLong("bestScore"),-glyphLayout.width/2,-260);
            spriteBatch.draw(whiteSpace,-90,-205,180,45);

            glyphLayout.setText(game.getScoreFont2(),""+prefs.getLong("coins",0));
            // Coin count is right-aligned so its right edge sits at x = 80 whatever the number of
            // digits.
            game.getScoreFont2().draw(spriteBatch,""+prefs.getLong("coins",0),80-glyphLayout.width,-170);
            spriteBatch.draw(coin,-80,-197,30,30);
    }
    /**
     * Draws the game-over panel every frame and also settles the run's results once.
     */
    public void drawGameOver(SpriteBatch spriteBatch){
        spriteBatch.draw(alpha,-300,-427,600,854);
        spriteBatch.draw(white,-170,50,340,200);
        glyphLayout.setText(game.getMediumFont(),"GAME OVER!");
        game.getMediumFont().draw(spriteBatch,"GAME OVER!",-glyphLayout.width/2,320);
        glyphLayout.setText(game.getSmallFont(),"SCORE");
        game.getSmallFont().draw(spriteBatch,"SCORE",-glyphLayout.width/2,230);
        glyphLayout.setText(game.getScoreFont2(),""+player.getScore());
        game.getScoreFont2().draw(spriteBatch,""+player.getScore(),-glyphLayout.width/2,200);
        glyphLayout.setText(game.getSmallFont(),"BEST");
        game.getSmallFont().draw(spriteBatch,"BEST",-glyphLayout.width/2,140);
        glyphLayout.setText(game.getScoreFont2(),""+prefs.getLong("bestScore"));
        game.getScoreFont2().draw(spriteBatch,""+prefs.getLong("bestScore"),-glyphLayout.width/2,110);
        // Positions are reset each frame because the same button objects are placed differently in
        // other states.
        home_btn.setPosition(-190,-200);
        rate_btn.setPosition(-90,-200);
        score_btn.setPosition(10,-200);
        replay_btn.setPosition(110,-200);
        // Sets score_btn's mode for touchUp: disabled, when coins cover the saving cost, makes it
        // the "save me" action and shows the offer below it.
        if(prefs.getLong("coins",0) >= circle.getSavingCost()) {
            score_btn.setEnabled(false);
            spriteBatch.draw(arrow, 40, -225, 20, 20);
            glyphLayout.setText(game.getSmallFont(), "Save me for "+circle.getSavingCost());
            // The offer is a pill: a rectangle glyph width + 20 wide with a circle at each end,
            // around the text.
            spriteBatch.draw(circleSave,glyphLayout.width / 2.0f - 20,-270,50,50);
            spriteBatch.draw(circleSave,-glyphLayout.width / 2.0f - 30,-270,50,50);
            spriteBatch.draw(rectangle,-glyphLayout.width / 2.0f - 10,-270,glyphLayout.width+20,50);
            game.getSmallFont().draw(spriteBatch, "Save me for "+circle.getSavingCost(),  -glyphLayout.width / 2.0f - 19, -235);
            spriteBatch.draw(coin,glyphLayout.width / 2.0f - 12,-258,30,30);
        }
        else score_btn.setEnabled(true);
        home_btn.draw(spriteBatch);
        rate_btn.draw(spriteBatch);
        score_btn.draw(spriteBatch);
        replay_btn.draw(spriteBatch);

        spriteBatch.draw(shareBtn,-40,0,80,20);
        spriteBatch.draw(whiteSpace,-90,-76,180,45);
        glyphLayout.setText(game.getScoreFont2(),""+prefs.getLong("coins",0));
        game.getScoreFont2().draw(spriteBatch,""+prefs.getLong("coins",0),80-glyphLayout.width,-40);
        spriteBatch.draw(coin,-80,-67,30,30);
        // This runs every frame, so the isSaved flag keeps coins, best score, score submission and
        // achievements from being applied more than once per game over.
        if(!player.isSaved()){
            prefs.putLong("coins",prefs.getLong("coins") + player.getCoins());
            if(prefs.getLong("bestScore",0) < player.getScore())
                prefs.putLong("bestScore",player.getScore());
            prefs.flush();
            game.submitScore( prefs.getLong("bestScore",0), prefs.getLong("totalScore",0));
            checkForAchievements();
            player.saved();
        }
    }
    public void drawMenu(SpriteBatch spriteBatch){
        // Entry setup on return to the menu: list cleared, menu buttons tweened in from off
        // screen, character-select buttons tweened out, titles swapped.
        if(playAnimations){
            charList.clear();
                titleSp.setPosition(-175, 400);
                char_btn.setPosition(-420, -120);
                music_btn.setPosition(-400, -220);
                achievements_btn.setPosition(340, -120);
                score_btn.setPosition(320, -220);
                char_btn.inAnimation(tweenManager, -220);
                music_btn.inAnimation(tweenManager, -200);
                achievements_btn.inAnimation(tweenManager, 140);
                score_btn.inAnimation(tweenManager, 120);
                score_btn.setEnabled(true);
                playAnimations = false;
                left_btn.outAnimation(true, tweenManager);
                right_btn.outAnimation(false, tweenManager);
                buySel_btn.outAnimation(false, tweenManager);
                home_btn.outAnimation(true, tweenManager);
                Tween.to(titleSp, SpriteTween.Y, 50.0f).target(280).start(tweenManager);
                Tween.to(selectSp, SpriteTween.Y, 50.0f).target(500).start(tweenManager);
                coinsBack.setPosition(-93, -207);
                coinsBack.setSize(186, 49);
                // The bonus highlight fades its alpha to 0 and back forever while drawn.
                Tween.to(coinsBack, SpriteTween.ALPHA, 8.0f).target(0).repeatYoyo(-1, 1.0f).start(tweenManager);
            }
            titleSp.draw(spriteBatch);
        selectSp.draw(spriteBatch);
        char_btn.draw(spriteBatch);
            music_btn.draw(spriteBatch);
            achievements_btn.draw(spriteBatch);
            score_btn.draw(spriteBatch);
            // Character-select buttons are drawn only while sliding out and still inside the play
            // area.
            if(left_btn.getSprite().getX() >= -300) {
                left_btn.draw(spriteBatch);
                right_btn.draw(spriteBatch);
                home_btn.draw(spriteBatch);
                buySel_btn.draw(spriteBatch);
            }
       spriteBatch.draw(play_btn,-40,-16,100,112);
        glyphLayout.setText(game.getGameFont(),"BEST SCORE:"+prefs.getLong("bestScore"));
        game.getGameFont().draw(spriteBatch,"BEST SCORE:"+ prefs.getLong("bestScore"),-glyphLayout.width/2,-260);
            // The highlight shows only while the daily bonus is unclaimed.
            if (prefs.getBoolean("bonusNotTaken",true))
                coinsBack.draw(spriteBatch);
            if(delay >0){
                delay--;
                glyphLayout.setText(game.getSmallFont(),"+50");
                game.getSmallFont().draw(spriteBatch,"+50",-glyphLayout.width/2,-135);
            }
            spriteBatch.draw(whiteSpace,-90,-205,180,45);
            glyphLayout.setText(game.getScoreFont2(),""+prefs.getLong("coins",0));
        game.getScoreFont2().draw(spriteBatch,""+prefs.getLong("coins",0),80-glyphLayout.width,-170);
            spriteBatch.draw(coin,-80,-197,30,30);
    }
    /**
     * Same layout as game over but with resume in place of the score button; score_btn is set back
     * to leaderboard mode for later states.
     */
    public void drawPause(SpriteBatch spriteBatch){
        spriteBatch.draw(alpha,-300,-427,600,854);
        score_btn.setEnabled(true);
        spriteBatch.draw(white,-170,50,340,200);
        glyphLayout.setText(game.getMediumFont(),"PAUSED!");
        game.getMediumFont().draw(spriteBatch,"PAUSED!",-glyphLayout.width/2,320);
        glyphLayout.setText(game.getSmallFont(),"SCORE");
        game.getSmallFont().draw(spriteBatch,"SCORE",-glyphLayout.width/2,230);
        glyphLayout.setText(game.getScoreFont2(),""+player.getScore());
        game.getScoreFont2().draw(spriteBatch,""+player.getScore(),-glyphLayout.width/2,200);
        glyphLayout.setText(game.getSmallFont(),"BEST");
        game.getSmallFont().draw(spriteBatch,"BEST",-glyphLayout.width/2,140);
        glyphLayout.setText(game.getScoreFont2(),""+prefs.getLong("bestScore"));
        game.getScoreFont2().draw(spriteBatch,""+prefs.getLong("bestScore"),-glyphLayout.width/2,110);
        home_btn.setPosition(-190,-200);
        resume_btn.setPosition(10,-200);
        rate_btn.setPosition(-90,-200);
        replay_btn.setPosition(110,-200);
        resume_btn.setPosition(10,-200);
        home_btn.draw(spriteBatch);
        resume_btn.draw(spriteBatch);
        rate_btn.draw(spriteBatch);
        replay_btn.draw(spriteBatch);
        spriteBatch.draw(whiteSpace,-90,-60,180,45);
        glyphLayout.setText(game.getScoreFont2(),""+prefs.getLong("coins",0));
        game.getScoreFont2().draw(spriteBatch,""+prefs.getLong("coins",0),80-glyphLayout.width,-25);
        spriteBatch.draw(coin,-80,-52,30,30);

    }
    /**
     * Ranges do not overlap, so each run unlocks at most one of ids 1-6: score 75 unlocks 3, while
     * scores 1 to 9 unlock none.
     */
    public void checkForAchievements(){
        if(player.getScore() == 0) game.unlockAchievement(1);
        if(player.getScore() >= 10 && player.getScore() < 50) game.unlockAchievement(2);
        if(player.getScore() >= 50 && player.getScore() < 100) game.unlockAchievement(3);
        if(player.getScore() >= 100 && player.getScore() < 500) game.unlockAchievement(4);
        if(player.getScore() >= 500 && player.getScore() < 1000) game.unlockAchievement(5);
        if(player.getScore() >= 1000) game.unlockAchievement(6);

    }
    /**
     * Adds the current player's score to the saved running total before a new run or a return to
     * the menu, and unlocks ids 7 and 8 each time.
     */
    public void newGame(){
        game.unlockAchievement(7);
        game.unlockAchievement(8);
        prefs.putLong("totalScore",prefs.getLong("totalScore",0) + player.getScore());
        prefs.flush();
    }
}
