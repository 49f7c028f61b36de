/*
 * Builds one selectable character as a looping sprite animation, picked by a number from 1 to 7,
 * with its shop price and a locked state. The constructor fetches the frames from game.manager,
 * which must already hold them (LoadingScreen queues them), and wraps them in an Animation.
 * setPosition or toPosition places and rotates the single Sprite, and draw() swaps in the current
 * key frame each call. setLocked and setUnlocked pause or resume the animation clock and change
 * the sprite's tint.
 */
package com.peltenor.items;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.peltenor.orbitalrun.MyGdxGame;

/**
 * Base class for characters
 */
public class Characters {

    /**
     * Equals the number of character numbers the constructor handles, 1 through 7.
     */
    public static final int TOTAL_CHARACTERS = 7;

	private Texture texture;

	private Animation<TextureRegion> animation;

	/**
	 * Seconds of animation played so far; it only grows while the character is unlocked, so a
	 * locked character holds its current frame.
	 */
	private float stateTime = 0f;

	private MyGdxGame game;

	private TextureRegion[] frames;

	private int width;

	private int height;

	private Sprite anim;

	private boolean locked;

	/**
	 * Stays 0 for character 1, which no branch prices.
	 */
	private int price = 0;

    /**
     * Constructor
     * @param game
     * @param charNum - character number
     */
	public Characters(MyGdxGame game, int charNum) {
		this.game = game;

        // loads all animation sprites
		width = 60;
		height = 60;

		locked = false;

		// Exactly one branch below must match; for any charNum outside 1 to 7 the texture and
		// animation stay unset and the Sprite built at the end has no texture.
		if (charNum == 1) {
			frames = new TextureRegion[2];

            texture = game.manager.get("char.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[0] = new TextureRegion(texture);

            texture = game.manager.get("char2.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[1] = new TextureRegion(texture);

            // 0.5 seconds per frame, so a two-frame loop alternates every half second.
            animation = new Animation(0.5f, frames);
		}

		if (charNum == 2) {
			frames = new TextureRegion[2];

            texture = game.manager.get("char_2a.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[0] = new TextureRegion(texture);

            texture = game.manager.get("char_2b.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[1] = new TextureRegion(texture);

            animation = new Animation(0.5f, frames);

            price = 100;
		}

		if (charNum == 3) {
			frames = new TextureRegion[2];

            texture = game.manager.get("char_6a.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[0] = new TextureRegion(texture);

            texture = game.manager.get("char_6b.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[1] = new TextureRegion(texture);

            animation = new Animation(0.5f, frames);

            price = 250;
		}

        // Character numbers do not follow the file names: 7 uses the char_3 images, and frame b is
        // repeated to give the loop a-b-c-b.
        if (charNum == 7) {
            frames = new TextureRegion[4];

            texture = game.manager.get("char_3a.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[0] = new TextureRegion(texture);

            texture = game.manager.get("char_3b.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[1] = new TextureRegion(texture);

            texture = game.manager.get("char_3c.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[2] = new TextureRegion(texture);

            texture = game.manager.get("char_3b.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[3] = new TextureRegion(texture);

            animation = new Animation(0.5f, frames);

            price = 1500;
        }

        // Frame a appears twice here, giving the loop a-b-a-c.
        if (charNum == 5) {
            frames = new TextureRegion[4];

            texture = game.manager.get("char_7a.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[0] = new TextureRegion(texture);

            texture = game.manager.get("char_7b.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[1] = new TextureRegion(texture);

            texture = game.manager.get("char_7a.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[2] = new TextureRegion(texture);

            texture = game.manager.get("char_7c.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[3] = new TextureRegion(texture);

            animation = new Animation(0.5f, frames);

            price = 500;
        }

        if (charNum == 6) {
            frames = new TextureRegion[4];

            texture = game.manager.get("char_4a.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[0] = new TextureRegion(texture);

            texture = game.manager.get("char_4b.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[1] = new TextureRegion(texture);

            texture = game.manager.get("char_4c.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[2] = new TextureRegion(texture);

            texture = game.manager.get("char_4d.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[3] = new TextureRegion(texture);

            price = 1000;

            // Characters 6 and 4 step faster than the others, at 0.3 seconds per frame.
            animation = new Animation(0.3f, frames);
        }

        if (charNum == 4) {
            frames = new TextureRegion[4];

            texture = game.manager.get("char_5a.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[0] = new TextureRegion(texture);

            texture = game.manager.get("char_5b.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[1] = new TextureRegion(texture);

            texture = game.manager.get("char_5a.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[2] = new TextureRegion(texture);

            texture = game.manager.get("char_5c.png");
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            frames[3] = new TextureRegion(texture);

            price = 400;

            animation = new Animation(0.3f, frames);
        }

		// The sprite starts with whichever texture was fetched last; draw() replaces its region
		// every frame anyway.
		anim = new Sprite(texture);
		anim.setSize(width, height);
		// The rotation pivot sits at (20, 20) inside the 60 by 60 sprite, and toPosition subtracts
		// that same 20 so the pivot lands on the orbit point.
		anim.setOrigin(20, 20);
	}

    /**
     * Places sprite into its position
     * @param x - horizontal position
     * @param y - vertical position
     * @param theta - orbit position
     */
	public void setPosition(float x, float y, double theta) {
		// theta is in radians and is turned into degrees for the sprite, so theta = pi / 2 turns
		// it by 90 degrees.
		anim.setPosition(x, y);
		anim.setRotation((float) Math.toDegrees(theta));
	}

    /**
     * Moves character to choose a new position
     * @param degrees - new position in degrees
     */
    public void toPosition(double degrees) {
        // Places the sprite on a circle of radius 180 centred at (0, 40); for 90 degrees the
        // position is (0 - 20, 40 + 180 - 20) = (-20, 200), and the sprite is turned by the same
        // angle.
        int r = 180; // Radius
        int a = 0; // Offset X
        int b = 40; // Offset Y
        anim.setPosition(
                (float) (a + r * Math.cos(Math.toRadians(degrees))) - 20,
                (float) (b + r * Math.sin(Math.toRadians(degrees))) - 20);
        anim.setRotation((float) degrees);
    }

    /**
     * Draws sprite on the screen
     * @param batch
     * @param delta - time elapsed
     */
	public void draw(SpriteBatch batch, double delta) {
		if (!locked)
			stateTime += delta;

		// getKeyFrame with looping picks frame (int)(stateTime / frameDuration) modulo the frame
		// count: with two 0.5 second frames and stateTime 1.2, that is 2 modulo 2 = frame 0.
		anim.setRegion(animation.getKeyFrame(stateTime, true));
		anim.draw(batch);
	}

    /**
     * Doesn't show animation
     */
	public void setLocked() {
        // Dark grey at half alpha, so a locked character shows as a faint silhouette.
        anim.setColor(0.1f, 0.1f, 0.1f, 0.5f);
		locked = true;
	}

    /**
     * Shows animation again
     */
	public void setUnlocked() {
		locked = false;
        anim.setColor(1, 1, 1, 1);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void dispose() {
		// The textures belong to game.manager, shared with every other character; the manager
		// disposes them.
	}

	public int getPrice() {
		return price;
	}

	public boolean getLocked() {
		return locked;
	}
}
