package com.peltenor.multipleScreens;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * An orthographic camera whose viewport is the virtual area it is given.
 */
public class OrthographicCameraWithVirtualViewport extends OrthographicCamera {

    private VirtualViewport virtualViewport;

    public OrthographicCameraWithVirtualViewport(VirtualViewport virtualViewport) {
        setVirtualViewport(virtualViewport);
        // Applies the size at once, so a new camera is ready to use.
        updateViewport();
    }

    public void setVirtualViewport(VirtualViewport virtualViewport) {
        // This alone leaves the camera as it was; call updateViewport afterwards.
        this.virtualViewport = virtualViewport;
    }

    /**
     * Takes the viewport size from the virtual area; update() then applies it.
     */
    public void updateViewport() {
        viewportWidth = virtualViewport.getWidth();
        viewportHeight = virtualViewport.getHeight();
        // update() rebuilds the projection and view from the new size.
        update();
    }
}
