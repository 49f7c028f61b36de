/*
 * Lets the tween engine read and write a sprite's x, y, scale or alpha, one float per tween type;
 * Button moves its sprite through type X.
 */
package com.peltenor.items;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Tween accessor of sprites: type 1 is x, 2 is y, 3 is scale and 4 is alpha.
 */
public class SpriteTween implements TweenAccessor<Sprite> {

    public static final int X = 1, Y = 2, SCALE = 3, ALPHA = 4;

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        // Each known type fills returnValues[0] and returns 1, the count of values filled; any
        // other type returns 0 and leaves the array as it was.
        switch (tweenType) {
            case X:
                returnValues[0] = target.getX();
                return 1;
            case Y:
                returnValues[0] = target.getY();
                return 1;
            case SCALE:
                // Only scaleX is read, while setValues sets both axes from one value, so tweening
                // SCALE on a sprite whose x and y scales differ makes them equal once a value is
                // written.
                returnValues[0] = target.getScaleX();
                return 1;
            case ALPHA:
                returnValues[0] = target.getColor().a;
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case X:
                target.setX(newValues[0]);
                break;
            case Y:
                target.setY(newValues[0]);
                break;
            case SCALE:
                target.setScale(newValues[0]);
                break;
            case ALPHA:
                target.setAlpha(newValues[0]);
                break;
        }
    }
}
