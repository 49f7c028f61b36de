/*
 * Runs the ring that the game is played around: it picks one of three stages for its textures,
 * spawns waves of square obstacles at angles ahead of the player, places one coin per wave and
 * tests the player against both. A wave is spawned only when the enemy list is empty; the list is
 * then drained from its head in update as each enemy yields its point and finishes. checkCollision
 * advances every enemy and reports a hit, while update handles scoring and spawning, so both are
 * meant to run each frame. All positions share the orbit centre (0, 40) that the two textures are
 * drawn around. reset clears the wave and doubles the saving cost.
 */
package com.peltenor.items;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.peltenor.orbitalrun.MyGdxGame;

import java.util.ArrayList;
import java.util.Random;

/**
 * Main Circle class, the center of the game.
 *
 */
public class MainCircle {
    /**
     * Scratch polygon that newPol builds; calculatePosition rotates it, so it must already hold
     * the new square when that runs.
     */
    private Polygon enemyBounds;
    /**
     * Half of this (160) is the ground radius that Player also uses as finalCircleRadius.
     */
    private final int DIAMETER = 320;
    private final int obsWidth = 40, obsHeight = 40;
    /**
     * Doubled by each reset, so it goes 10, 20, 40 and so on.
     */
    private long savingCost = 10;
    /**
     * Kept in spawn order; update only ever inspects and removes the element at index 0.
     */
    private ArrayList<Enemy> enemies;
    private Random rand = new Random();
    private MyGdxGame game;
    private Coin coin;
    private Texture circleTexture;
    private Texture backgroundTexture;
    private Sound coinSound;
    /**
     * Value 1 to 3, chosen once; it picks both textures and is passed on to every Enemy.
     */
    private int stage;

