/*
 * Drives the menu's settings and exit panels through button ids and back-key presses. The tests
 * check SholoGame's flags, which panels are open and the button images. Before each test,
 * SholoGame.music is swapped for a proxy that tracks in the playing field whether music was
 * started or stopped.
 */
package com.game;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MenuTest {
    MainMenuScreen menu;
    boolean playing;

    @Before
    public void startMenuWithMusicThatKeepsItsState() throws Exception {
        menu = (MainMenuScreen) Headless.startGame().getScreen();
        playing = true;
        SholoGame.music = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class<?>[]{Music.class}, (proxy, method, args) -> {
            // play sets playing, pause clears it, and every other call leaves it as it was.
            // isPlaying reports it, and every other method returns null.
            playing = method.getName().equals("play") || (playing && !method.getName().equals("pause"));
            return method.getName().equals("isPlaying") ? (Object) playing : null;
        });
    }

    Image button(String id) {
        return menu.stage.getRoot().findActor(id);
    }

    @Test
    public void settingsTogglesFlipFlagIdImageAndMusic() {
        Headless.tapButton(menu.stage, "setting");
        // A toggle's id follows its state. Tapping "musicon" turns music off, and the same button
        // is then found as "musicoff".
        Headless.tapButton(menu.stage, "musicon");
        assertTrue(SholoGame.musicOff);
        assertFalse(playing);
        // loadTexture fetches the asset manager's loaded texture, so assertSame compares against
        // the exact instance the button should now show.
        assertSame(UiHelper.loadTexture("image/musicoff.png", menu.assets), ((TextureRegionDrawable) button("musicoff").getDrawable()).getRegion().getTexture());
        Headless.tapButton(menu.stage, "musicoff");
        assertFalse(SholoGame.musicOff);
        assertTrue(playing);
        assertSame(UiHelper.loadTexture("image/musicon.png", menu.assets), ((TextureRegionDrawable) button("musicon").getDrawable()).getRegion().getTexture());

        Headless.tapButton(menu.stage, "soundon");
        assertTrue(SholoGame.soundOff);
        assertSame(UiHelper.loadTexture("image/soundoff.png", menu.assets), ((TextureRegionDrawable) button("soundoff").getDrawable()).getRegion().getTexture());
        Headless.tapButton(menu.stage, "soundoff");
        assertFalse(SholoGame.soundOff);
        assertTrue(button("soundon").isVisible());
    }

    @Test
    public void backClosesSettingsThenOpensExitPanelThenWaits() {
        Headless.tapButton(menu.stage, "setting");
        // Back first closes the open settings panel rather than opening the exit panel; act lets
        // the close finish.
        menu.keyDown(Input.Keys.BACK);
        Headless.act(menu.stage);
        assertNull(menu.settingsPanel);
        assertFalse(menu.panelOpen);

        menu.keyDown(Input.Keys.ESCAPE);
        Headless.act(menu.stage);
        Group exitPanel = menu.exitPanel;
        assertTrue(menu.panelOpen && exitPanel.getX() == 0);
        // A second Escape while the exit panel is open keeps the same panel in place and does not
        // quit.
        menu.keyDown(Input.Keys.ESCAPE);
        Headless.act(menu.stage);
        assertSame(exitPanel, menu.exitPanel);
        assertTrue(menu.panelOpen && exitPanel.getX() == 0);
        assertFalse(Headless.exitAsked);
    }

    @Test
    public void noClosesTheExitPanelAndYesQuits() {
        menu.keyDown(Input.Keys.BACK);
        Headless.act(menu.stage);
        Headless.tapButton(menu.stage, "no");
        assertNull(menu.exitPanel);
        // No also hides the shared dimOverlay along with the panel.
        assertFalse(menu.panelOpen || MainMenuScreen.dimOverlay.isVisible());
        assertFalse(Headless.exitAsked);

        menu.keyDown(Input.Keys.BACK);
        Headless.act(menu.stage);
        Headless.tapButton(menu.stage, "yes");
        // exitAsked only turns true through the headless application's exit, so Yes must have
        // asked the application to quit.
        assertTrue(Headless.exitAsked);
    }
}
