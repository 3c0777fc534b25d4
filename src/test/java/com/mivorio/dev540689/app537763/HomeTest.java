/*
 * Drives the home screen, ActivityMain, under Robolectric, with prefs set before each launch. It
 * covers the privacy prompt and the banner it gates, the tiles that start the other screens, and
 * the exit panel that back shows along with its native ad. Started activities are taken one at a
 * time from the application's queue through started(). Each click is therefore followed by exactly
 * one check of what it launched.
 */
package com.mivorio.dev540689.app537763;

import static com.mivorio.dev540689.app537763.Screens.click;
import static com.mivorio.dev540689.app537763.Screens.idle;
import static com.mivorio.dev540689.app537763.Screens.prefs;
import static com.mivorio.dev540689.app537763.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mivorio.dev540689.app537763.Activities.ActivityApps;
import com.mivorio.dev540689.app537763.Activities.ActivityFavourite;
import com.mivorio.dev540689.app537763.Activities.ActivityList;
import com.mivorio.dev540689.app537763.Activities.ActivityMain;
import com.mivorio.dev540689.app537763.Activities.ActivityPrivacy;
import com.mivorio.dev540689.app537763.Activities.ActivitySettings;
import com.mivorio.dev540689.app537763.Activities.ActivityWebsite;
import com.mivorio.dev540689.app537763.Activities.MenuNit;
import com.mivorio.dev540689.app537763.Helper.JsonInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void privacyPromptAsksUntilAcceptedThenBuildsTheBanner() {
        // The banner network and unit are stored before launch, so they are in place when the
        // banner is built after acceptance.
        prefs().setString(JsonInfo.BannerNetwork, "ad");
        prefs().setString(JsonInfo.BannerAdMob, "admob-banner");

        // Privacy is not yet accepted, so the prompt shows on launch.
        Robolectric.setupActivity(ActivityMain.class);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // Opening the policy from the prompt starts a view of the policy URL and dismisses the
        // prompt. It does not count as acceptance.
        click(prompt.getWindow().getDecorView(), R.id.privacy);
        assertEquals(Config.PRIVACY_POLICY_URL, started().getDataString());
        assertFalse(prompt.isShowing());
        assertFalse(prefs().isAcceptPrivacy());

        // A second launch, with the flag still false, shows the prompt again.
        ActivityMain home = Robolectric.setupActivity(ActivityMain.class);
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        ViewGroup bodyBanner = home.findViewById(R.id.bodyBanner);
        // No banner view is added while the prompt waits. Accepting adds exactly one child to
        // bodyBanner.
        assertEquals(0, bodyBanner.getChildCount());
        click(prompt.getWindow().getDecorView(), R.id.accepts);
        assertTrue(prefs().isAcceptPrivacy());
        assertFalse(prompt.isShowing());
        assertEquals(1, bodyBanner.getChildCount());
    }

    @Test
    public void tilesOpenTheirScreens() {
        // Accepted beforehand, so no prompt covers the tiles.
        prefs().setAcceptPrivacy(true);
        ActivityMain home = Robolectric.setupActivity(ActivityMain.class);
        View root = home.getWindow().getDecorView();
        // tiles and screens are parallel arrays: the tile at index i must start the screen at
        // index i.
        int[] tiles = {R.id.ListOnline, R.id.ListOfFlinE, R.id.favouriteList, R.id.settings,
                R.id.button6_home, R.id.policy, R.id.moreApps};
        Class<?>[] screens = {ActivityList.class, MenuNit.class, ActivityFavourite.class,
                ActivitySettings.class, ActivityWebsite.class, ActivityPrivacy.class, ActivityApps.class};
        for (int i = 0; i < tiles.length; i++) {
            click(root, tiles[i]);
            Intent intent = started();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The first tile must open the list in its offline mode. The default here is true, so
            // a missing extra fails.
            if (i == 0) assertFalse(intent.getBooleanExtra(ActivityList.EXTRA_LIST_STATUS, true));
        }
        click(root, R.id.rate_us);
        // Rate us opens the store page for the app's own package.
        assertEquals("market://details?id=" + home.getPackageName(), started().getDataString());
    }

    @Test
    public void backShowsTheExitPanelWithItsNativeAd() {
        prefs().setAcceptPrivacy(true);
        // The native prefs are set before launch. The ad must already sit in native_ad_layout
        // while the panel is still hidden.
        prefs().setString(JsonInfo.NativeNetwork, "app");
        prefs().setString(JsonInfo.NativeApplovin, "max-native");
        ActivityMain home = Robolectric.setupActivity(ActivityMain.class);
        View panel = home.findViewById(R.id.lyt_dialog_exit);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.native_ad_layout)).getChildCount());

        // Back does not finish the screen at once; it shows the exit panel.
        home.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(panel, R.id.btn_cancel);
        // The panel hides only after a delay, so the looper is idled 700 ms before the check.
        idle(700);
        assertEquals(View.GONE, panel.getVisibility());

        home.onBackPressed();
        // Minimize starts the store page and hides the panel after 300 ms, while the screen stays
        // open.
        click(panel, R.id.btn_minimize);
        assertEquals("market://details?id=" + home.getPackageName(), started().getDataString());
        idle(300);
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Exit finishes the activity after the delay and starts nothing, so started() returns
        // null.
        click(panel, R.id.btn_exit);
        idle(300);
        assertTrue(home.isFinishing());
        assertNull(started());
    }
}
