/*
 * Hooks the game calls into the host platform for sharing, ads and external addresses.
 */
package com.game;

public interface PlatformCallback {
    void share();

    void showInterstitial();

    void configureAds(boolean start, boolean bannerOnly);

    String getPrivacyUrl();

    String getRateUrl();
}
