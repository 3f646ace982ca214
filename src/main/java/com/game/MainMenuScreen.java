/*
 * Main menu: show() fills a group on this screen's own stage with a backdrop, button images and a
 * dimming overlay. A listener on that group runs each named button's action after a short
 * press-scale animation. The play buttons set SholoGame.mode and SholoGame.stage and switch to a
 * LevelScreen. The settings button and the back key slide in settings or exit panels built with
 * the same UiHelper calls. panelOpen, the static dimOverlay and the panel fields together decide
 * what the back key does and keep the menu from reacting while a panel is up.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Acts as both the Screen and the first input processor, so keyDown here sees keys before the
 * stage does.
 */
public class MainMenuScreen extends InputAdapter implements Screen {
    private SpriteBatch batch;
    /**
     * Null whenever the settings panel is not built. openSettingsPanel creates it and the last
     * step of closeSettingsPanel removes and nulls it, so the next open rebuilds it with the
     * current sound and music flags.
     */
    Group settingsPanel;
    /**
     * Same lifecycle as settingsPanel, managed by openExitPanel and closeExitPanel.
     */
    Group exitPanel;
    /**
     * Loaded in show() and drawn under the stage each frame.
     */
    private Texture background;
    /**
     * Set by pause() and cleared by resume(). While set, rendering skips stage.act() but still calls
     * stage.draw().
     */
    boolean paused;
    /**
     * Applied only when show() starts the music, and only if the music is not already playing.
     */
    public static float musicVolume = 0.1f;
    /**
     * True while the exit or settings panel is up. It stops the back key from opening a second
     * panel. It is cleared when either panel finishes closing and on hide().
     */
    boolean panelOpen;
    public AssetManager assets;
    public Stage stage;
    Group buttonGroup;
    /**
     * A 3000 by 3000 touchable image placed at (-200, -200), so it covers the whole view with
     * margin. It is added last to buttonGroup, so while visible it is the first child
     * buttonGroup.hit() reaches. It has no name, so the group listener ignores the tap and the
     * menu buttons beneath stay inert while a panel shows.
     */
    public static Image dimOverlay;


    /**
     * The stage argument is not kept. The screen draws into a new Stage with an ExtendViewport of
     * at least 720 by 1280 world units, and this stage is the one later passed to LevelScreen.
     * buttonGroup is attached now but stays empty until show().
     */
    public MainMenuScreen(Stage stage, AssetManager assets) {
        this.stage = stage;
        this.stage = new Stage(new ExtendViewport(720.0f, 1280.0f));
        this.assets = assets;
        buttonGroup = new Group();

        this.stage.addActor(buttonGroup);
    }

    public void onSetup() {

    }

