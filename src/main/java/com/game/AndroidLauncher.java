/*
 * Starts the game on Android and acts as its PlatformCallback. onCreate fills in the store links,
 * then hands libGDX a SholoGame built with this activity, so the game's share, rate and ad calls
 * land in the methods below. Share and rate both use StoreLinks.appUrl, and the two ad calls pass
 * straight on to AdStandIn.
 */
package com.game;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * The Android start: the app's activity, and the platform that the menu's share, rate and ad calls
 * reach through SholoGame.platform.
 */
public class AndroidLauncher extends AndroidApplication implements PlatformCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before initialize, so appUrl is already set by the time the game can reach
        // share or getRateUrl.
        StoreLinks.initUrls(this);
        initialize(new SholoGame(this), new AndroidApplicationConfiguration());
    }

    @Override
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, StoreLinks.appUrl);
        // The send intent is wrapped in a chooser, so the user picks the receiving app each time;
        // the test reads back ACTION_CHOOSER with the send intent inside it.
        startActivity(Intent.createChooser(send, null));
    }

    @Override
    public void showInterstitial() {
        AdStandIn.showInterstitial();
    }

    @Override
    public void configureAds(boolean start, boolean bannerOnly) {
        AdStandIn.configure(start, bannerOnly);
    }

    /**
     * The code names no privacy address, so the menu's privacy button stays hidden.
     */
    @Override
    public String getPrivacyUrl() {
        return null;
    }

    @Override
    public String getRateUrl() {
        return StoreLinks.appUrl;
    }
}
