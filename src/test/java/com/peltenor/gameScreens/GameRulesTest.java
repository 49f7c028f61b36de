/*
 * Checks single rules on a game loaded to the menu: jumping, how an enemy ends or scores a run,
 * the speed and achievement bands, and the edges of a touch area. Private fields are read with
 * get. Scoring waits on the Robolectric clock, which advance moves without running any frames.
 */
package com.peltenor.gameScreens;

import static com.peltenor.orbitalrun.android.GameHarness.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.google.android.gms.games.Games;
import com.peltenor.items.Enemy;
import com.peltenor.items.MainCircle;
import com.peltenor.items.Player;
import com.peltenor.orbitalrun.MyGdxGame;
import com.peltenor.orbitalrun.android.GameHarness;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The rules the game screen's jobs rest on, on the game's own loaded objects. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    private GameHarness h;
    private MyGdxGame game;

    /**
     * Each test starts from a fresh game at the menu, so Player and MainCircle are built on loaded
     * assets.
     */
    @Before
    public void start() {
        h = new GameHarness().menu();
        game = h.game();
    }

    private static void advance(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
    }

    @Test
    public void jumpsOnlyOnOrNearTheGround() {
        // Two updates of 0.01 s after a jump still count as near the ground, so a second jump
        // resets velocity to 290. After 0.1 s more the player is airborne and a jump changes
        // nothing. 100 updates of 0.016 s (1.6 s) bring it down, and it can jump again.
        Player player = new Player(100, 100, game, 1);
        player.jump();
        player.update(0.01f);
        player.update(0.01f);
        player.jump();
        assertEquals(290, (float) get(player, "velocity"), 0);
        player.update(0.1f);
        float velocity = get(player, "velocity");
        player.jump();
        assertEquals(velocity, (float) get(player, "velocity"), 0);
        for (int i = 0; i < 100; i++) player.update(0.016f);
        player.jump();
        assertEquals(290, (float) get(player, "velocity"), 0);
    }

    @Test
    public void enemyEndsAGroundedRunAndAJumpedOneScoresOnceAfterItShrinks() {
        MainCircle circle = new MainCircle(game);
        Player jumper = new Player(100, 100, game, 1), walker = new Player(100, 100, game, 1);
        // The first update fills the wave; enemies is the circle's own list, so its size shows
        // when a passed enemy is removed.
        circle.update(0, jumper);
        List<Enemy> enemies = get(circle, "enemies");
        int wave = enemies.size();
        // Both runners start 90 degrees before the first enemy and move on to 18 degrees before it.
        jumper.update(1.2f);
        walker.update(1.2f);
        jumper.jump();
        boolean walkerHit = false;
        // 50 updates of 0.016 s make 0.8 s: the jumper must clear every check and the walker must
        // be hit at least once.
        for (int i = 0; i < 50; i++) {
            jumper.update(0.016f);
            walker.update(0.016f);
            assertFalse(circle.checkCollision(jumper));
            walkerHit |= circle.checkCollision(walker);
        }
        assertTrue(walkerHit);

        // Scoring waits on the clock: 50 ms after the loop gives no point, 110 ms in all gives
        // one, a second update adds none, and the enemy leaves the list only 400 ms later.
        advance(50);
        circle.checkCollision(jumper);
        circle.update(0, jumper);
        assertEquals(0, jumper.getScore());
        advance(60);
        circle.checkCollision(jumper);
        circle.update(0, jumper);
        circle.update(0, jumper);
        assertEquals(1, jumper.getScore());
        assertEquals(wave, enemies.size());
        advance(400);
        circle.checkCollision(jumper);
        circle.update(0, jumper);
        assertEquals(wave - 1, enemies.size());
    }

    @Test
    public void speedRisesOnlyInsideTheScoreBands() {
        MainCircle circle = new MainCircle(game);
        Player player = new Player(100, 100, game, 1);
        int[] scores = {9, 10, 15, 20, 25, 40, 60, 65};
        float[] speeds = {-60, -70, -70, -80, -80, -90, -100, -100};
        // Each score is reached one point at a time but checked only once, so 10, 20, 40 and 60
        // each make the speed 10 more negative, while 9, 15, 25 and 65 leave it as it was.
        for (int i = 0; i < scores.length; i++) {
            while (player.getScore() < scores[i]) player.addPoint();
            circle.checkForSpeedIncrease(player);
            assertEquals("score " + scores[i], speeds[i], (float) get(player, "speed"), 0);
        }
        // The speed-up banner fades in over 10 frames and then stays opaque.
        SpriteBatch batch = get(h.screen(), "spriteBatch");
        batch.begin();
        // 15 frames are past the fade, so alpha must sit at exactly 1.
        for (int i = 0; i < 15; i++) player.draw(batch, 0.016f);
        batch.end();
        assertEquals(1, ((Sprite) get(player, "speedUpSprite")).getColor().a, 0);
    }

    @Test
    public void eachScoreBandUnlocksItsOneAchievement() {
        GameScreen screen = h.screen();
        Player player = get(screen, "player");
        int[] scores = {0, 9, 10, 49, 50, 99, 100, 499, 500, 999, 1000};
        int[] achievements = {1, 0, 2, 2, 3, 3, 4, 4, 5, 5, 6};
        // The unlocked set is cleared before each check, so it holds only that call's unlocks:
        // score 0 gives 1, score 9 gives none, and each of 10, 50, 100, 500 and 1000 gives its
        // band's one, still so at the band's top (49, 99, 499, 999).
        for (int i = 0; i < scores.length; i++) {
            while (player.getScore() < scores[i]) player.addPoint();
            Games.Achievements.unlocked.clear();
            screen.checkForAchievements();
            assertEquals("score " + scores[i], achievements[i] == 0 ? Collections.emptySet()
                    : Collections.singleton("test-achievement-" + achievements[i]), Games.Achievements.unlocked);
        }
    }

    @Test
    public void touchBoundsAreStrict() {
        // The area starts at (-220, -120) and is 80 square, so it spans x from -220 to -140 and y
        // from -120 to -40: points one unit inside pass, and points on any edge fail.
        GameScreen screen = h.screen();
        assertTrue(screen.inBounds(-219, -119, -220, -120, 80, 80));
        assertTrue(screen.inBounds(-141, -41, -220, -120, 80, 80));
        assertFalse(screen.inBounds(-220, -80, -220, -120, 80, 80));
        assertFalse(screen.inBounds(-140, -80, -220, -120, 80, 80));
        assertFalse(screen.inBounds(-180, -120, -220, -120, 80, 80));
        assertFalse(screen.inBounds(-180, -40, -220, -120, 80, 80));
    }
}