    public MainCircle(final MyGdxGame game) {
        stage = rand.nextInt(3) + 1;

        circleTexture = game.manager.get("circle" + stage + ".png");
        circleTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        backgroundTexture = game.manager.get("background" + stage + ".png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        enemies = new ArrayList<Enemy>();
        this.game = game;

        coin = new Coin(game);

        coinSound = game.manager.get("sounds/coin7.wav");
    }

    public void debug(ShapeRenderer rend) {
        for (int i = 0; i < enemies.size(); i++) {
            enemies.get(i).draw(rend);
        }
        coin.debug(rend);
    }

    public void draw(SpriteBatch batch, double delta) {

        // A 600 by 600 image at (-300, -260) has its centre at (0, 40), the orbit centre used by
        // every position below.
        batch.draw(backgroundTexture, -300, -260, 600, 600);

        // Enemies are drawn before the circle so the circle covers whatever part of them sits
        // inside the ring.
        for (int i = 0; i < enemies.size(); i++) {
            enemies.get(i).draw(batch);
        }
        // A 325-pixel square at (-162.5, -122.5) is also centred on (0, 40).
        batch.draw(circleTexture, -162.5f, -122.5f, DIAMETER + 5, DIAMETER + 5);

        coin.draw(batch, delta);
    }

    public void update(float delta, Player player) {
        // Only the oldest enemy is checked, so at most one point is awarded and one enemy is
        // removed per frame.
        if (enemies.size() >= 1) {
            if (enemies.get(0).pointToTake()) {
                player.addPoint();
                enemies.get(0).pointTaken();
            }
            if (enemies.get(0).isDone()) {
                enemies.remove(0);
            }
        }

        // An empty list means the previous wave is fully finished, so the speed check and the new
        // wave happen only between waves.
        if (enemies.size() == 0) {
            checkForSpeedIncrease(player);

            int randomNum = rand.nextInt(5) + 1;
            // Player speed is always negative, so its angle falls over time; subtracting degrees
            // below puts each obstacle further along its path. For example, a player at 90° in
            // case 1 gets enemies at 0° and -55°.
            float degrees = (float) player.getPositionInDegrees();
            float degrees2 = 0;

            // degrees ends at the last enemy's angle, and degrees2 holds one chosen earlier angle
            // in each pattern; the coin code uses both.
            switch (randomNum) {
                case 1:
                    degrees = degrees - 90;            // 1
                    degrees2 = degrees;
                    enemies.add(new Enemy(newPol(degrees), game, stage));
                    degrees = degrees - 55;            // 2
                    enemies.add(new Enemy(newPol(degrees), game, stage));
                    break;

                case 2:
                    degrees = degrees - 90;             // 1
                    degrees2 = degrees;
                    enemies.add(new Enemy(newPol(degrees), game, stage));
                    degrees = degrees - 70;             // 2
                    enemies.add(new Enemy(newPol(degrees), game, stage));
                    break;

                case 3:
                    degrees = degrees - 90;     // 1
                    enemies.add(new Enemy(newPol(degrees), game, stage));
                    degrees = degrees - 50;     // 2
                    degrees2 = degrees;
                    enemies.add(new Enemy(newPol(degrees), game, stage));
                    degrees = degrees - 70;     // 3
                    enemies.add(new Enemy(newPol(degrees), game, stage));
                    break;

                case 4:
                    degrees = degrees - 90;         // 1
                    enemies.add(new Enemy(newPol(degrees), game, stage));
                    degrees = degrees - 120;        // 2
                    degrees2 = degrees;
                    enemies.add(new Enemy(newPol(degrees), game, stage));
                    degrees = degrees - 70;         // 3
                    enemies.add(new Enemy(newPol(degrees), game, stage));
                    break;

                case 5:
                    degrees = degrees - 90;         // 1
                    enemies.add(new Enemy(newPol(degrees), game, stage));
                    degrees = degrees - 65;         // 2
                    degrees2 = degrees;
                    enemies.add(new Enemy(newPol(degrees), game, stage));
                    degrees = degrees - 90;         // 3
                    enemies.add(new Enemy(newPol(degrees), game, stage));
                    degrees = degrees - 55;         // 4
                    enemies.add(new Enemy(newPol(degrees), game, stage));
                    break;
            }

            // Coin choices: 1 puts it 50° past the last enemy on the low ring, 2 puts it above the
            // last enemy, 3 puts it above the degrees2 enemy, and 4 puts it 30° past that enemy on
            // the low ring.
            randomNum = rand.nextInt(4) + 1;
            if (randomNum == 1) {
                degrees = degrees - 50;
                // Subtracting 90 turns the coin to lie along the ring at that angle.
                coin.setPosition(calculateCoinPosition(Math.toRadians(degrees), false),
                        degrees - 90);
            } else if (randomNum == 2) {
                coin.setPosition(calculateCoinPosition(Math.toRadians(degrees), true),
                        degrees - 90);
            } else if (randomNum == 3) {
                coin.setPosition(calculateCoinPosition(Math.toRadians(degrees2), true),
                        degrees2 - 90);
            } else if (randomNum == 4) {
                degrees2 = degrees2 - 30;
                coin.setPosition(calculateCoinPosition(Math.toRadians(degrees2), false),
                        degrees2 - 90);
            }
        }
    }

    /**
     * Uses score bands instead of exact values because it runs only when a wave spawns. Increasing
     * again within a band is harmless because Player resets its banner only when the speed
     * actually changes.
     */
    public void checkForSpeedIncrease(Player player) {
        int score = player.getScore();
        if (score >= 10 && score < 15) {
            player.increaseSpeed(1);
        }
        if (score >= 20 && score < 25) {
            player.increaseSpeed(2);
        }
        if (score >= 40 && score < 45) {
            player.increaseSpeed(3);
        }
        if (score >= 60 && score < 65) {
            player.increaseSpeed(4);
        }
    }

    /**
     * Every enemy is updated here rather than in update. It returns on the first hit, so enemies
     * after the one that hit are not updated that frame.
     */
    public boolean checkCollision(Player player) {
        checkCoinCollision(player);
        for (int i = 0; i < enemies.size(); i++) {
            enemies.get(i).update();
            // The body circle touching any edge of an enemy is a hit.
            if (isCollision(enemies.get(i).getBounds(), player.getBounds())) {
                return true;
            } else if (Intersector.overlapConvexPolygons(player.getPointBounds(), enemies.get(i).getBounds())) {
                enemies.get(i).done();
            }
        }


        return false;
    }

    public void checkCoinCollision(Player player) {
        // Checking visibility first stops one coin from being counted on every frame of overlap.
        if (coin.isVisible() && Intersector.overlaps(coin.getBounds(), player.getBounds())) {
            player.addCoin();
            coin.notVisible();
            if (game.getMusic()) {
                coinSound.play();
            }
        }
    }

    /**
     * Checks for collision between polygon and circle
     */
    private boolean isCollision(Polygon p, Circle c) {
        // Vertices come as x, y pairs, so each step of 2 is one corner, and each edge runs from
        // the previous corner to this one. The squared radius is the form intersectSegmentCircle
        // takes.
        float[] vertices = p.getTransformedVertices();
        Vector2 center = new Vector2(c.x, c.y);
        float squareRadius = c.radius * c.radius;
        for (int i = 0; i < vertices.length; i += 2) {
            // For the first corner, the previous corner is the last one, which closes the loop
            // with the edge from the last corner back to the first.
            if (i == 0) {
                if (Intersector.intersectSegmentCircle(new Vector2(vertices[vertices.length - 2], vertices[vertices.length - 1]), new Vector2(vertices[i], vertices[i + 1]), center, squareRadius))
                    return true;
            } else {
                if (Intersector.intersectSegmentCircle(new Vector2(vertices[i - 2], vertices[i - 1]), new Vector2(vertices[i], vertices[i + 1]), center, squareRadius))
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns new position of object in xy space
     */
    private Vector2 calculatePosition(double theta) {

        // Radius 165 around (0, 40), minus 20 to reach the corner of a 40-pixel square. At theta 0
        // this gives (145, 20).
        int r = DIAMETER / 2 + 5, a = 0, b = 40;
        enemyBounds.setRotation((float) Math.toDegrees(theta));

        Vector2 position = new Vector2((float) (a + r * Math.cos(theta)) - 20,
                (float) (b + r * Math.sin(theta)) - 20);

        return position;
    }

    private Vector2 calculateCoinPosition(double theta, boolean up) {
        // Ring radius is 180, or 220 when up, and 15 is subtracted to reach the coin's corner. At
        // 90° with up, this gives (-15, 245).
        int r = DIAMETER / 2 + 20;
        if (up) {
            r += 40;
        }

        int a = 0, b = 40;

        Vector2 position = new Vector2((float) (a + r * Math.cos(theta)) - 15,
                (float) (b + r * Math.sin(theta)) - 15);

        return position;
    }

    /**
     * Takes degrees. enemyBounds must be assigned before calculatePosition, which rotates it.
     */
    private Polygon newPol(double theta) {
        theta = Math.toRadians(theta);

        enemyBounds = new Polygon(new float[]{
                0, 0,
                0, obsWidth,
                obsHeight, obsWidth,
                obsHeight, 0});
        // Centring the origin makes the rotation turn the square about its middle, keeping it
        // centred on the ring point.
        enemyBounds.setOrigin(obsWidth / 2, obsWidth / 2);
        // Both calls return the same point; each also sets the rotation again on this polygon.
        enemyBounds.setPosition(calculatePosition(theta).x,
                calculatePosition(theta).y);
        enemyBounds.setRotation((float) Math.toDegrees(theta));

        return enemyBounds;
    }

    public void dispose() {
        // The sound and textures belong to game.manager, shared with later circles; the manager
        // disposes them.
        enemies.clear();
    }

    /**
     * With the list emptied, the next update spawns a fresh wave.
     */
    public void reset() {
        coin.notVisible();
        enemies.clear();
        savingCost *= 2;
    }

    public long getSavingCost() {
        return savingCost;
    }


}
