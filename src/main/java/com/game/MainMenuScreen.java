package com.game;

import c.a.a.l;
import c.a.a.r;
import c.a.a.w.m;

/**
 * Main menu with two play modes, share, rate and settings buttons, plus settings and exit panels
 * that slide in. It draws to its own 720x1280 stage made in the constructor, and that stage is
 * what LevelScreen receives.
 */
public class MainMenuScreen extends l implements r {
    private com.badlogic.gdx.graphics.g2d.k batch;
    c.a.a.y.a.e settingsPanel;
    c.a.a.y.a.e exitPanel;
    private m background;
    /**
     * Set by d() and cleared by e(). While set, rendering skips stage.t() but still calls
     * stage.w().
     */
    boolean paused;
    /**
     * Applied only when this screen starts the music itself.
     */
    public static float musicVolume = 0.1f;
    /**
     * True while the exit or settings panel is up. It stops the back key from opening a second
     * panel. It is cleared when either panel finishes closing and on a0().
     */
    boolean panelOpen;
    public c.a.a.s.e assets;
    public c.a.a.y.a.h stage;
    c.a.a.y.a.e buttonGroup;
    /**
     * Static so the panel callbacks can reach it. It spans (-200, -200) to (2800, 2800), well past
     * the 720x1280 view, and is added last to buttonGroup.
     */
    public static c.a.a.y.a.k.d dimOverlay;


    public MainMenuScreen(c.a.a.y.a.h stage, c.a.a.s.e assets) {
        this.stage = stage;
        this.stage = new c.a.a.y.a.h(new com.badlogic.gdx.utils.v0.a_2(720.0f, 1280.0f));
        this.assets = assets;
        buttonGroup = new c.a.a.y.a.e();

        this.stage.a(buttonGroup);
    }

    public void onSetup() {

    }

    @Override
    public void Z() {
        if (SholoGame.platform != null) {
            SholoGame.platform.configureAds(false, true);
        }

        if (!SholoGame.musicOff) {
            if (!SholoGame.music.p()) {
                SholoGame.music.c(musicVolume);
                SholoGame.music.f();
            }
        }
        batch = new com.badlogic.gdx.graphics.g2d.k();
        background = new m(c.a.a.i.e.b("image/bg.jpg"));
        // Positions are a 500-wide layout scaled by 1.44 to the 720 viewport (500 × 1.44 = 720).
        // For example, 28 × 1.44 = 40.32 and 160 × 1.44 = 230.4.
        UiHelper.addImage(buttonGroup, SholoGame.imagePath + "mainpagebg.jpg", 0, 0, 720, 1280, 1, 1, true, c.a.a.y.a.i.disabled, assets);
        // The last argument is the id the tap handler below matches on. Renaming it here needs the
        // same change in that handler.
        UiHelper.addButton(buttonGroup, SholoGame.imagePath + "computer.png", 28 * 1.44f, 160 * 1.44f, 207.5f * 1.44f, 353.91998f, 1f, true, c.a.a.y.a.i.enabled, assets, "play");
        UiHelper.addButton(buttonGroup, SholoGame.imagePath + "local.png", 265 * 1.44f, 160 * 1.44f, 207.5f * 1.44f, 353.91998f, 1f, true, c.a.a.y.a.i.enabled, assets, "user");
        UiHelper.addButton(buttonGroup, SholoGame.imagePath + "mainpagetoppanel.png", 0, 1130.24f, 720, 104 * 1.44f, 1f, true, c.a.a.y.a.i.enabled, assets, "base");
        UiHelper.addButton(buttonGroup, SholoGame.imagePath + "setting.png", 425 * 1.44f, 1164.8f, 65.95f * 1.44f, 65.95f * 1.44f, 1f, true, c.a.a.y.a.i.enabled, assets, "setting");
        UiHelper.addButton(buttonGroup, SholoGame.imagePath + "share.png", 15 * 1.44f, 1164.8f, 65.95f * 1.44f, 65.95f * 1.44f, 1f, true, c.a.a.y.a.i.enabled, assets, "share");
        UiHelper.addButton(buttonGroup, SholoGame.imagePath + "rate.png", 100 * 1.44f, 1164.8f, 65.95f * 1.44f, 65.95f * 1.44f, 1f, true, c.a.a.y.a.i.enabled, assets, "rate");
        // Starts hidden. Opening a panel shows it and closing one hides it again.
        dimOverlay = UiHelper.addImage(buttonGroup, SholoGame.imagePath + "transparent.png", -200, -200, 3000, 3000, 1, 1, false, c.a.a.y.a.i.enabled, assets);

        // Each tap adds a three-step action to the tapped actor. The id check runs in the last
        // step, so the screen switches only after the two 0.1 steps.
        buttonGroup.a(new c.a.a.y.a.g() {
            @Override
            public boolean a(c.a.a.y.a.f event, float x, float y, int pointer, int button) {

                if (button == 0) {
                    // Only actors given an id through addButton are meant to pass the null check
                    // below.
                    c.a.a.y.a.b_2 hit = buttonGroup.a(x, y, true);
                    if (hit != null) {
                        if (hit.q() != null) {
                            hit.a(c.a.a.y.a.j.a_2.a(
                                    c.a.a.y.a.j.a_2.b(0.95f, 0.95f, 0.1f),
                                    c.a.a.y.a.j.a_2.b(1f, 1f, 0.1f),
                                    c.a.a.y.a.j.a_2.a(new Runnable() {
                                        @Override
                                        public void run() {
                                            if ("play".equals(hit.q())) {
                                                // The computer.png button gives mode 0 and local.png
                                                // gives mode 1. Both start again from stage 1.
                                                SholoGame.mode = 0;
                                                SholoGame.stage = 1;
                                                SholoGame.instance.a(new LevelScreen(stage, assets));
                                            } else if ("user".equals(hit.q())) {
                                                SholoGame.mode = 1;
                                                SholoGame.stage = 1;
                                                SholoGame.instance.a(new LevelScreen(stage, assets));
                                            } else if ("share".equals(hit.q())) {
                                                if (SholoGame.platform != null) {
                                                    SholoGame.platform.share();
                                                }
                                            } else if ("rate".equals(hit.q())) {
                                                if (SholoGame.platform != null && SholoGame.platform.getRateUrl() != null) {
                                                    c.a.a.i.f.a(SholoGame.platform.getRateUrl());
                                                }
                                            } else if ("pp".equals(hit.q())) {
                                                if (SholoGame.platform != null && SholoGame.platform.getPrivacyUrl() != null) {
                                                    c.a.a.i.f.a(SholoGame.platform.getPrivacyUrl());
                                                }
                                            } else if ("setting".equals(hit.q())) {
                                                openSettingsPanel();
                                            }
                                        }
                                    })
                            ));
                        }
                    }
                }
                return false;
            }
        });

        // Both this screen and the stage are passed in, so the back key and taps are both handled.
        c.a.a.i.d.a(new c.a.a.m(this, stage));
        c.a.a.i.d.b(true);
    }