    @Override
    public void show() {
        // Requests ads with start false and bannerOnly true, the same call create() makes.
        if (SholoGame.platform != null) {
            SholoGame.platform.configureAds(false, true);
        }

        // Starting only when music is not muted and the track is not already playing keeps a
        // return to the menu from restarting it.
        if (!SholoGame.musicOff) {
            if (!SholoGame.music.isPlaying()) {
                SholoGame.music.setVolume(musicVolume);
                SholoGame.music.play();
            }
        }
        batch = new SpriteBatch();
        background = new Texture(Gdx.files.internal("image/bg.jpg"));
        // All positions are in the 720 by 1280 world, and many are written as a value times 1.44;
        // for example 160 * 1.44 = 230.4 is the lower edge of both play buttons. Touch is disabled
        // on the backdrop, so hit() skips it and a tap on an empty part of the menu finds no
        // actor.
        UiHelper.addImage(buttonGroup, SholoGame.imagePath + "mainpagebg.jpg", 0, 0, 720, 1280, 1, 1, true, Touchable.disabled, assets);
        UiHelper.addButton(buttonGroup, SholoGame.imagePath + "computer.png", 28 * 1.44f, 160 * 1.44f, 207.5f * 1.44f, 353.91998f, 1f, true, Touchable.enabled, assets, "play");
        UiHelper.addButton(buttonGroup, SholoGame.imagePath + "local.png", 265 * 1.44f, 160 * 1.44f, 207.5f * 1.44f, 353.91998f, 1f, true, Touchable.enabled, assets, "user");
        // Named "base", which no branch below handles, so tapping the top bar only plays the press
        // animation.
        UiHelper.addButton(buttonGroup, SholoGame.imagePath + "mainpagetoppanel.png", 0, 1130.24f, 720, 104 * 1.44f, 1f, true, Touchable.enabled, assets, "base");
        UiHelper.addButton(buttonGroup, SholoGame.imagePath + "setting.png", 425 * 1.44f, 1164.8f, 65.95f * 1.44f, 65.95f * 1.44f, 1f, true, Touchable.enabled, assets, "setting");
        UiHelper.addButton(buttonGroup, SholoGame.imagePath + "share.png", 15 * 1.44f, 1164.8f, 65.95f * 1.44f, 65.95f * 1.44f, 1f, true, Touchable.enabled, assets, "share");
        UiHelper.addButton(buttonGroup, SholoGame.imagePath + "rate.png", 100 * 1.44f, 1164.8f, 65.95f * 1.44f, 65.95f * 1.44f, 1f, true, Touchable.enabled, assets, "rate");
        dimOverlay = UiHelper.addImage(buttonGroup, SholoGame.imagePath + "transparent.png", -200, -200, 3000, 3000, 1, 1, false, Touchable.enabled, assets);

        // The listener's x and y arrive in buttonGroup's own coordinates, so buttonGroup.hit() can
        // use them directly. Passing true makes hit testing consider only touchable actors.
        buttonGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Only button 0, the primary mouse button or a touch, triggers anything.
                if (button == 0) {
                    Actor hit = buttonGroup.hit(x, y, true);
                    if (hit != null) {
                        if (hit.getName() != null) {
                            // The named actor scales to 95 percent for 0.1 s and back for 0.1 s
                            // about its centre, so the action below runs about 0.2 s after the
                            // touch.
                            hit.addAction(Actions.sequence(
                                    Actions.scaleTo(0.95f, 0.95f, 0.1f),
                                    Actions.scaleTo(1f, 1f, 0.1f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            if ("play".equals(hit.getName())) {
                                                // Mode 0 comes from the computer button and mode 1
                                                // from the local button, and both reset
                                                // SholoGame.stage to 1. setScreen() calls this
                                                // screen's hide(), which clears the menu group, and
                                                // the new LevelScreen receives this screen's own
                                                // stage.
                                                SholoGame.mode = 0;
                                                SholoGame.stage = 1;
                                                SholoGame.instance.setScreen(new LevelScreen(stage, assets));
                                            } else if ("user".equals(hit.getName())) {
                                                SholoGame.mode = 1;
                                                SholoGame.stage = 1;
                                                SholoGame.instance.setScreen(new LevelScreen(stage, assets));
                                            } else if ("share".equals(hit.getName())) {
                                                if (SholoGame.platform != null) {
                                                    SholoGame.platform.share();
                                                }
                                            } else if ("rate".equals(hit.getName())) {
                                                // Each external action is skipped when no platform
                                                // callback exists or the callback returns a null
                                                // address.
                                                if (SholoGame.platform != null && SholoGame.platform.getRateUrl() != null) {
                                                    Gdx.net.openURI(SholoGame.platform.getRateUrl());
                                                }
                                            } else if ("pp".equals(hit.getName())) {
                                                if (SholoGame.platform != null && SholoGame.platform.getPrivacyUrl() != null) {
                                                    Gdx.net.openURI(SholoGame.platform.getPrivacyUrl());
                                                }
                                            } else if ("setting".equals(hit.getName())) {
                                                openSettingsPanel();
                                            }
                                        }
                                    })
                            ));
                        }
                    }
                }
                // Returning false means the stage gives this listener no touch focus, so it
                // receives no touchUp or touchDragged for this pointer.
                return false;
            }
        });

        // The screen comes first so keyDown sees back and escape. keyDown returns false on every
        // path, so the stage still receives the key afterwards.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
        // Without this, the back key on Android goes to the system instead of reaching keyDown.
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Group.clear() drops the group's children, actions and listeners, and remove() detaches the
     * group from the stage.
     */
    public void clearMenu() {
        if (buttonGroup != null) {
            buttonGroup.clear();
            buttonGroup.remove();
        }
    }

    @Override
    public void resize(int width, int height) {
        // ExtendViewport can widen or heighten the world beyond 720 by 1280. Centring the camera
        // on (360, 640) keeps the design area in the middle, with the extra space split evenly on
        // both sides.
        stage.getViewport().update(width, height);
        stage.getCamera().position.x = 720 / 2.0f;
        stage.getCamera().position.y = 1280 / 2.0f;
        stage.getCamera().update();
    }

    @Override
    public void hide() {
        // Runs when another screen replaces this one. Resetting panelOpen lets the back key open a
        // panel the next time this screen handles keys.
        onSetup();
        panelOpen = false;
        clearMenu();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back or escape: with settings open, close it; with nothing open, open the exit panel.
        // With only the exit panel open, panelOpen is true and settingsPanel is null, so neither
        // branch runs and the key does nothing.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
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
    public void pause() {
        paused = true;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The backdrop is drawn under the stage in window pixels with the batch's own projection,
        // stretched to the full window, for example 1080 by 1920 on a screen of that size.
        batch.begin();
        batch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.end();

        if (!paused) {
            stage.act();
        }

        stage.draw();

    }

    @Override
    public void resume() {
        paused = false;
        if (SholoGame.platform != null) {
            // An interstitial is requested each time the app comes back, as long as a platform
            // callback is present.
            SholoGame.platform.showInterstitial();
        }
    }

    void openExitPanel() {
        // The overlay is shown before the null check, so a call while the panel already exists
        // still dims the menu but builds nothing new.
        dimOverlay.setVisible(true);
        if (exitPanel == null) {
            panelOpen = true;
            exitPanel = new Group();
            stage.addActor(exitPanel);
            exitPanel.setSize(720, 1280);
            exitPanel.setOrigin(720 / 2f, 1280 / 2f);
            // The panel is the full 720 wide and starts at x 720, just past the right edge. The
            // move brings it to x 0 in 0.6 s with a swingOut overshoot.
            exitPanel.setPosition(720, 0);
            UiHelper.addImage(exitPanel, SholoGame.imagePath + "exitpanel.png", 30 * 1.44f, 448f, 440 * 1.44f, 435.2f, 1, 1, true, Touchable.disabled, assets);
            UiHelper.addButton(exitPanel, SholoGame.imagePath + "yes.png", 108.00001f, 486.4f, 160 * 1.44f, 96f, 1, true, Touchable.enabled, assets, "yes");
            UiHelper.addButton(exitPanel, SholoGame.imagePath + "no.png", 265 * 1.44f, 486.4f, 160 * 1.44f, 96f, 1, true, Touchable.enabled, assets, "no");
            exitPanel.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.6f, Interpolation.swingOut),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {

                            dimOverlay.setVisible(true);
                            // The tap listener is attached only after the slide ends, so taps
                            // during the 0.6 s entry do nothing on the panel.
                            exitPanel.addListener(new InputListener() {
                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                                    if (button == 0) {
                                        Actor hit = exitPanel.hit(x, y, true);
                                        if (hit != null) {
                                            if (hit.getName() != null) {
                                                // Yes quits the app; No ends in closeExitPanel and the menu goes on.
                                                if ("yes".equals(hit.getName())) {
                                                    hit.addAction(Actions.sequence(
                                                            Actions.scaleTo(0.95f, 0.95f, 0.1f),
                                                            Actions.scaleTo(1f, 1f, 0.1f),
                                                            Actions.run(new Runnable() {
                                                                @Override
                                                                public void run() {

                                                                    Gdx.app.exit();
                                                                }
                                                            })
                                                    ));

                                                } else if ("no".equals(hit.getName())) {
                                                    hit.addAction(Actions.sequence(
                                                            Actions.scaleTo(0.95f, 0.95f, 0.1f),
                                                            Actions.scaleTo(1f, 1f, 0.1f),
                                                            Actions.run(new Runnable() {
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
     * Proceeds only when exitPanel.getActions().size is 0. After the 0.6 action toward x 720, the last step
     * removes the panel and nulls the field so the next open rebuilds it. That step also hides the
     * overlay and clears panelOpen.
     */
    void closeExitPanel() {
        // Ignored while the panel still has any action, so a close request during the open slide,
        // or a second close while closing, does nothing.
        if (exitPanel != null && exitPanel.getActions().size == 0) {
            exitPanel.addAction(Actions.sequence(Actions.moveTo(720, 0, 0.6f, Interpolation.swingIn),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            if (exitPanel != null) {
                                exitPanel.clear();
                                exitPanel.remove();
                                exitPanel = null;
                            }
                            dimOverlay.setVisible(false);
                            panelOpen = false;
                        }
                    })
            ));
        }


    }

    /**
     * Works like closeExitPanel, but this panel leaves to the left, to x -720, although it entered
     * from the right. Back presses during either slide are dropped by the action-count guard. The
     * final step nulls the field, so keyDown and openSettingsPanel then treat the panel as closed.
     */
    void closeSettingsPanel() {
        if (settingsPanel != null && settingsPanel.getActions().size == 0) {
            settingsPanel.addAction(Actions.sequence(Actions.moveTo(-720, 0, 0.6f, Interpolation.swingIn),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            if (settingsPanel != null) {
                                settingsPanel.clear();
                                settingsPanel.remove();
                                settingsPanel = null;
                            }
                            panelOpen = false;
                            dimOverlay.setVisible(false);
                        }
                    })
            ));
        }
    }

    void openSettingsPanel() {
        // As with the exit panel, the overlay shows first and the group is built only if it does
        // not exist; panelOpen is set only when it is built.
        dimOverlay.setVisible(true);
        if (settingsPanel == null) {
            panelOpen = true;
            settingsPanel = new Group();
            stage.addActor(settingsPanel);
            settingsPanel.setPosition(720, 0);
            UiHelper.addImage(settingsPanel, SholoGame.imagePath + "settingmainpagepanel.png", 37.5f * 1.44f, 448f, 440 * 1.44f, 435.2f, 1, 1, true, Touchable.disabled, assets);
            // The sound and music buttons are built with the name that matches the current flag,
            // because the tap handler decides what to toggle from the name alone.
            if (!SholoGame.soundOff) {
                UiHelper.addButton(settingsPanel, SholoGame.imagePath + "soundon.png", 90 * 1.44f, 400 * 1.44f, 160 * 1.44f, 96f, 1, true, Touchable.enabled, assets, "soundon");
            } else {
                UiHelper.addButton(settingsPanel, SholoGame.imagePath + "soundoff.png", 90 * 1.44f, 400 * 1.44f, 160 * 1.44f, 96f, 1, true, Touchable.enabled, assets, "soundoff");
            }
            if (!SholoGame.musicOff) {
                UiHelper.addButton(settingsPanel, SholoGame.imagePath + "musicon.png", 270 * 1.44f, 400 * 1.44f, 160 * 1.44f, 96f, 1, true, Touchable.enabled, assets, "musicon");
            } else {
                UiHelper.addButton(settingsPanel, SholoGame.imagePath + "musicoff.png", 270 * 1.44f, 400 * 1.44f, 160 * 1.44f, 96f, 1, true, Touchable.enabled, assets, "musicoff");
            }
            UiHelper.addButton(settingsPanel, SholoGame.imagePath + "privacy.png", 175 * 1.44f, 499.19998f, 160 * 1.44f, 96f, 1, false, Touchable.enabled, assets, "privacy");


            settingsPanel.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.6f, Interpolation.swingOut),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {


                            // Attached after the 0.6 s slide-in, so the panel ignores taps while
                            // entering.
                            settingsPanel.addListener(new InputListener() {
                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                                    if (button == 0) {
                                        Actor hit = settingsPanel.hit(x, y, true);
                                        if (hit != null) {
                                            if (hit.getName() != null) {

                                                hit.addAction(Actions.sequence(
                                                        Actions.scaleTo(0.95f, 0.95f, 0.1f),
                                                        Actions.scaleTo(1f, 1f, 0.1f),
                                                        Actions.run(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if ("privacy".equals(hit.getName())) {
                                                                    if (SholoGame.platform != null && SholoGame.platform.getPrivacyUrl() != null) {
                                                                        Gdx.net.openURI(SholoGame.platform.getPrivacyUrl());
                                                                    }
                                                                } else if ("musicon".equals(hit.getName())) {

                                                                    // Renaming the actor makes the next tap take the
                                                                    // opposite branch. The replacement texture comes
                                                                    // from the AssetManager, so it must already be
                                                                    // loaded there. The flag changes only in memory;
                                                                    // SholoGame.savePrefs() writes it, for example on
                                                                    // pause.
                                                                    hit.setName("musicoff");
                                                                    ((Image) hit).setDrawable(new TextureRegionDrawable(new TextureRegion(UiHelper.loadTexture(SholoGame.imagePath + "musicoff.png", assets))));
                                                                    SholoGame.musicOff = true;
                                                                    SholoGame.music.pause();

                                                                } else if ("musicoff".equals(hit.getName())) {

                                                                    hit.setName("musicon");
                                                                    ((Image) hit).setDrawable(new TextureRegionDrawable(new TextureRegion(UiHelper.loadTexture(SholoGame.imagePath + "musicon.png", assets))));
                                                                    SholoGame.musicOff = false;
                                                                    // Music.play() after pause() resumes the looping
                                                                    // track from where it stopped.
                                                                    SholoGame.music.play();

                                                                } else if ("soundon".equals(hit.getName())) {
                                                                    hit.setName("soundoff");
                                                                    ((Image) hit).setDrawable(new TextureRegionDrawable(new TextureRegion(UiHelper.loadTexture(SholoGame.imagePath + hit.getName() + ".png", assets))));
                                                                    // Only the flag changes here; this screen plays no
                                                                    // sounds itself.
                                                                    SholoGame.soundOff = true;
                                                                } else if ("soundoff".equals(hit.getName())) {
                                                                    hit.setName("soundon");
                                                                    ((Image) hit).setDrawable(new TextureRegionDrawable(new TextureRegion(UiHelper.loadTexture(SholoGame.imagePath + hit.getName() + ".png", assets))));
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

    @Override
    public void dispose() {
    }
}
