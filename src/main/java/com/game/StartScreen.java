/*
 * Loads every image before any other screen runs. show queues each file under SholoGame.imagePath
 * and puts a loading label on the shared stage. render advances the asset manager each frame and
 * switches to the main menu once loading is done, and hide removes the label so it does not stay
 * on the stage the menu reuses.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * The loading screen. UiHelper.loadTexture only fetches from the asset manager, so every image that
 * the screens fetch that way is queued here, and the main menu opens once all are loaded.
 */
public class StartScreen extends ScreenAdapter {
    static final String[] IMAGES = {"mainpagebg.jpg", "computer.png", "local.png", "mainpagetoppanel.png",
            "setting.png", "share.png", "rate.png", "transparent.png", "exitpanel.png", "yes.png", "no.png",
            "settingmainpagepanel.png", "soundon.png", "soundoff.png", "musicon.png", "musicoff.png", "privacy.png",
            "piece.png", "point.png", "line.png"};
    public Stage stage;
    public AssetManager assets;
    Label loadingLabel;

    public StartScreen(Stage stage, AssetManager assets) {
        this.stage = stage;
        this.assets = assets;
    }

    @Override
    public void show() {
        for (String image : IMAGES) {
            // Queuing only starts the loading; the files arrive over later update calls in render.
            assets.load(SholoGame.imagePath + image, Texture.class);
        }
        loadingLabel = UiHelper.addLabel(stage.getRoot(), "Loading...", SholoGame.bodyFont, Color.WHITE, 0, 640, 4, true, Touchable.disabled, false, Align.center, 720);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update loads a little on each call and returns true only when the queue is done.
        // setScreen calls hide here, and the return skips drawing on the frame that switches
        // screens.
        if (assets.update()) {
            SholoGame.instance.setScreen(new MainMenuScreen(stage, assets));
            return;
        }
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void hide() {
        loadingLabel.remove();
    }
}