    /**
     * Called when the screen is hidden. The group reference is kept for the next show.
     */
    public void clearMenu() {
        if (buttonGroup != null) {
            buttonGroup.i();
            buttonGroup.E();
        }
    }

    /**
     * The camera is re-centred at (360, 640) after every resize so the 720x1280 layout stays in
     * view.
     */
    @Override
    public void a(int width, int height) {
        stage.C().a(width, height);
        stage.y().a.a = 720 / 2.0f;
        stage.y().a.b = 1280 / 2.0f;
        stage.y().a();
    }

    /**
     * Clearing panelOpen lets the back key open a panel again the next time the menu is shown.
     */
    @Override
    public void a0() {
        onSetup();
        panelOpen = false;
        clearMenu();
    }

    /**
     * If settings is open, back closes it. If nothing is open, it opens the exit panel. While the
     * exit panel is up it does nothing, because panelOpen is already true.
     */
    @Override
    public boolean b(int keycode) {
        // Android back key or Escape
        if (keycode == 4 || keycode == 111) {
            if (settingsPanel != null && panelOpen) {
                closeSettingsPanel();
            } else if (!panelOpen) {
                panelOpen = true;
                openExitPanel();
            }
            return false;
        }
        return false;
    }

    @Override
    public void d() {
        paused = true;
    }

    @Override
    public void d(float delta) {
        c.a.a.i.g.a(0, 0, 0, 1);
        // clear the color buffer
        c.a.a.i.g.s(16384);
        batch.q();
        // The background is drawn with its own batch in screen pixels, under the stage.
        batch.a(background, 0, 0, c.a.a.i.b.getWidth(), c.a.a.i.b.getHeight());
        batch.m();

        if (!paused) {
            stage.t();
        }

        stage.w();

    }

    /**
     * Resuming clears paused and asks the platform for an interstitial.
     */
    @Override
    public void e() {
        paused = false;
        if (SholoGame.platform != null) {
            SholoGame.platform.showInterstitial();
        }
    }

