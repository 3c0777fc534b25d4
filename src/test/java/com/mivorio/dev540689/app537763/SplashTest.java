/*
 * Robolectric tests that run ActivitySplash against a ConfigServer and check which screen it
 * starts next, what it left in its static lists and preferences, and the consent status. Each test
 * opens the server in try-with-resources around runSplash, so the server is closed before the
 * stored results are asserted. The redirect test then drives UpdateActivity's update and close
 * buttons.
 */
package com.mivorio.dev540689.app537763;

import static com.mivorio.dev540689.app537763.Screens.click;
import static com.mivorio.dev540689.app537763.Screens.idleUntil;
import static com.mivorio.dev540689.app537763.Screens.prefs;
import static com.mivorio.dev540689.app537763.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.mivorio.dev540689.app537763.Activities.ActivityMain;
import com.mivorio.dev540689.app537763.Activities.ActivitySplash;
import com.mivorio.dev540689.app537763.Activities.UpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Builds the splash through its lifecycle, waits for it to finish, and returns the Intent that
     * Screens.started reports as the next screen.
     */
    private static Intent runSplash() throws InterruptedException {
        ActivitySplash splash = Robolectric.setupActivity(ActivitySplash.class);
        // Checking isFinishing straight after setupActivity would not wait for the splash, so the
        // test idles until the condition holds.
        idleUntil(splash::isFinishing);
        assertTrue(splash.isFinishing());
        return started();
    }

    /**
     * The stand-in's config sets AdMob for banners, so consent is asked before moving on.
     */
    @Test
    public void storesTheConfigAsksConsentAndOpensHome() throws Exception {
        try (ConfigServer ignored = new ConfigServer()) {
            Intent next = runSplash();
            assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        }
        // These checks run after the server block has closed, so they read what the splash stored
        // in its static fields and preferences.
        assertEquals(12, ActivitySplash.onlinePlayList.size());
        assertEquals("Evening 1", ActivitySplash.playList.get(0).getTrackName());
        assertEquals(4, ActivitySplash.onlinePlayList2.size());
        assertEquals("com.example.radio", ActivitySplash.moreApps.get(0).getPackageName());
        assertEquals("ad", prefs().getBannerNetwork());
        assertEquals("max-native", prefs().getApplovinNative());
        assertEquals(3, prefs().getAdInterval());
        assertEquals("https://example.com/", prefs().getWEBUrl());
        assertEquals("", prefs().getDeepLink());
        // With this config, consent is asked and ends as NOT_REQUIRED, unlike the failed fetch
        // below.
        assertEquals(ConsentInformation.NOT_REQUIRED,
                UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).getConsentStatus());
    }

    @Test
    public void aFailedFetchKeepsTheListsAndStillOpensHome() throws Exception {
        // The list is static, so an earlier test may have filled it; starting empty lets the check
        // below show that the failed fetch added nothing.
        ActivitySplash.playList = new ArrayList<>();
        // The server is given status 500 and an empty body.
        try (ConfigServer ignored = new ConfigServer(500, new byte[0])) {
            assertEquals(ActivityMain.class.getName(), runSplash().getComponent().getClassName());
        }
        assertTrue(ActivitySplash.playList.isEmpty());
        // Consent status stays UNKNOWN, so the failed fetch did not lead to a consent request.
        assertEquals(ConsentInformation.UNKNOWN,
                UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).getConsentStatus());
    }

    @Test
    public void aRedirectOpensTheUpdateScreen() throws Exception {
        // The match needs the exact text, including the space after the colon; if nothing is
        // replaced, the splash opens ActivityMain and the assertion fails.
        String config = new String(Files.readAllBytes(Paths.get("stubs/config.json")), StandardCharsets.UTF_8)
                .replace("\"status\": false", "\"status\": true");
        try (ConfigServer ignored = new ConfigServer(200, config.getBytes(StandardCharsets.UTF_8))) {
            assertEquals(UpdateActivity.class.getName(), runSplash().getComponent().getClassName());
        }
        String deepLink = prefs().getDeepLink();
        assertEquals("market://details?id=com.example.newapp", deepLink);

        UpdateActivity update = Robolectric.setupActivity(UpdateActivity.class);
        // No activity resolves the deep link yet, so the click shows the toast instead of leaving
        // the app.
        click(update.getWindow().getDecorView(), R.id.update);
        assertEquals("There is no app available", ShadowToast.getTextOfLatestToast());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // Registers a resolver for this exact ACTION_VIEW intent, so the next click finds an app
        // for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, store);
        click(update.getWindow().getDecorView(), R.id.update);
        // The started intent's data carries the stored deep link unchanged.
        assertEquals(deepLink, started().getDataString());

        click(update.getWindow().getDecorView(), R.id.close);
        assertTrue(update.isFinishing());
    }
}
