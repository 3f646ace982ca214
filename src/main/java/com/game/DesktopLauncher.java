/*
 * Runs the game on the desktop through LWJGL3. main builds the window configuration and starts a
 * SholoGame with no platform callback, and from then on the application drives the game's
 * lifecycle.
 */
package com.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * The desktop start: a 360x640 window shows the 720x1280 world at half size. There is no platform
 * here, so SholoGame.platform is null.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Sholo");
        config.setWindowedMode(360, 640);
        new Lwjgl3Application(new SholoGame(null), config);
    }
}
