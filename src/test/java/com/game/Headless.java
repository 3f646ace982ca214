/*
 * Gives the tests a running SholoGame without a window. startGame builds one headless application
 * on first use and keeps it for all later tests. It swaps Gdx.gl for a proxy and Gdx.graphics for
 * a fixed-size MockGraphics, then creates a fresh game and renders it until the menu appears. tap
 * and tapButton send touches to a stage in screen coordinates, and act advances its actions in
 * fixed steps.
 */
package com.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Runs the game with no display: a headless application with no loop of its own, a GL that draws
 * nothing and a 720x1280 screen. Everything runs on the test's thread.
 */
final class Headless {
    /**
     * Set by the application's exit override instead of quitting, so a test can check that
     * something asked the game to quit.
     */
    static boolean exitAsked;
    private static HeadlessApplication app;

    /**
     * Starts SholoGame as the launchers do and renders it until the loading screen opens the menu.
     */
    static SholoGame startGame() throws InterruptedException {
        // The application and the Gdx globals are built once and shared by later calls; every call
        // still makes a new game.
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative rate keeps the headless thread from rendering, so only the test thread
            // drives the game.
            config.updatesPerSecond = -1;
            // The application gets an empty listener; the real game is created and rendered by
            // startGame itself.
            app = new HeadlessApplication(new ApplicationAdapter() {
            }, config) {
                @Override
                public void exit() {
                    exitAsked = true;
                }
            };
            // Create calls return handle 1 and status queries report success; everything else
            // returns 0, false or null. This lets shaders and textures be built with no real GL
            // behind them.
            Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
                String name = method.getName();
                if (name.equals("glCreateShader") || name.equals("glCreateProgram") || name.equals("glGenTexture") || name.equals("glGenBuffer")) {
                    return 1;
                }
                // Writes 1 into the result buffer for compile and link status, so shaders count as
                // compiled and linked.
                if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                    ((IntBuffer) args[2]).put(0, 1);
                }
                return method.getReturnType() == int.class ? (Object) 0 : method.getReturnType() == boolean.class ? (Object) false : null;
            });
            // Reports a 720x1280 screen, the same size as the game's world.
            Gdx.graphics = new MockGraphics() {
                @Override
                public int getWidth() {
                    return 720;
                }

                @Override
                public int getHeight() {
                    return 1280;
                }
            };
        }
        exitAsked = false;
        // Passes no platform, as the desktop launcher does.
        SholoGame game = new SholoGame(null);
        game.create();
        // Renders up to 2000 frames 5 ms apart, about ten seconds. The sleeps give the asset
        // manager's loading thread time to work between updates.
        for (int i = 0; i < 2000 && !(game.getScreen() instanceof MainMenuScreen); i++) {
            game.render();
            Thread.sleep(5);
        }
        return game;
    }

    /**
     * Lets two seconds of the stage's actions run.
     */
    static void act(Stage stage) {
        // 20 steps of 0.1 s.
        for (int i = 0; i < 20; i++) {
            stage.act(0.1f);
        }
    }

    static void tap(Stage stage, float x, float y) {
        Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
        // The touch up is needed too, because a click only fires when the touch is released.
        stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
        stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
    }

    /**
     * Taps the middle of the button with this id, then lets its actions run.
     */
    static void tapButton(Stage stage, String id) {
        Actor button = stage.getRoot().findActor(id);
        // localToStageCoordinates takes the button's parents into account, so nested buttons are
        // hit in their middle.
        Vector2 middle = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
        tap(stage, middle.x, middle.y);
        act(stage);
    }
}
