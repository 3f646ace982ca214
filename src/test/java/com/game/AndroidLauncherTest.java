/*
 * Checks under Robolectric that starting AndroidLauncher makes it both the libGDX application and
 * SholoGame.platform, and that StoreLinks builds the store address from the package name. It then
 * checks that share, rate and the ad calls reach Android intents and AdStandIn. Started activities
 * are read back from the shadow in the order they were launched.
 */
package com.game;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    @Test
    public void launcherIsThePlatformForShareRateAndAds() {
        // Skips loading libGDX's native libraries, which this JVM-based test cannot use.
        GdxNativesLoader.disableNativesLoading = true;
        // setup runs the activity through create, start and resume, so onCreate has already built
        // the game.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertSame(launcher, Gdx.app);
        assertTrue(launcher.getApplicationListener() instanceof SholoGame);
        assertSame(launcher, SholoGame.platform);
        assertEquals("https://play.google.com/store/apps/details?id=" + launcher.getPackageName(), StoreLinks.appUrl);

        ShadowActivity shadow = shadowOf(launcher);
        SholoGame.platform.share();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(StoreLinks.appUrl, send.getStringExtra(Intent.EXTRA_TEXT));

        // Opening the rate address through libGDX's Android net layer should start a VIEW intent
        // whose data is that address.
        Gdx.net.openURI(SholoGame.platform.getRateUrl());
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(StoreLinks.appUrl, view.getDataString());

        SholoGame.platform.configureAds(true, false);
        SholoGame.platform.showInterstitial();
        // AdStandIn's static fields show what the platform passed on: the configure flags and the
        // number of interstitials shown.
        assertTrue(AdStandIn.start && !AdStandIn.bannerOnly);
        assertEquals(1, AdStandIn.interstitialsShown);
    }
}
