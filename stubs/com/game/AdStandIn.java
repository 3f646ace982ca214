package com.game;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad. It keeps what it was last
 * asked and logs it.
 */
public class AdStandIn {
    public static boolean start;
    public static boolean bannerOnly;
    public static int interstitialsShown;

    public static void configure(boolean start, boolean bannerOnly) {
        AdStandIn.start = start;
        AdStandIn.bannerOnly = bannerOnly;
        Gdx.app.log("Ads", "configure start=" + start + " bannerOnly=" + bannerOnly);
    }

    public static void showInterstitial() {
        interstitialsShown++;
        Gdx.app.log("Ads", "interstitial " + interstitialsShown);
    }
}
