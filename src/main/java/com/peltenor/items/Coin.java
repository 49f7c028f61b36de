/*
 * An animated, spinning coin that the game places on screen and hides once it is picked up. The
 * constructor builds a six-frame loop from four textures in game.manager and a circle for
 * collision checks. setPosition moves the sprite and the circle together and makes the coin
 * visible. draw() animates it only while it is visible, and notVisible() hides it again.
 */
package com.peltenor.items;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.peltenor.orbitalrun.MyGdxGame;

/**
 * Base class for points
 */
public class Coin {

	private Vector2 position;

	private MyGdxGame game;

	private Animation<TextureRegion> animation;

	private TextureRegion[] frames;

	private float stateTime = 0f;

	private Circle bounds;

	/**
	 * False until the first setPosition call, so a new coin draws nothing.
	 */
	private boolean visible;

	private Sprite sprite;

    /**
     * Constructor
     * @param game
     */
	public Coin(MyGdxGame game) {
		this.game = game;

        // loads all animation sprites
		frames = new TextureRegion[6];

        Texture texture = game.manager.get("coin1.png");
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        frames[0] = new TextureRegion(texture);

        Texture texture2 = game.manager.get("coin2.png");
        texture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        frames[1] = new TextureRegion(texture2);
        // A separate region is made before flipping, so frames[1] keeps the unflipped image; the
        // sequence coin1, 2, 3, 4, then 3 and 2 mirrored reads as a full turn.
        frames[5] = new TextureRegion(texture2);
        frames[5].flip(true, false);

        Texture texture3 = game.manager.get("coin3.png");
        texture3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        frames[2] = new TextureRegion(texture3);
        frames[4] = new TextureRegion(texture3);
        frames[4].flip(true, false);

        Texture texture4 = game.manager.get("coin4.png");
        texture4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        frames[3] = new TextureRegion(texture4);

		// 0.15 seconds per frame, so the six-frame spin repeats every 0.9 seconds.
		animation = new Animation(0.15f, frames);

        // sets circle bounds
		bounds = new Circle(15, 15, 15);

		// Size 30 and origin 15 put the rotation pivot at the sprite's centre.
		sprite = new Sprite(texture4);
        sprite.setSize(30, 30);
        sprite.setOrigin(15, 15);
    }

    /**
     * Places coin into its position
     * @param position
     * @param degrees
     */
	public void setPosition(Vector2 position, float degrees) {
		sprite.setPosition(position.x, position.y);
		sprite.setRotation(degrees);
		// The 15-pixel offset centres the radius-15 circle on the 30 by 30 sprite: a coin at (100,
		// 200) collides around (115, 215).
		bounds.x = position.x + 15;
		bounds.y = position.y + 15;
        visible = true;
	}

    /**
     * Draws coin on the screen
     * @param batch
     * @param delta - time elapsed
     */
	public void draw(SpriteBatch batch, double delta) {
		// The clock only advances while visible, so a hidden coin resumes from the same frame when
		// it is placed again.
		if (visible) {
            stateTime += delta;
            sprite.setRegion(animation.getKeyFrame(stateTime, true));
            sprite.draw(batch);
        }
	}

    /**
     * Debug drawing hook, draws nothing
     * @param rend
     */
	public void debug(ShapeRenderer rend) {
	}

    /**
     * After the point is picked it makes it invisible
     */
	public void notVisible() {
		// The collision circle is left where it was, so callers that test it can check isVisible
		// first.
		visible = false;
	}

	public Circle getBounds() {
		return bounds;
	}

    /**
     * Returns coin visibility
     * @return
     */
    public boolean isVisible() {
        return visible;
    }
}
