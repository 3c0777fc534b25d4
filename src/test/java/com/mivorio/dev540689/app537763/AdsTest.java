/*
 * Robolectric tests of how the ad settings in ApplicationPrefs drive what the app shows. Each test
 * stores a network code and unit ids with useNetwork and starts the MenuNit screen. It then checks
 * the banner and native views, the interstitial's tap interval and dialog, and the reward video
 * events seen by an OnRewardAdapter. An empty network code is also checked, and must hide the ads
 * or skip them.
 */
package com.mivorio.dev540689.app537763;

import static com.mivorio.dev540689.app537763.Screens.idle;
import static com.mivorio.dev540689.app537763.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.mivorio.dev540689.app537763.Activities.MenuNit;
import com.mivorio.dev540689.app537763.AdManager.AdManager;
import com.mivorio.dev540689.app537763.AdManager.InterfaceAd.OnRewardAdapter;
import com.mivorio.dev540689.app537763.Helper.JsonInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Network codes as stored in the *Network settings, in the same order as the rows of UNITS.
     */
    private static final String[] NETWORKS = {"ad", "fan", "app"};
    /**
     * One row per network, with columns in the order banner, native, interstitial, reward; the
     * reward test clears column 3.
     */
    private static final String[][] UNITS = {
            {JsonInfo.BannerAdMob, JsonInfo.NativeAdMob, JsonInfo.InterstitialAdMob, JsonInfo.RewardAdMob},
            {JsonInfo.BannerFacebook, JsonInfo.NativeFacebook, JsonInfo.InterstitialFacebook, JsonInfo.RewardFacebook},
            {JsonInfo.BannerApplovin, JsonInfo.NativeApplovin, JsonInfo.InterstitialApplovin, JsonInfo.RewardApplovin}};

    @Before
    public void setUp() {
        // counterAdServing is static, so it is zeroed before each test to keep tap counts from
        // carrying over from an earlier test.
        AdManager.counterAdServing = 0;
    }

    /**
     * Sets one network for every format, with a unit id for each of its formats.
     */
    private static void useNetwork(String network) {
        String[] keys = {JsonInfo.BannerNetwork, JsonInfo.NativeNetwork, JsonInfo.InterstitialNetwork, JsonInfo.RewardNetwork};
        for (String key : keys) prefs().setString(key, network);
        // Unit ids are filled for all three networks, so switching network never meets a missing
        // unit; the values only need to be non-empty.
        for (String[] units : UNITS) for (String unit : units) prefs().setString(unit, "unit-" + unit);
    }

    @Test
    public void bannerAndNativeComeFromTheNetworkSetAndNoneHidesThem() {
        Class<?>[] banners = {com.google.android.gms.ads.AdView.class, com.facebook.ads.AdView.class, MaxAdView.class};
        for (int i = 0; i < NETWORKS.length; i++) {
            useNetwork(NETWORKS[i]);
            MenuNit menu = Robolectric.setupActivity(MenuNit.class);
            ViewGroup bodyBanner = menu.findViewById(R.id.bodyBanner);
            // The first view in bodyBanner must be the banner class of the chosen network, in
            // NETWORKS order.
            assertEquals(banners[i], bodyBanner.getChildAt(0).getClass());
            assertEquals(View.GONE, menu.findViewById(R.id.shimmerNative).getVisibility());
            boolean admob = i == 0;
            // Only AdMob shows its native ad through native_view and leaves native_ad_layout
            // empty. The other two networks put one view into native_ad_layout instead.
            assertEquals(admob, menu.findViewById(R.id.native_view).getVisibility() == View.VISIBLE);
            assertEquals(admob ? 0 : 1, ((ViewGroup) menu.findViewById(R.id.native_ad_layout)).getChildCount());
        }
        // An empty network code must hide both the banner container and the native container.
        useNetwork("");
        MenuNit menu = Robolectric.setupActivity(MenuNit.class);
        assertEquals(View.GONE, menu.findViewById(R.id.bodyBanner).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.bodyNative).getVisibility());
    }

    @Test
    public void interstitialShowsEveryIntervalThTapAfterDialogAd() {
        // With an interval of 2, the test expects the first call to finish at once without an ad
        // and the second to show one.
        prefs().setString(JsonInfo.IntervalAdClick, "2");
        for (String network : NETWORKS) {
            useNetwork(network);
            MenuNit menu = Robolectric.setupActivity(MenuNit.class);
            AdManager adManager = new AdManager(menu);
            adManager.buildInterstitial();
            // Lets the interstitial finish loading before the first show.
            idle(0);
            boolean[] closed = {false};
            adManager.showInterstitial(null, () -> closed[0] = true);
            assertTrue(closed[0]);

            closed[0] = false;
            adManager.showInterstitial(null, () -> closed[0] = true);
            // The second call must open a dialog, and the completion must not have run while that
            // dialog shows.
            Dialog dialogAd = ShadowDialog.getLatestDialog();
            assertTrue(dialogAd.isShowing());
            assertFalse(network, closed[0]);
            // After idle(2000), the dialog must be gone and the completion must have run, for
            // every network. The network name labels any failing assertion.
            idle(2000);
            assertFalse(dialogAd.isShowing());
            assertTrue(network, closed[0]);
        }
        useNetwork("");
        boolean[] closed = {false};
        // With no network set, the completion must run straight away.
        new AdManager(Robolectric.setupActivity(MenuNit.class)).showInterstitial(null, () -> closed[0] = true);
        assertTrue(closed[0]);
    }

    @Test
    public void rewardVideoOfEachNetworkIsRelayedToTheAdapter() {
        for (int i = 0; i < NETWORKS.length; i++) {
            useNetwork(NETWORKS[i]);
            // With a unit id set, the load must be reported first, then the reward once the video
            // is shown.
            assertEquals(NETWORKS[i], Arrays.asList("loaded", "earned"), rewardEvents());
            // Clearing only this network's reward unit must make the load fail. The next loop pass
            // refills the unit through useNetwork.
            prefs().setString(UNITS[i][3], "");
            assertEquals(NETWORKS[i], Arrays.asList("failed"), rewardEvents());
        }
    }

    /**
     * Loads a reward video through AdManager and shows it once loaded, as the list screens do.
     */
    private static List<String> rewardEvents() {
        // A fresh screen and AdManager on each call keep the events of one run apart from the
        // next.
        AdManager adManager = new AdManager(Robolectric.setupActivity(MenuNit.class));
        List<String> events = new ArrayList<>();
        adManager.setOnRewardAdapter(new OnRewardAdapter() {
            @Override
            public void onAdapterRewardLoaded() {
                events.add("loaded");
                // Showing the video from inside the loaded callback places the earned or skipped
                // event right after "loaded" in the same list.
                adManager.showRewardVideo();
            }

            @Override
            public void onAdapterEarnedReward() {
                events.add("earned");
            }

            @Override
            public void onAdapterVideoSkipped() {
                events.add("skipped");
            }

            @Override
            public void onAdapterRewardFailed(String error) {
                events.add("failed");
            }
        });
        adManager.buildRewardVideo();
        // Runs the pending load work so that all callbacks have fired before the list is returned.
        idle(0);
        return events;
    }
}
