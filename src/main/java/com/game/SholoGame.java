package com.game;

import c.a.a.q;

import java.util.Random;

/**
 * Global state lives in static fields so every screen can reach the game, audio, fonts, flags and
 * platform without passing them in. instance is assigned only in f().
 */
public class SholoGame extends c.a.a.h {
    public static SholoGame instance;
    public static boolean soundOff;
    public static boolean musicOff;
    public static Random random;

    public static String imagePath = "image/";

    /**
     * Starts at 1. f() sets it to 2, and both play buttons in the main menu set it back to 1.
     */
    public static int stage = 1;
    public static int openLevel;
    public static int coins;
    public static int mode;
    public static PlatformCallback platform;
    public static c.a.a.t.b_2 cutSound;
    public static c.a.a.t.b_2 tapSound;
    public static c.a.a.t.a_2 music;

    public static com.badlogic.gdx.graphics.g2d.b_2 titleFont;
    public static com.badlogic.gdx.graphics.g2d.b_2 bodyFont;

    public c.a.a.y.a.h uiStage;
    public c.a.a.w.j viewport;
    public final c.a.a.s.e assets;

    public String prefsName = "MY_SHOLO";

    public SholoGame(PlatformCallback callback) {
        assets = new c.a.a.s.e();
        platform = callback;
    }

    @Override
    public void a() {
        super.a();
        music.a();
        assets.t();
        assets.a();
    }
    /**
     * Reads the same keys that savePrefs writes, "open", "coin", "music" and "sound". If no
     * preferences object comes back, the statics keep their current values.
     */
    public void loadPrefs() {
        q prefs = c.a.a.i.a.a(prefsName);
        if (prefs == null) {
            return;
        }

        openLevel = prefs.b("open", 0);
        coins = prefs.b("coin", 900);
        musicOff = prefs.a("music", false);
        soundOff = prefs.a("sound", false);
        prefs.a("star", "0");
    }



    /**
     * flush() comes after all four writes so they are stored together.
     */
    public void savePrefs() {
        q prefs = c.a.a.i.a.a(prefsName);
        if (prefs == null) {
            return;
        }

        prefs.a("open", openLevel);
        prefs.a("coin", coins);
        prefs.b("music", musicOff);
        prefs.b("sound", soundOff);

        prefs.flush();
    }

    @Override
    public void d() {
        super.d();
        if (music != null && !musicOff) {
            music.d();
        }
        // Saving here keeps menu changes to the music and sound flags across restarts.
        savePrefs();
    }

    @Override
    public void e() {
        super.e();
        if (music != null && !musicOff && !music.p()) {
            music.f();
        }
        loadPrefs();
    }

    @Override
    public void f() {
        instance = this;
        random = new Random();

        loadPrefs();
        stage = 2;
        titleFont = UiHelper.loadFont("font/p2.fnt", 0.6f);
        bodyFont = UiHelper.loadFont("font/font.fnt", 0.6f);

        music = c.a.a.i.c.b(c.a.a.i.e.b("sound/music.ogg"));
        music.a(true);

        cutSound = c.a.a.i.c.a(c.a.a.i.e.b("sound/cut.wav"));
        tapSound = c.a.a.i.c.a(c.a.a.i.e.b("sound/tap.ogg"));

        // platform may be null, so every call on it in this file and in the menu is guarded.
        if (platform != null) {
            platform.configureAds(false, true);
        }

        // Fixed 720x1280 virtual size. Centring the camera at (360, 640) puts world (0, 0) at a
        // corner of the view.
        viewport = new c.a.a.w.j(720, 1280);
        viewport.a.c(720 / 2.0f, 1280 / 2.0f, 0);
        viewport.a();

        uiStage = new c.a.a.y.a.h();
        uiStage.C().a(viewport);

        a(new StartScreen(uiStage, assets));
    }

    @Override
    public void g() {
        super.g();
    }
}
