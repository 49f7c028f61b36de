package com.peltenor.orbitalrun.android;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-side stand-in for the phone's GL device: the EGL natives can't load here and the GL
 * thread never gets a surface, so GL 2.0 is taken as present and destroy does not wait for it.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	/**
	 * Empty body: the whole real teardown is skipped, not only the wait for the GL thread.
	 */
	@Implementation
	protected void destroy() {
	}
}
