package com.peltenor.orbitalrun.android;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.peltenor.gameScreens.GameScreen;
import com.peltenor.orbitalrun.MyGdxGame;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.mockito.stubbing.Answer;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Runs the real AndroidLauncher with the test-side GL device: frames are driven through
 * AndroidGraphics on the test thread, 16 ms of the test clock apart, and touches and keys go
 * through the activity's AndroidInput at points of the 480x800 virtual area.
 */
public class GameHarness {
	// Centres of the touch areas GameScreen tests, in virtual units.
	public static final float[] PLAY = {10, 40}, CHAR = {-180, -80}, MUSIC = {-160, -180}, BOX = {0, -182};
	public static final float[] AWARDS = {180, -80}, SCORES = {160, -180};
	/**
	 * The character screen's buttons sit where the menu's are: LEFT on CHAR, RIGHT on AWARDS,
	 * CHAR_HOME on MUSIC, BUY_SELECT on SCORES.
	 */
	public static final float[] LEFT = CHAR, RIGHT = AWARDS, CHAR_HOME = MUSIC, BUY_SELECT = SCORES;
	public static final float[] REPLAY = {150, -160}, HOME = {-150, -160}, RATE = {-50, -160}, SHARE = {0, 15};
	/**
	 * Score on game over and resume on pause share this place.
	 */
	public static final float[] SCORE_OR_RESUME = {50, -160};

	/**
	 * Window size in pixels; tap maps virtual points to it.
	 */
	private int width = 480, height = 800;

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;
	public final AndroidGraphics graphics;
	/**
	 * One GL10 mock serves every frame; drawing goes through the GL20 mock set in surface().
	 */
	private final GL10 gl10 = mock(GL10.class);

	public GameHarness() {
		// setup() runs the activity through create, start and resume.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
	}

	/** Gives the game a surface and a GL20 stand-in: create and resize run. */
	public GameHarness surface() {
		GL20 gl = mock(GL20.class);
		// Nonzero handles, so shaders and programs count as created.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGetString(anyInt())).thenReturn("");
		Answer<Void> statusOk = inv -> {
			int name = inv.getArgument(1);
			// Argument 1 is the queried name and argument 2 the result buffer. A status of 1
			// passes compile and link.
			if (name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS) ((IntBuffer) inv.getArgument(2)).put(0, 1);
			return null;
		};
		doAnswer(statusOk).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(statusOk).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		graphics.setGL20(gl);
		// The first surface change creates the game, then sizes it.
		graphics.onSurfaceChanged(gl10, width, height);
		return this;
	}

	public GameHarness menu() {
		return surface().untilMenu();
	}

	/** Runs frames until the loading screen has handed over and the menu has tweened in. */
	public GameHarness untilMenu() {
		// At most 20000 frames, 320 s of test clock, for loading; then 60 frames for the menu's
		// slide-in.
		for (int i = 0; i < 20000 && !(game().getScreen() instanceof GameScreen); i++) frames(1);
		frames(60);
		return this;
	}

	/** Gives the window a new size, as a rotation or a resize of the surface would. */
	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		graphics.onSurfaceChanged(gl10, width, height);
	}

	public View banner() {
		// The content's first child is the layout. Its second child is the banner, after the game
		// view.
		return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
	}

	public MyGdxGame game() {
		return (MyGdxGame) activity.getApplicationListener();
	}

	public GameScreen screen() {
		return (GameScreen) game().getScreen();
	}

	public String state() {
		// The cast makes T Object. Left to inference, String.valueOf(char[]) could be picked and
		// the enum would fail the cast.
		return String.valueOf((Object) get(screen(), "state"));
	}

	/** Runs frames until the game screen is in the state, for 3000 frames at most. */
	public void runUntil(String state) {
		// At most 3000 frames, 48 s. The assert then fails if the state never came.
		for (int i = 0; i < 3000 && !state().equals(state); i++) frames(1);
		assertEquals(state, state());
	}

	/** Reads a private field of the game's own objects. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object target, String name) {
		try {
			// getDeclaredField sees only fields of the object's own class, not inherited ones.
			Field field = target.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(target);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test.
			throw new AssertionError(e);
		}
	}

	public Preferences prefs() {
		return Gdx.app.getPreferences("saves");
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			// The clock moves before each frame so the frame's delta and timed rules see 16 ms.
			// Idling the looper then runs work posted to the UI thread.
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			graphics.onDrawFrame(gl10);
			ShadowLooper.idleMainLooper();
		}
	}

	public void tap(float[] at) {
		tap(at[0], at[1]);
	}

	/** Presses and releases at a point of the virtual area (origin at the centre, y up). */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Virtual to pixels with y flipped. At 480x800, PLAY (10, 40) is pixel (250, 360); at
		// 960x1600, CHAR (-180, -80) is (120, 960).
		activity.getInput().onTouch(graphics.getView(), MotionEvent.obtain(now, now, action, width / 2f + x * width / 480, height / 2f - y * height / 800, 0));
		// A frame after each event lets the game handle it before the next.
		frames(1);
	}

	public void back() {
		for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
			activity.getInput().onKey(graphics.getView(), KeyEvent.KEYCODE_BACK, new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		// One frame lets the game act on the key.
		frames(1);
	}
}
