package com.peltenor.multipleScreens;

/**
 * The size of the virtual area the camera shows, centred on the origin.
 */
public class VirtualViewport {

    private float width;

    private float height;

    /**
     * There are no setters. A new size takes a new instance passed to setVirtualViewport.
     */
    public VirtualViewport(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
