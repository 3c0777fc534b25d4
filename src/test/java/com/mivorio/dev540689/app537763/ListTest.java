/*
 * Checks the track lists ActivityList, mList1 and mList2, the last two reached from MenuNit. They
 * are fed from the static lists on ActivitySplash, which setUp fills with named tracks before each
 * test. open() launches a list screen with the online extra and waits for the shimmer to give way
 * to a filled RecyclerView. row() lays a list out so any row's view can be read or clicked. The
 * tests cover the failure panel, native ad rows, toggling favourites and the reward dialog that
 * unlocks a locked row.
 */
package com.mivorio.dev540689.app537763;

import static com.mivorio.dev540689.app537763.Screens.assertNoOpenCursor;
import static com.mivorio.dev540689.app537763.Screens.click;
import static com.mivorio.dev540689.app537763.Screens.idle;
import static com.mivorio.dev540689.app537763.Screens.idleUntil;
import static com.mivorio.dev540689.app537763.Screens.prefs;
import static com.mivorio.dev540689.app537763.Screens.row;
import static com.mivorio.dev540689.app537763.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app537763.Activities.ActivityList;
import com.mivorio.dev540689.app537763.Activities.ActivitySplash;
import com.mivorio.dev540689.app537763.Activities.MenuNit;
import com.mivorio.dev540689.app537763.Activities.Player;
import com.mivorio.dev540689.app537763.Activities.mList1;
import com.mivorio.dev540689.app537763.Activities.mList2;
import com.mivorio.dev540689.app537763.AdManager.AdManager;
import com.mivorio.dev540689.app537763.Helper.DatabaseHelperFav;
import com.mivorio.dev540689.app537763.Helper.JsonInfo;
import com.mivorio.dev540689.app537763.Helper.PrefSettings;
import com.mivorio.dev540689.app537763.Models.AudioModels;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

    @Before
    public void setUp() {
        // The ad counter and the splash lists are static, so they are reset here before each test.
        // Otherwise one test's values would carry into the next.
        AdManager.counterAdServing = 0;
        // The list sizes are chosen for the checks. 12 online tracks give one native ad row after
        // the tenth. The names Morning, Evening and Night tell the three lists apart.
        ActivitySplash.onlinePlayList = tracks("Morning", 12);
        ActivitySplash.playList = tracks("Evening", 5);
        ActivitySplash.onlinePlayList2 = tracks("Night", 4);
    }

    /**
     * Builds count tracks, each titled name plus a number from 1, with a URL ending in that
     * number. For example, tracks("Morning", 2) gives Morning 1 with 1.mp3 and Morning 2 with
     * 2.mp3.
     */
    private static List<AudioModels> tracks(String name, int count) {
        List<AudioModels> list = new ArrayList<>();
        for (int i = 1; i <= count; i++)
            list.add(new AudioModels(name + " " + i, "a", "b", "c", "", "https://example.com/" + i + ".mp3", false));
        return list;
    }

    /**
     * The ActivityList extra key is used for every screen class. Waits up to idleUntil's limit for
     * the list to be visible and non-empty, then requires the shimmer to be gone. A screen that
     * shows rows while still shimmering therefore fails here.
     */
    private static <T extends Activity> RecyclerView open(Class<T> screen, boolean online) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(ActivityList.EXTRA_LIST_STATUS, online);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.item_list_shimmer).getVisibility());
        return list;
    }

    /**
     * Reads the title text of the row at position, laying the list out first through row().
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.trackTitle)).getText().toString();
    }

    @Test
    public void showsTheBundledTracksAfterTheShimmer() throws Exception {
        // Offline mode shows bundled tracks rather than the splash lists: 3 rows, the first titled
        // Rain, and the third showing its lock.
        RecyclerView list = open(ActivityList.class, false);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Rain", name(list, 0));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.trackLocked).getVisibility());
    }

    @Test
    public void aFailedOnlineReadShowsTheRetryPanel() throws Exception {
        // With the splash list emptied and the server answering 404, both screens must end on the
        // failed panel.
        ActivitySplash.onlinePlayList = new ArrayList<>();
        try (ConfigServer ignored = new ConfigServer(404, new byte[0])) {
            for (Class<? extends Activity> screen : Arrays.asList(ActivityList.class, mList2.class)) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(ActivityList.EXTRA_LIST_STATUS, true);
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                View failed = activity.findViewById(R.id.failed);
                idleUntil(() -> failed.getVisibility() == View.VISIBLE);
                // No read of other tracks replaces the panel afterwards.
                idle(3000);
                assertEquals(View.VISIBLE, failed.getVisibility());
                assertEquals(View.GONE, activity.findViewById(R.id.item_list_shimmer).getVisibility());
                assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
            }
        }
    }

    @Test
    public void theMenuOpensTheThreeOnlineListsWithItsAds() throws Exception {
        // The banner and native prefs are stored before the menu starts. Both ads must be in place
        // once setup returns: one banner child, the native view visible and its shimmer gone.
        prefs().setString(JsonInfo.BannerNetwork, "fan");
        prefs().setString(JsonInfo.BannerFacebook, "fan-banner");
        prefs().setString(JsonInfo.NativeNetwork, "ad");
        prefs().setString(JsonInfo.NativeAdMob, "admob-native");
        MenuNit menu = Robolectric.setupActivity(MenuNit.class);
        assertEquals(1, ((ViewGroup) menu.findViewById(R.id.bodyBanner)).getChildCount());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.native_view).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.shimmerNative).getVisibility());

        // Each tile must start its own list screen with the online extra true. The default here is
        // false, so an absent extra fails.
        int[] tiles = {R.id.playList_online, R.id.playList_online1, R.id.playList_online2};
        Class<?>[] screens = {ActivityList.class, mList1.class, mList2.class};
        for (int i = 0; i < tiles.length; i++) {
            click(menu.getWindow().getDecorView(), tiles[i]);
            Intent intent = started();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertTrue(intent.getBooleanExtra(ActivityList.EXTRA_LIST_STATUS, false));
        }
        prefs().setString(JsonInfo.NativeNetwork, "");
        // Each screen maps to one splash list: ActivityList to onlinePlayList (Morning), mList2 to
        // onlinePlayList2 (Night), and mList1 to playList (Evening).
        assertEquals("Morning 1", name(open(ActivityList.class, true), 0));
        // Each online list shows its own list that the splash fetched.
        assertEquals("Night 1", name(open(mList2.class, true), 0));
        RecyclerView evening = open(mList1.class, true);
        assertEquals("Evening 1", name(evening, 0));

        // Play on the second row sends that track's URL, ending in 2.mp3, to Player along with the
        // online flag.
        click(row(evening, 1), R.id.trackPlay);
        Intent play = started();
        assertEquals(Player.class.getName(), play.getComponent().getClassName());
        assertEquals("https://example.com/2.mp3", play.getStringExtra("EXTRA_AUDIO"));
        assertTrue(play.getBooleanExtra("EXTRA_PLAYER_ONLINE_OFFLINE", false));
    }

    @Test
    public void rowsCarryANativeAdAfterEveryTenTracksAndPlayOpensThePlayer() throws Exception {
        // With a native network set, 12 tracks become 13 rows. Tracks fill positions 0..9, the ad
        // sits at 10 with view type 1, and tracks resume at 11 with view type 0, starting with
        // Morning 11.
        prefs().setString(JsonInfo.NativeNetwork, "app");
        prefs().setString(JsonInfo.NativeApplovin, "max-native");
        RecyclerView list = open(ActivityList.class, true);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(10));
        assertEquals(0, list.getAdapter().getItemViewType(11));
        View ad = row(list, 10);
        // The looper runs once before the ad row's layout and shimmer are checked.
        idle(0);
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.native_ad_layout)).getChildCount());
        assertEquals(View.GONE, ad.findViewById(R.id.shimmerNative).getVisibility());
        assertEquals("Morning 11", name(list, 11));

        // Position 11 maps back to the eleventh track, Morning 11 with 11.mp3, not the twelfth, so
        // the ad row is not counted when the track is picked.
        click(row(list, 11), R.id.trackPlay);
        Intent play = started();
        assertEquals(Player.class.getName(), play.getComponent().getClassName());
        assertEquals("Morning 11", play.getStringExtra("EXTRA_AUDIO_TITLE"));
        assertEquals("https://example.com/11.mp3", play.getStringExtra("EXTRA_AUDIO"));
        assertTrue(play.getBooleanExtra("EXTRA_PLAYER_ONLINE_OFFLINE", false));
    }

    @Test
    public void theHeartAddsAndRemovesAFavourite() throws Exception {
        RecyclerView list = open(ActivityList.class, false);
        ImageView heart = row(list, 0).findViewById(R.id.trackFavourite);
        DatabaseHelperFav favourites = new DatabaseHelperFav(RuntimeEnvironment.getApplication());

        // The first click stores the row's track and swaps the heart to the filled icon. The
        // stored entry joins the title and file name as Rainrain.wav.
        heart.performClick();
        assertEquals("Added Rain to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals("Rainrain.wav", favourites.getFavouriteList().get(0).getAllFavourite());
        assertEquals(R.drawable.ic_favorite, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // A second click on the same heart removes the entry and restores the outlined icon.
        heart.performClick();
        assertEquals("Removed Rain from favourites", ShadowToast.getTextOfLatestToast());
        assertTrue(favourites.getFavouriteList().isEmpty());
        assertEquals(R.drawable.ic_favorite_border, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertNoOpenCursor();
    }

    /**
     * Clicks the third row, which is locked, and runs the looper once so the unlock dialog is
     * showing before it is returned.
     */
    private static Dialog openLockedRow(RecyclerView list) {
        row(list, 2).performClick();
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aRewardVideoUnlocksTheRowAndAFailureToasts() throws Exception {
        // A reward network is set but no reward unit yet, so the first watch attempt below fails
        // with a toast.
        prefs().setString(JsonInfo.RewardNetwork, "ad");
        RecyclerView list = open(ActivityList.class, false);

        // The locked row's holder, recycled for an open track, no longer opens the dialog.
        RecyclerView.ViewHolder locked = list.findViewHolderForAdapterPosition(2);
        // Binding the locked row's holder to track 0 must make a click open nothing. Binding it
        // back to 2 restores the locked row for the rest of the test.
        list.getAdapter().bindViewHolder(locked, 0);
        locked.itemView.performClick();
        idle(0);
        assertNull(ShadowDialog.getLatestDialog());
        list.getAdapter().bindViewHolder(locked, 2);

        Dialog dialog = openLockedRow(list);
        // Close only dismisses the dialog.
        click(dialog.getWindow().getDecorView(), R.id.close);
        assertFalse(dialog.isShowing());

        dialog = openLockedRow(list);
        // With no reward unit stored, watching shows the failure toast and closes the dialog.
        click(dialog.getWindow().getDecorView(), R.id.lnr_watch);
        assertEquals("Failed to load reward video, try again !", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // Once a unit is stored, watching closes the dialog. getAudioRewardVideo must then return
        // 2 for the values given, and the third row's play button becomes visible.
        prefs().setString(JsonInfo.RewardAdMob, "admob-reward");
        dialog = openLockedRow(list);
        click(dialog.getWindow().getDecorView(), R.id.lnr_watch);
        assertFalse(dialog.isShowing());
        assertEquals(2, new PrefSettings(RuntimeEnvironment.getApplication())
                .getAudioRewardVideo("Waves", "Nature sounds", "Sea", "0:01", "", 2));
        assertEquals(View.VISIBLE, row((RecyclerView) list, 2).findViewById(R.id.trackPlay).getVisibility());
    }
}
