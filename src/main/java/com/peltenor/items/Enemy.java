package com.peltenor.items;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.peltenor.orbitalrun.MyGdxGame;

/**
 * Base class for enemies
 */
public class Enemy {

	private Polygon bounds;

	private double startTime = 0;

	private boolean done;

	private boolean point;

	private boolean pointTaken;

	private Sprite sprite;

	private MyGdxGame game;

	private Texture texture;

    /**
     * Constructor
     * @param p
     * @param game
     * @param stage
     */
	public Enemy(Polygon p, MyGdxGame game, int stage) {
		bounds = p;
		done = false;
		point = false;
		this.game = game;

        // loads the obstacle sprite of the given stage
		texture = game.manager.get("obstacle" + stage + ".png");

		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		sprite = new Sprite(texture);
        sprite.setSize(40, 40);
        sprite.setPosition(bounds.getX(), bounds.getY());
        sprite.setOrigin(bounds.getOriginX(), bounds.getOriginY());
        sprite.setRotation(bounds.getRotation());
        // The sprite starts at scale 0, and a scale tween of duration 30 grows it to 1 through
        // the game's tween manager.
        sprite.setScale(0);

        Tween.to(sprite, SpriteTween.SCALE, 30).ease(TweenEquations.easeInOutElastic).target(1).start(game.getTweenManager());
	}

    /**
     * Draws polygon on the screen
     * Used for debugging
     * @param debug
     */
	public void draw(ShapeRenderer debug) {
		debug.polygon(bounds.getTransformedVertices());
	}

    /**
     * Draws sprite on the screen
     * @param batch
     */
    public void draw(SpriteBatch batch) {
        sprite.draw(batch);
    }

    /**
     * Performs animation for rotation point to lose it and adds new point
     */
	public void update() {
        // startTime stays 0 until done() is called, so update() does nothing before that.
        if (startTime != 0) {

            // From 0.1 seconds after done(), this branch runs again on every call, so a new shrink
            // tween is started each frame until the enemy is removed.
            if ((System.currentTimeMillis() - startTime) / 1000.0 >= 0.1) {
                Tween.to(sprite, SpriteTween.SCALE, 50).ease(TweenEquations.easeOutBack).target(0).start(game.getTweenManager());
                point = true;
            }

			if ((System.currentTimeMillis() - startTime) / 1000.0 >= 0.5) {
				// isDone becomes true 0.5 seconds after done().
				done = true;
			}
		}

	}

    /**
     * Checks if animation is done
     * @return - true if is done
     */
	public boolean isDone() {
		return done;
	}

    /**
     * Answers if point should appear
     * @return
     */
	public boolean pointToTake() {
		// This returns true once the shrink has begun and until pointTaken() is called, so the
		// point is handed out only once.
		return (!pointTaken) & point;
	}

	public void pointTaken() {
		pointTaken = true;
	}

    /**
     *  Shows the beginning of animation
     */
	public void done() {
		startTime = System.currentTimeMillis();
	}

	public Polygon getBounds() {
		return bounds;
	}

}
