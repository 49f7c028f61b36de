package com.peltenor.gameScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.graphics.Texture;
import com.peltenor.orbitalrun.MyGdxGame;
import com.peltenor.orbitalrun.android.GameHarness;
import com.peltenor.orbitalrun.android.ShadowAndroidGraphics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class GameScreenTest {
    private GameHarness h;

    @Before
    public void start() {
        h = new GameHarness().surface();
    }

    private GameScreen screen() {
        return (GameScreen) h.game().getScreen();
    }

    @Test
    public void loadingLoadsEveryAssetAndFontsThenShowsMenuWithBanner() {
        MyGdxGame game = h.game();
        assertTrue(game.getScreen() instanceof LoadingScreen);
        h.frames(200);
        assertTrue(game.getScreen() instanceof GameScreen);
        assertEquals(61, game.manager.getLoadedAssets());
        assertTrue(game.manager.get("ui/play_btn.png", Texture.class).getWidth() > 0);
        assertNotNull(game.getScoreFont());
        assertNotNull(game.getScoreFont2());
        assertNotNull(game.getGameFont());
        assertNotNull(game.getSmallFont());
        assertNotNull(game.getMediumFont());
        assertEquals(GameScreen.GameState.Menu, screen().state);
        ViewGroup layout = (ViewGroup) ((ViewGroup) h.activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());
    }
}
