/*
 * Root game object: create() loads saved settings, fonts, music and sounds, sets up a 720 by 1280
 * camera and stage, and shows a StartScreen first. pause() and resume() first forward to the
 * current screen through Game, then save or reload preferences and pause or resume the music. That
 * way the stored level, coins and audio flags survive leaving the app. dispose() releases the
 * audio, the fonts and the asset manager.
 */
package com.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Random;

/**
 * Global state lives in static fields so every screen can reach the game, audio, fonts, flags and
 * platform without passing them in. instance is assigned only in create().
 */
public class SholoGame extends Game {
    public static SholoGame instance;
    public static boolean soundOff;
    public static boolean musicOff;
    public static Random random;

    public static String imagePath = "image/";

    /**
     * Starts at 1. create() sets it to 2, and both play buttons in the main menu set it back to 1.
     */
    public static int stage = 1;
    /**
     * Read from preference key "open", 0 when absent; coins come from "coin", 900 when absent.
     */
    public static int openLevel;
    public static int coins;
    /**
     * 0 when play was started from the menu's computer button, 1 when started from its local
     * button.
     */
    public static int mode;
    public static PlatformCallback platform;
    public static Sound cutSound;
    public static Sound tapSound;
    public static Music music;

    public static BitmapFont titleFont;
    public static BitmapFont bodyFont;

    public Stage uiStage;
    public OrthographicCamera camera;
    public final AssetManager assets;

    /**
     * Name of the Preferences store that both loadPrefs and savePrefs use.
     */
    public String prefsName = "MY_SHOLO";

    public SholoGame(PlatformCallback callback) {
        assets = new AssetManager();
        platform = callback;
    }

    @Override
    public void dispose() {
        super.dispose();
        music.dispose();
        cutSound.dispose();
        tapSound.dispose();
        titleFont.dispose();
        bodyFont.dispose();
        assets.clear();
        assets.dispose();
    }
    public void loadPrefs() {
        Preferences prefs = Gdx.app.getPreferences(prefsName);
        // If no Preferences object is returned, the method returns early and the static values
        // stay as they were.
        if (prefs == null) {
            return;
        }

        openLevel = prefs.getInteger("open", 0);
        coins = prefs.getInteger("coin", 900);
        musicOff = prefs.getBoolean("music", false);
        soundOff = prefs.getBoolean("sound", false);
        prefs.getString("star", "0");
    }



    public void savePrefs() {
        Preferences prefs = Gdx.app.getPreferences(prefsName);
        if (prefs == null) {
            return;
        }

        prefs.putInteger("open", openLevel);
        prefs.putInteger("coin", coins);
        prefs.putBoolean("music", musicOff);
        prefs.putBoolean("sound", soundOff);

        // flush() writes the puts to storage; without it they can be lost when the app stops.
        prefs.flush();
    }

    @Override
    public void pause() {
        super.pause();
        // Music is paused only when it exists and is not muted. State is then saved so it persists
        // if the app is stopped while in the background.
        if (music != null && !musicOff) {
            music.pause();
        }
        savePrefs();
    }

    @Override
    public void resume() {
        super.resume();
        if (music != null && !musicOff && !music.isPlaying()) {
            music.play();
        }
        // Reloads what pause() saved, so the in-memory values match storage again.
        loadPrefs();
    }

    @Override
    public void create() {
        instance = this;
        random = new Random();

        // Preferences are loaded before anything that reads musicOff or soundOff.
        loadPrefs();
        stage = 2;
        titleFont = UiHelper.loadFont("font/p2.fnt", 0.6f);
        bodyFont = UiHelper.loadFont("font/font.fnt", 0.6f);

        music = Gdx.audio.newMusic(Gdx.files.internal("sound/music.ogg"));
        music.setLooping(true);

        cutSound = Gdx.audio.newSound(Gdx.files.internal("sound/cut.wav"));
        tapSound = Gdx.audio.newSound(Gdx.files.internal("sound/tap.ogg"));

        if (platform != null) {
            platform.configureAds(false, true);
        }

        // Centring on (360, 640) makes the view span 0..720 by 0..1280, the coordinates every
        // screen lays out in.
        camera = new OrthographicCamera(720, 1280);
        camera.position.set(720 / 2.0f, 1280 / 2.0f, 0);
        camera.update();

        uiStage = new Stage();
        uiStage.getViewport().setCamera(camera);

        setScreen(new StartScreen(uiStage, assets));
    }

    @Override
    public void render() {
        super.render();
    }
}
