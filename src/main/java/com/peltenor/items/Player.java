/*
 * Moves the player around the central ring at a constant angular speed and lets it jump outward
 * under gravity, then land back on the ring. update turns the ring angle and radius into a body
 * circle for hits, a sprite corner for the character, and a ground square (pointBounds) that
 * MainCircle uses to detect cleared obstacles. Score, coins, speed level and the speed-up banner
 * are kept here and changed from outside through addPoint, addCoin and increaseSpeed.
 */
package com.peltenor.items;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.peltenor.orbitalrun.MyGdxGame;

/**
 * Player object - everything associated with the character
 *
 */
public class Player {

    private final int DIAMETER = 40;
    private Vector2 position;
    private Circle bounds;
    /**
     * circleRadius is the live distance of the player's inner edge from the centre and grows
     * during a jump; finalCircleRadius is the ground ring it lands back on.
     */
    private int circleRadius = 160;
    private int finalCircleRadius = 160;
    private boolean saved;
    private int score;
    private int coinsTaken = 0;
    private boolean inside = false;
    /**
     * Angle in radians; it falls over time because speed is negative.
     */
    private double theta = 0;
    private float speedUpAnim = 10;
    private boolean jumping = false;

    /**
     * Outward radial speed in pixels per second during a jump; gravity lowers it every frame.
     */
    private float velocity = 200;
    /**
     * Degrees per second; the negative sign makes theta decrease.
     */
    private float speed = -60;
    private float jumpingSpeed = 290;
    private final float GRAVITY = 850;

    private Polygon pointBounds;
    private Characters character;
    private MyGdxGame game;
    private Sound jumpSound;
    private Sprite speedUpSprite;

    public Player(int positionX, int positionY, MyGdxGame game, int charID) {
        position = new Vector2(-DIAMETER / 2, circleRadius + 40);

        // The hit circle has radius 15, smaller than the 40-pixel sprite; update moves its centre
        // each frame.
        bounds = new Circle(15, 15, 15);
        this.game = game;

        character = new Characters(game, charID);

        // 90° starts the player at the top of the ring.
        theta = Math.toRadians(90);

        pointBounds = new Polygon(new float[]{
                0, 0,
                0, 40,
                40, 40,
                40, 0});
        pointBounds.setOrigin(20, 20);
        pointBounds.setPosition(0, 0);

        character.setPosition(-DIAMETER / 2, circleRadius + 40, theta);

        jumpSound = game.manager.get("sounds/jump.wav", Sound.class);

        speedUpSprite = new Sprite(game.manager.get("ui/speedup.png", Texture.class));
        speedUpSprite.setSize(55, 30);
        speedUpSprite.setPosition(
                -speedUpSprite.getWidth() / 2, 280);
    }

    /**
     * Levels 1 to 4 set both speeds; any other level leaves them unchanged. The banner restarts
     * only when the speed value actually changes, so repeated calls at the same level do not
     * replay it.
     */
    public void increaseSpeed(int level) {
        float tempSpeed = speed;
        if (level == 1) {
            speed = -70;
            jumpingSpeed = 280;
        } else if (level == 2) {
            speed = -80;
            jumpingSpeed = 270;
        } else if (level == 3) {
            speed = -90;
            jumpingSpeed = 260;
        } else if (level == 4) {
            speed = -100;
            jumpingSpeed = 240;
        }

        if (tempSpeed != speed) {
            speedUpAnim = 0;
        }

        System.out.println("Speed:" + speed);
    }

    public void draw(SpriteBatch batch, float delta) {
        // Alpha rises 0.1 each frame from 0 and stays at 1, and the banner hides once the value
        // passes 10.
        if (speedUpAnim <= 10) {
            speedUpSprite.draw(batch);
            speedUpAnim += 0.1f;
            speedUpSprite.setAlpha(Math.min(speedUpAnim, 1));
        }

        character.draw(batch, delta);
    }

    public void debug(ShapeRenderer debug) {
    }

    /**
     * Updates position of the player and gravity logic
     */
    public void update(float delta) {
        if (jumping) {
            // The int cast truncates each step. With jumpingSpeed 290 and gravity 850, the player
            // rises about 49 pixels and lands after roughly 0.68 seconds.
            circleRadius = (int) (circleRadius + velocity * delta);

            velocity -= GRAVITY * delta;

            // Landing snaps the radius back to the ground ring and ends the jump.
            if (finalCircleRadius >= circleRadius) {
                circleRadius = finalCircleRadius;
                jumping = false;
            }
        }

        // r reaches the sprite centre, and b = 40 matches the orbit centre (0, 40) used in
        // MainCircle.
        int r = circleRadius + DIAMETER / 2, a = 0, b = DIAMETER;

        // At speed -60 and 60 frames per second, theta drops by 1° per frame.
        theta += Math.toRadians(speed * delta);

        position.x = (float) (a + r * Math.cos(theta));
        position.y = (float) (b + r * Math.sin(theta));

        // The hit circle is set to the sprite centre before position is shifted to the corner.
        bounds.x = position.x;
        bounds.y = position.y;

        position.x -= DIAMETER / 2;
        position.y -= DIAMETER / 2;

        character.setPosition(position.x, position.y, theta);

        calculatePosition(theta);
    }

    public void jump() {
        // A jump is allowed on the ground or within the last 5 pixels of a descent.
        if (circleRadius <= finalCircleRadius + 5) {
            jumping = true;
            circleRadius = finalCircleRadius;
            velocity = jumpingSpeed;
            if (game.getMusic()) {
                jumpSound.play();
            }
        }
    }

    public boolean isInside() {
        return inside;
    }

    public Circle getBounds() {
        return bounds;
    }

    /**
     * returns position in degrees on the circle
     */
    public double getPositionInDegrees() {
        return Math.toDegrees(theta);
    }

    /**
     * places the point bounds on the base circle
     * ( x = a + r cos(theta), y = b + r sin(theta) )
     */
    private void calculatePosition(double theta) {
        // Uses finalCircleRadius, not circleRadius, so this square stays on the ground ring under
        // an airborne player.
        int r = finalCircleRadius + DIAMETER / 2, a = 0, b = DIAMETER;
        pointBounds.setRotation((float) Math.toDegrees(theta));
        pointBounds.setPosition((float) (a + r * Math.cos(theta)) - 20,
                (float) (b + r * Math.sin(theta)) - 20);

    }

    public int getScore() {
        return score;
    }

    /**
     * adds score + 1
     */
    public void addPoint() {
        score++;
    }

    public int getCoins() {
        return coinsTaken;
    }

    public Polygon getPointBounds() {
        return pointBounds;
    }

    public void addCoin() {
        coinsTaken++;
    }

    public boolean isSaved() {
        return saved;
    }

    public void saved() {
        saved = true;
    }

    public void dispose() {
        // The jump sound belongs to game.manager, shared with later players; the manager disposes it.
        character.dispose();
    }

    /**
     * Score, theta and speed are kept, so the player continues from the same angle and level.
     */
    public void reset() {
        circleRadius = finalCircleRadius;
        jumping = false;
        saved = false;
        coinsTaken = 0;
        update(0); // refreshes position and bounds
    }

}
