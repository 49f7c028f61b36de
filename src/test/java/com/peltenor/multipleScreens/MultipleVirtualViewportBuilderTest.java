/*
 * Checks the builder with a 480x800 minimum and a 600x854 maximum.
 */
package com.peltenor.multipleScreens;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MultipleVirtualViewportBuilderTest {
    private final MultipleVirtualViewportBuilder builder = new MultipleVirtualViewportBuilder(480, 800, 600, 854);

    private void assertArea(float width, float height, VirtualViewport viewport) {
        assertEquals(width, viewport.getWidth(), 0.01f);
        assertEquals(height, viewport.getHeight(), 0.01f);
    }

    @Test
    public void keepsTheWindowsAspectWithinTheRange() {
        assertArea(480, 800, builder.getVirtualViewport(480, 800));
        // 1080x1920 is taller, so height = 480 * 1920 / 1080 = 853.33; 1536x2048 is wider, so
        // width = 800 * 1536 / 2048 = 600.
        assertArea(480, 853.33f, builder.getVirtualViewport(1080, 1920));
        assertArea(600, 800, builder.getVirtualViewport(1536, 2048));
    }

    @Test
    public void clampsTallerAndWiderWindowsToTheMaximum() {
        // 720x1440 would need a height of 960 and 1000x1000 a width of 800; both clamp to the
        // maximum.
        assertArea(480, 854, builder.getVirtualViewport(720, 1440));
        assertArea(600, 800, builder.getVirtualViewport(1000, 1000));
    }
}
