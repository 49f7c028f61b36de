package com.peltenor.items;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * An 80 by 80 button that draws its enabled or its disabled texture and slides in and out with
 * tweens of x.
 */
public class Button {

    private static final int SIZE = 80;

    /**
     * Buttons wait 200 units outside their place before they slide in, so they slide out as far.
     */
    private static final int OFFSET = 200;

    private Texture texture;

    private Texture disabledTexture;

    private Sprite sprite;

    private boolean enabled = true;

    private boolean pressed;

    public Button(Texture texture) {
        // With one texture for both states, the button looks the same enabled or disabled.
        this(texture, texture);
    }

    public Button(Texture texture, Texture disabledTexture) {
        this.texture = texture;
        this.disabledTexture = disabledTexture;
        // Linear filtering smooths the texture when the sprite draws it at a size other than its
        // own.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        disabledTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        sprite = new Sprite(texture);
        // The sprite is 80 by 80 whatever the texture's size.
        sprite.setSize(SIZE, SIZE);
    }

    /**
     * @param mirror - true draws the texture flipped horizontally
     */
    public Button(Texture texture, boolean mirror) {
        this(texture);
        // The flip is on the sprite's texture coordinates, so it holds for both textures.
        sprite.flip(mirror, false);
    }

    public void setPosition(float x, float y) {
        sprite.setPosition(x, y);
    }

    public Sprite getSprite() {
        return sprite;
    }

    public void draw(SpriteBatch batch) {
        // The texture is chosen on each draw, so setEnabled shows from the next frame.
        sprite.setTexture(enabled ? texture : disabledTexture);
        sprite.draw(batch);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isPressed() {
        return pressed;
    }

    /**
     * Slides the button in to x.
     */
    public void inAnimation(TweenManager tweenManager, float x) {
        // Needs SpriteTween registered for Sprite with Tween.registerAccessor. The tween starts
        // from the current x and moves only as the manager is updated.
        Tween.to(sprite, SpriteTween.X, 50.0f).target(x).start(tweenManager);
    }

    /**
     * Slides the button 200 units out to the left or the right.
     */
    public void outAnimation(boolean toLeft, TweenManager tweenManager) {
        // The target comes from x at the time of the call. Called mid slide-in, the button ends
        // 200 from wherever it was.
        Tween.to(sprite, SpriteTween.X, 50.0f).target(sprite.getX() + (toLeft ? -OFFSET : OFFSET)).start(tweenManager);
    }

    public void dispose() {
        // The button owns both textures and frees them here.
        texture.dispose();
        disabledTexture.dispose();
    }
}
