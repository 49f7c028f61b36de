/*
 * Plays the game screen through the real AndroidLauncher. GameHarness taps the centres of touch
 * areas, presses back and runs 16 ms frames. Each test then checks the screen state, the saved
 * preferences, what the Games API recorded and the banner's visibility, from loading to music.
 */
package com.peltenor.gameScreens;

import static com.peltenor.orbitalrun.android.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Polygon;
import com.google.android.gms.games.Games;
import com.peltenor.gameScreens.GameScreen.GameState;
import com.peltenor.items.Button;
import com.peltenor.items.Characters;
import com.peltenor.items.Enemy;
import com.peltenor.items.MainCircle;
import com.peltenor.items.Player;
import com.peltenor.orbitalrun.MyGdxGame;
import com.peltenor.orbitalrun.android.GameHarness;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The game screen's jobs, played through the real AndroidLauncher. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private GameHarness h;

    /**
     * These helpers look the screen and player up on each call, because a replay puts a new Player
     * in the screen.
     */
    private GameScreen screen() {
        return h.screen();
    }

    private Preferences prefs() {
        return h.prefs();
    }

    private Player player() {
        return get(screen(), "player");
    }

    /**
     * Distance of the player's bounds corner from (0, 40), less 180; dodge treats it as height
     * above the ground, with under 1 counting as grounded.
     */
    private static double height(Player player) {
        return Math.hypot(player.getBounds().x, player.getBounds().y - 40) - 180;
    }

    /** Runs frames, jumping over each enemy 18 degrees ahead. */
    private void dodge(int frames) {
        // A tap runs two frames, one for the press and one for the release, so a jumping count
        // advances the game twice.
        for (int i = 0; i < frames; i++) {
            Player player = player();
            List<Enemy> enemies = get(get(screen(), "circle"), "enemies");
            boolean jump = false;
            for (Enemy enemy : enemies) {
                Polygon p = enemy.getBounds();
                // Enemy angle from its bounds corner shifted by (20, -20), taken as the player's
                // lead in degrees. The next line normalises it to 0 to 360: a raw -350 becomes
                // (-350 + 360) % 360 = 10.
                double ahead = player.getPositionInDegrees() - Math.toDegrees(Math.atan2(p.getY() - 20, p.getX() + 20));
                ahead = (ahead % 360 + 360) % 360;
                // Jumps only for an enemy 16 to 20 degrees ahead and only from the ground, so no
                // jump is asked for in the air.
                jump |= ahead > 16 && ahead < 20 && height(player) < 1;
            }
            if (jump) h.tap(0, 0);
            else h.frames(1);
        }
    }

    @Test
    public void loadingLoadsEveryAssetAndFontsThenShowsMenuWithBanner() {
        // Only a surface is given, so the first screen is still LoadingScreen; untilMenu runs
        // frames until GameScreen takes over.
        h = new GameHarness().surface();
        MyGdxGame game = h.game();
        assertTrue(game.getScreen() instanceof LoadingScreen);
        h.untilMenu();
        assertTrue(game.getScreen() instanceof GameScreen);
        // Exact number of loaded assets, so adding or dropping an asset changes this count.
        assertEquals(61, game.manager.getLoadedAssets());
        assertTrue(game.manager.get("ui/play_btn.png", Texture.class).getWidth() > 0);
        assertNotNull(game.getScoreFont());
        assertNotNull(game.getScoreFont2());
        assertNotNull(game.getGameFont());
        assertNotNull(game.getSmallFont());
        assertNotNull(game.getMediumFont());
        assertEquals(GameState.Menu, screen().state);
        assertEquals(View.VISIBLE, h.banner().getVisibility());
    }

    @Test
    public void menuTweensInSignsInAndItsTouchAreasFollowTheWindow() {
        h = new GameHarness().menu();
        assertEquals(-220, ((Button) get(screen(), "char_btn")).getSprite().getX(), 0.5f);
        assertEquals(140, ((Button) get(screen(), "achievements_btn")).getSprite().getX(), 0.5f);
        assertTrue(h.activity.getSignedInGPGS());
        // At 960x1600 a tap's pixel point doubles, so CHAR still landing shows that touches map
        // through the virtual area, not raw pixels.
        h.resize(960, 1600);
        h.tap(CHAR);
        assertEquals(GameState.Character, screen().state);
    }

    @Test
    public void runJumpsScoresTakesCoinsSpeedsUpAndEndsOnAHit() {
        h = new GameHarness().menu();
        h.tap(PLAY);
        assertEquals(GameState.Running, screen().state);
        // Starting a run hides the banner; the game over at the end shows it again.
        assertEquals(View.GONE, h.banner().getVisibility());
        Player player = player();
        // A tap at the centre jumps, and 10 frames later the player is over 20 units up.
        h.tap(0, 0);
        h.frames(10);
        assertTrue(height(player) > 20);
        // Up to 20 rounds of 300 dodged frames, stopping once the speed has left -60 and a coin
        // has been taken.
        for (int i = 0; i < 20 && ((float) get(player, "speed") == -60 || player.getCoins() == 0); i++)
            dodge(300);
        assertTrue(player.getScore() >= 10);
        assertTrue(player.getCoins() > 0);
        assertEquals(-70, (float) get(player, "speed"), 0);
        h.runUntil("GameOver");
        assertEquals(View.VISIBLE, h.banner().getVisibility());
    }

    @Test
    public void gameOverSavesOnceAndOffersSaveMeReplayAndHome() {
        h = new GameHarness().menu();
        // 10 coins are saved before the run; 12 points and one coin are added during it.
        prefs().putLong("coins", 10).flush();
        h.tap(PLAY);
        Player player = player();
        for (int i = 0; i < 12; i++) player.addPoint();
        player.addCoin();
        h.runUntil("GameOver");
        // After game over, coins become 11 and bestScore 12, the best leaderboard gets 12, and
        // achievement 2 unlocks for passing 10.
        h.frames(5);
        assertEquals(11, prefs().getLong("coins"));
        assertEquals(12, prefs().getLong("bestScore"));
        assertEquals(12L, (long) Games.Leaderboards.scores.get("test-leaderboard-best"));
        assertTrue(Games.Achievements.unlocked.contains("test-achievement-2"));

        // Save me takes 10 of the 11 coins, puts the screen in Ready and raises the next cost to
        // 20; the same Player keeps its 12 points.
        h.tap(SCORE_OR_RESUME);
        assertEquals(GameState.Ready, screen().state);
        assertEquals(1, prefs().getLong("coins"));
        assertEquals(20, ((MainCircle) get(screen(), "circle")).getSavingCost());
        h.tap(0, 0);
        assertEquals(GameState.Running, screen().state);
        assertSame(player, player());
        assertEquals(12, player.getScore());

        h.runUntil("GameOver");
        h.frames(5);
        // The second game over of the saved run adds no coins, and replay then records totalScore
        // as 12, so the continued run counts once.
        assertEquals(1, prefs().getLong("coins"));
        h.tap(REPLAY);
        assertEquals(GameState.Ready, screen().state);
        assertEquals(12, prefs().getLong("totalScore"));
        assertNotSame(player, player());
        h.tap(0, 0);
        h.runUntil("GameOver");
        h.tap(HOME);
        assertEquals(GameState.Menu, screen().state);
        assertEquals(View.VISIBLE, h.banner().getVisibility());
    }

    @Test
    public void pauseByBackOrByTheAppThenResumeReplayAndHome() {
        h = new GameHarness().menu();
        h.tap(PLAY);
        // Back during a run pauses; resume goes to Ready, and a tap runs the game again.
        h.back();
        assertEquals(GameState.Paused, screen().state);
        h.tap(SCORE_OR_RESUME);
        assertEquals(GameState.Ready, screen().state);
        h.tap(0, 0);
        assertEquals(GameState.Running, screen().state);

        // Pausing and resuming the activity also leaves the screen Paused after one frame.
        h.controller.pause();
        h.controller.resume();
        h.frames(1);
        assertEquals(GameState.Paused, screen().state);
        Player player = player();
        h.tap(REPLAY);
        assertEquals(GameState.Ready, screen().state);
        assertNotSame(player, player());
        h.tap(0, 0);
        h.back();
        h.tap(HOME);
        assertEquals(GameState.Menu, screen().state);
    }

    @Test
    public void charactersBrowseBuyAndSelect() {
        h = new GameHarness().menu();
        // 60 frames let the character screen tween in; there, LEFT, RIGHT, CHAR_HOME and
        // BUY_SELECT reuse the menu's touch points.
        h.tap(CHAR);
        h.frames(60);
        assertEquals(GameState.Character, screen().state);
        List<Characters> chars = get(screen(), "charList");
        Button buySelect = get(screen(), "buySel_btn");
        // Left at the start leaves the id at 1 and right gives 2. charList index 1 is id 2, which
        // is locked, and buy is disabled with no coins.
        h.tap(LEFT);
        assertEquals(1, (int) get(screen(), "characterId"));
        h.tap(RIGHT);
        assertEquals(2, (int) get(screen(), "characterId"));
        assertTrue(chars.get(1).getLocked());
        assertFalse(buySelect.isEnabled());

        // Buying with no coins changes nothing. With 150 coins the character unlocks, 50 coins are
        // left (price 100), char2 is saved as 0 and the button becomes enabled.
        h.tap(BUY_SELECT);
        assertTrue(chars.get(1).getLocked());
        assertEquals(0, prefs().getLong("coins", 0));
        prefs().putLong("coins", 150).flush();
        h.tap(BUY_SELECT);
        assertFalse(chars.get(1).getLocked());
        assertEquals(50, prefs().getLong("coins"));
        assertEquals(0, prefs().getInteger("char2", 1));
        assertTrue(buySelect.isEnabled());

        // Six rights stop at id 7 and five lefts return to 2. Selecting it saves charID 2, gives
        // the player that character and goes back to the menu.
        for (int i = 0; i < 6; i++) h.tap(RIGHT);
        assertEquals(7, (int) get(screen(), "characterId"));
        for (int i = 0; i < 5; i++) h.tap(LEFT);
        h.tap(BUY_SELECT);
        assertEquals(GameState.Menu, screen().state);
        assertEquals(2, prefs().getInteger("charID", 1));
        assertEquals(100, ((Characters) get(player(), "character")).getPrice());

        h.frames(60);
        h.tap(CHAR);
        h.frames(60);
        h.tap(RIGHT);
        assertFalse(buySelect.isEnabled());
        h.tap(CHAR_HOME);
        assertEquals(GameState.Menu, screen().state);
        // With 300 coins the reopened screen's button is enabled, and tapping it goes to the menu
        // spending nothing, so it selects a character already owned.
        prefs().putLong("coins", 300).flush();
        h.frames(60);
        h.tap(CHAR);
        h.frames(60);
        assertTrue(buySelect.isEnabled());
        h.tap(BUY_SELECT);
        assertEquals(GameState.Menu, screen().state);
        assertEquals(300, prefs().getLong("coins"));
    }

    @Test
    public void dailyBonusOncePerDay() {
        h = new GameHarness().menu();
        // The box gives 50 coins and sets a delay; a second tap on the same day gives nothing.
        h.tap(BOX);
        assertEquals(50, prefs().getLong("coins"));
        assertTrue((float) get(screen(), "delay") > 0);
        h.tap(BOX);
        assertEquals(50, prefs().getLong("coins"));

        // 24 hours later a new harness reads the saved state back from preferences, and the box
        // pays 50 again.
        ShadowSystemClock.advanceBy(Duration.ofHours(24));
        h = new GameHarness().menu();
        h.tap(BOX);
        assertEquals(100, prefs().getLong("coins"));
    }

    @Test
    public void musicButtonFlipsAndKeepsTheSoundSetting() {
        h = new GameHarness().menu();
        // Turning music off saves music as false and disables the button's look; a new harness
        // reads it back as off.
        h.tap(MUSIC);
        assertFalse(h.game().getMusic());
        assertFalse(prefs().getBoolean("music", true));
        assertFalse(((Button) get(screen(), "music_btn")).isEnabled());
        h = new GameHarness().menu();
        assertFalse(h.game().getMusic());
    }
}