    /**
     * The panel is built only once. While exitPanel exists, later calls only show the overlay
     * again. It is placed at x 720 and given a 0.6 action toward (0, 0). The tap listener is added
     * in the step after that action, so taps made while it slides in are not handled.
     */
    void openExitPanel() {
        dimOverlay.b(true);
        if (exitPanel == null) {
            panelOpen = true;
            exitPanel = new c.a.a.y.a.e();
            stage.a(exitPanel);
            exitPanel.d(720, 1280);
            exitPanel.a(720 / 2f, 1280 / 2f);
            exitPanel.b(720, 0);
            UiHelper.addImage(exitPanel, SholoGame.imagePath + "exitpanel.png", 30 * 1.44f, 448f, 440 * 1.44f, 435.2f, 1, 1, true, c.a.a.y.a.i.disabled, assets);
            UiHelper.addButton(exitPanel, SholoGame.imagePath + "yes.png", 108.00001f, 486.4f, 160 * 1.44f, 96f, 1, true, c.a.a.y.a.i.enabled, assets, "yes");
            UiHelper.addButton(exitPanel, SholoGame.imagePath + "no.png", 265 * 1.44f, 486.4f, 160 * 1.44f, 96f, 1, true, c.a.a.y.a.i.enabled, assets, "no");
            exitPanel.a(c.a.a.y.a.j.a_2.b(c.a.a.y.a.j.a_2.a(0, 0, 0.6f, com.badlogic.gdx.math.e.g),
                    c.a.a.y.a.j.a_2.a(new Runnable() {
                        @Override
                        public void run() {

                            dimOverlay.b(true);
                            exitPanel.a(new c.a.a.y.a.g() {
                                @Override
                                public boolean a(c.a.a.y.a.f event, float x, float y, int pointer, int button) {

                                    if (button == 0) {
                                        c.a.a.y.a.b_2 hit = exitPanel.a(x, y, true);
                                        if (hit != null) {
                                            if (hit.q() != null) {
                                                // Yes and No both end in closeExitPanel.
                                                if ("yes".equals(hit.q())) {
                                                    hit.a(c.a.a.y.a.j.a_2.a(
                                                            c.a.a.y.a.j.a_2.b(0.95f, 0.95f, 0.1f),
                                                            c.a.a.y.a.j.a_2.b(1f, 1f, 0.1f),
                                                            c.a.a.y.a.j.a_2.a(new Runnable() {
                                                                @Override
                                                                public void run() {

                                                                    closeExitPanel();
                                                                }
                                                            })
                                                    ));

                                                } else if ("no".equals(hit.q())) {
                                                    hit.a(c.a.a.y.a.j.a_2.a(
                                                            c.a.a.y.a.j.a_2.b(0.95f, 0.95f, 0.1f),
                                                            c.a.a.y.a.j.a_2.b(1f, 1f, 0.1f),
                                                            c.a.a.y.a.j.a_2.a(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    closeExitPanel();
                                                                }
                                                            })
                                                    ));


                                                }
                                            }
                                        }
                                    }

                                    return false;
                                }
                            });
                        }
                    })
            ));
        }
    }

    /**
     * Proceeds only when exitPanel.m().b is 0. After the 0.6 action toward x 720, the last step
     * removes the panel and nulls the field so the next open rebuilds it. That step also hides the
     * overlay, clears panelOpen and calls c.a.a.i.a.k().
     */
    void closeExitPanel() {
        if (exitPanel != null && exitPanel.m().b == 0) {
            exitPanel.a(c.a.a.y.a.j.a_2.b(c.a.a.y.a.j.a_2.a(720, 0, 0.6f, com.badlogic.gdx.math.e.f_2),
                    c.a.a.y.a.j.a_2.a(new Runnable() {
                        @Override
                        public void run() {
                            if (exitPanel != null) {
                                exitPanel.i();
                                exitPanel.E();
                                exitPanel = null;
                            }
                            dimOverlay.b(false);
                            panelOpen = false;
                            c.a.a.i.a.k();
                        }
                    })
            ));
        }


    }

    /**
     * Enters from x 720 but leaves toward x -720. After that the field is nulled so the next open
     * builds a fresh panel with current flags.
     */
    void closeSettingsPanel() {
        if (settingsPanel != null && settingsPanel.m().b == 0) {
            settingsPanel.a(c.a.a.y.a.j.a_2.b(c.a.a.y.a.j.a_2.a(-720, 0, 0.6f, com.badlogic.gdx.math.e.f_2),
                    c.a.a.y.a.j.a_2.a(new Runnable() {
                        @Override
                        public void run() {
                            if (settingsPanel != null) {
                                settingsPanel.i();
                                settingsPanel.E();
                                settingsPanel = null;
                            }
                            panelOpen = false;
                            dimOverlay.b(false);
                        }
                    })
            ));
        }
    }

    /**
     * Each toggle's id and image follow the current soundOff and musicOff values, so a rebuilt
     * panel always matches the flags. Nothing is rebuilt while settingsPanel exists.
     */
    void openSettingsPanel() {
        dimOverlay.b(true);
        if (settingsPanel == null) {
            panelOpen = true;
            settingsPanel = new c.a.a.y.a.e();
            stage.a(settingsPanel);
            settingsPanel.b(720, 0);
            UiHelper.addImage(settingsPanel, SholoGame.imagePath + "settingmainpagepanel.png", 37.5f * 1.44f, 448f, 440 * 1.44f, 435.2f, 1, 1, true, c.a.a.y.a.i.disabled, assets);
            if (!SholoGame.soundOff) {
                UiHelper.addButton(settingsPanel, SholoGame.imagePath + "soundon.png", 90 * 1.44f, 400 * 1.44f, 160 * 1.44f, 96f, 1, true, c.a.a.y.a.i.enabled, assets, "soundon");
            } else {
                UiHelper.addButton(settingsPanel, SholoGame.imagePath + "soundoff.png", 90 * 1.44f, 400 * 1.44f, 160 * 1.44f, 96f, 1, true, c.a.a.y.a.i.enabled, assets, "soundoff");
            }
            if (!SholoGame.musicOff) {
                UiHelper.addButton(settingsPanel, SholoGame.imagePath + "musicon.png", 270 * 1.44f, 400 * 1.44f, 160 * 1.44f, 96f, 1, true, c.a.a.y.a.i.enabled, assets, "musicon");
            } else {
                UiHelper.addButton(settingsPanel, SholoGame.imagePath + "musicoff.png", 270 * 1.44f, 400 * 1.44f, 160 * 1.44f, 96f, 1, true, c.a.a.y.a.i.enabled, assets, "musicoff");
            }
            UiHelper.addButton(settingsPanel, SholoGame.imagePath + "privacy.png", 175 * 1.44f, 499.19998f, 160 * 1.44f, 96f, 1, false, c.a.a.y.a.i.enabled, assets, "privacy");


            settingsPanel.a(c.a.a.y.a.j.a_2.b(c.a.a.y.a.j.a_2.a(0, 0, 0.6f, com.badlogic.gdx.math.e.g),
                    c.a.a.y.a.j.a_2.a(new Runnable() {
                        @Override
                        public void run() {


                            settingsPanel.a(new c.a.a.y.a.g() {
                                @Override
                                public boolean a(c.a.a.y.a.f event, float x, float y, int pointer, int button) {

                                    if (button == 0) {
                                        c.a.a.y.a.b_2 hit = settingsPanel.a(x, y, true);
                                        if (hit != null) {
                                            if (hit.q() != null) {

                                                hit.a(c.a.a.y.a.j.a_2.a(
                                                        c.a.a.y.a.j.a_2.b(0.95f, 0.95f, 0.1f),
                                                        c.a.a.y.a.j.a_2.b(1f, 1f, 0.1f),
                                                        c.a.a.y.a.j.a_2.a(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if ("privacy".equals(hit.q())) {
                                                                    if (SholoGame.platform != null && SholoGame.platform.getPrivacyUrl() != null) {
                                                                        c.a.a.i.f.a(SholoGame.platform.getPrivacyUrl());
                                                                    }
                                                                } else if ("musicon".equals(hit.q())) {

                                                                    // The id and image change together, so the next tap
                                                                    // on the same button takes the opposite branch.
                                                                    hit.a("musicoff");
                                                                    ((c.a.a.y.a.k.d) hit).a(new c.a.a.y.a.l.h(new com.badlogic.gdx.graphics.g2d.j(UiHelper.loadTexture(SholoGame.imagePath + "musicoff.png", assets))));
                                                                    // Music toggles change both the flag and playback.
                                                                    // Sound toggles below change only the flag.
                                                                    SholoGame.musicOff = true;
                                                                    SholoGame.music.d();

                                                                } else if ("musicoff".equals(hit.q())) {

                                                                    hit.a("musicon");
                                                                    ((c.a.a.y.a.k.d) hit).a(new c.a.a.y.a.l.h(new com.badlogic.gdx.graphics.g2d.j(UiHelper.loadTexture(SholoGame.imagePath + "musicon.png", assets))));
                                                                    SholoGame.musicOff = false;
                                                                    SholoGame.music.f();

                                                                } else if ("soundon".equals(hit.q())) {
                                                                    hit.a("soundoff");
                                                                    ((c.a.a.y.a.k.d) hit).a(new c.a.a.y.a.l.h(new com.badlogic.gdx.graphics.g2d.j(UiHelper.loadTexture(SholoGame.imagePath + hit.q() + ".png", assets))));
                                                                    SholoGame.soundOff = true;
                                                                } else if ("soundoff".equals(hit.q())) {
                                                                    hit.a("soundon");
                                                                    ((c.a.a.y.a.k.d) hit).a(new c.a.a.y.a.l.h(new com.badlogic.gdx.graphics.g2d.j(UiHelper.loadTexture(SholoGame.imagePath + hit.q() + ".png", assets))));
                                                                    SholoGame.soundOff = false;
                                                                }
                                                            }
                                                        })
                                                ));


                                            }
                                        }
                                    }

                                    return false;
                                }
                            });
                        }
                    })
            ));

        }
    }

}
