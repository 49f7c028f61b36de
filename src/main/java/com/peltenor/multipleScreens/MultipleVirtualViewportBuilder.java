package com.peltenor.multipleScreens;

/**
 * Picks the virtual area for a window: the smallest area of the window's aspect ratio that holds
 * the minimum area, kept within the maximum area on each axis.
 */
public class MultipleVirtualViewportBuilder {

    private float minWidth;

    private float minHeight;

    private float maxWidth;

    private float maxHeight;

    public MultipleVirtualViewportBuilder(float minWidth, float minHeight, float maxWidth, float maxHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public VirtualViewport getVirtualViewport(float width, float height) {
        // Example with a minimum of 480x800 and a 1080x1920 window: 864000 < 921600, so the height
        // becomes 480*1920/1080 = 853.33.
        float virtualWidth = minWidth, virtualHeight = minHeight;
        // A window wider than the minimum area widens it, a taller one makes it taller.
        if (width * minHeight >= minWidth * height) {
            // The cross-multiplied test avoids dividing. A zero height with a nonzero width gives
            // an infinite width, which the clamp cuts to maxWidth.
            virtualWidth = minHeight * width / height;
        } else {
            virtualHeight = minWidth * height / width;
        }
        // Clamping one axis drops the window's aspect. 1000x1000 gives 800 wide, cut to 600x800.
        return new VirtualViewport(Math.min(virtualWidth, maxWidth), Math.min(virtualHeight, maxHeight));
    }
}
