/*
 * Covers the screens outside home and the lists: favourites, more apps, the website screen,
 * privacy and settings. Each test puts its inputs in place before launch, through
 * DatabaseHelperFav, the static ActivitySplash.moreApps list, prefs or the shadow
 * ConnectivityManager. It then checks the views and the intents that each click starts.
 */
package com.mivorio.dev540689.app537763;

import static com.mivorio.dev540689.app537763.Screens.click;
import static com.mivorio.dev540689.app537763.Screens.idle;
import static com.mivorio.dev540689.app537763.Screens.prefs;
import static com.mivorio.dev540689.app537763.Screens.row;
import static com.mivorio.dev540689.app537763.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivorio.dev540689.app537763.Activities.ActivityApps;
import com.mivorio.dev540689.app537763.Activities.ActivityFavourite;
import com.mivorio.dev540689.app537763.Activities.ActivityMain;
import com.mivorio.dev540689.app537763.Activities.ActivityPrivacy;
import com.mivorio.dev540689.app537763.Activities.ActivitySettings;
import com.mivorio.dev540689.app537763.Activities.ActivitySplash;
import com.mivorio.dev540689.app537763.Activities.ActivityWebsite;
import com.mivorio.dev540689.app537763.Helper.DatabaseHelperFav;
import com.mivorio.dev540689.app537763.Helper.JsonInfo;
import com.mivorio.dev540689.app537763.Models.AppsModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void favouritesListsTheStoredOnesAndTheTrashRemovesOne() {
        DatabaseHelperFav favourites = new DatabaseHelperFav(RuntimeEnvironment.getApplication());
        // Stored in this order, Wind shows at position 1.
        favourites.addFavourite("Rain", "a", "b", "c", "", "rain.wav");
        favourites.addFavourite("Wind", "a", "b", "c", "", "wind.wav");
        ActivityFavourite screen = Robolectric.setupActivity(ActivityFavourite.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Wind", ((TextView) row(list, 1).findViewById(R.id.trackTitle)).getText().toString());

        // The trash on the first row removes Rain from both the adapter and the store.
        click(row(list, 0), R.id.trash);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Windwind.wav", favourites.getFavouriteList().get(0).getAllFavourite());
    }

    @Test
    public void moreAppsListsThePromotedAppsAndInstallOpensTheirStorePage() {
        // The promoted apps are read from a static list, so it is set before the screen starts.
        ActivitySplash.moreApps = Arrays.asList(new AppsModels("Radio", "", "10K+", "com.example.radio"),
                new AppsModels("Notes", "", "5K+", "com.example.notes"));
        RecyclerView list = Robolectric.setupActivity(ActivityApps.class).findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View notes = row(list, 1);
        assertEquals("Notes", ((TextView) notes.findViewById(R.id.app_name)).getText().toString());
        assertEquals("5K+", ((TextView) notes.findViewById(R.id.app_download)).getText().toString());
        click(notes, R.id.install);
        // Install builds the store URL from the package name, which is the fourth constructor
        // argument.
        assertEquals("market://details?id=com.example.notes", started().getDataString());
    }

    /**
     * Replaces only the TYPE_MOBILE network info, so a connectivity check on it sees connected or
     * disconnected as requested.
     */
    private static void setMobileConnected(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void websiteLoadsTheConfigUrlRetriesOfflineReloadsAndDownloads() throws Exception {
        // The page address comes from prefs and is set before the screen starts.
        prefs().setString(JsonInfo.webUrl, "https://example.com/");
        // Offline at start: the web view stays hidden and the no-connection layout shows.
        setMobileConnected(false);
        ActivityController<ActivityWebsite> controller = Robolectric.buildActivity(ActivityWebsite.class).setup();
        ActivityWebsite website = controller.get();
        WebView webView = website.findViewById(R.id.myWebView);
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, website.findViewById(R.id.relativeLayout).getVisibility());

        setMobileConnected(true);
        // Now connected, the retry button shows the web view and loads the stored URL.
        click(website.getWindow().getDecorView(), R.id.btnNoConnection);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());

        // SwipeRefreshLayout keeps its listener in the private field mListener. It is read by
        // reflection so a refresh can be fired directly, which must call reload once.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(website.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // The storage permission is granted first. The download must then be queued as one
        // DownloadManager request and the toast shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.com/file.pdf", "agent",
                "attachment; filename=file.pdf", "application/pdf", 10);
        idle(0);
        DownloadManager downloads = (DownloadManager) website.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("Downloading File..", ShadowToast.getTextOfLatestToast());

        // Rotated while a page loads: the loading dialog goes with the old screen, and the
        // restored page keeps JavaScript and DOM storage.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // recreate destroys and rebuilds the activity, as a rotation does, so the dialog shown for
        // the old screen must be gone.
        controller.recreate();
        assertFalse(loading.isShowing());
        // The settings are read from the new activity's web view, not the old one.
        WebSettings restored = ((WebView) controller.get().findViewById(R.id.myWebView)).getSettings();
        assertTrue(restored.getJavaScriptEnabled() && restored.getDomStorageEnabled());
    }

    @Test
    public void privacyShowsThePolicyPage() {
        // The page loads on setup alone, with no further input.
        WebView webView = Robolectric.setupActivity(ActivityPrivacy.class).findViewById(R.id.myWebView);
        assertEquals(Config.PRIVACY_POLICY_URL, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void settingsOpenEachItemTheAboutPanelAndGoBackHome() {
        // The contact address and developer name come from prefs. The developer name appears in
        // the store search with its space encoded as %20.
        prefs().setString(JsonInfo.ContactEmails, "support@example.com");
        prefs().setString(JsonInfo.DeveloperStore, "Example Developer");
        ActivitySettings settings = Robolectric.setupActivity(ActivitySettings.class);
        View root = settings.getWindow().getDecorView();
        click(root, R.id.privacy);
        assertEquals(ActivityPrivacy.class.getName(), started().getComponent().getClassName());
        click(root, R.id.rate);
        assertEquals("market://details?id=" + settings.getPackageName(), started().getDataString());
        click(root, R.id.share);
        // Share starts a chooser. The actual share intent is its EXTRA_INTENT, whose text must end
        // with the app's package id.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + settings.getPackageName()));
        click(root, R.id.more_apps);
        assertEquals("market://search?q=pub:Example%20Developer", started().getDataString());
        click(root, R.id.contact);
        assertEquals("mailto:support@example.com", started().getDataString());

        View about = settings.findViewById(R.id.lyt_dialog_about);
        click(root, R.id.btn_about);
        assertEquals(View.VISIBLE, about.getVisibility());
        assertEquals("Version 3.1.1", ((TextView) settings.findViewById(R.id.txt_app_version)).getText().toString());
        click(root, R.id.btn_exit);
        // The about panel hides after a delay, so the looper is idled 700 ms.
        idle(700);
        assertEquals(View.GONE, about.getVisibility());

        // Back from settings starts ActivityMain and finishes settings.
        settings.onBackPressed();
        Intent home = started();
        assertEquals(ActivityMain.class.getName(), home.getComponent().getClassName());
        // The main screen below is brought back, not stacked a second time.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(settings.isFinishing());
    }
}
