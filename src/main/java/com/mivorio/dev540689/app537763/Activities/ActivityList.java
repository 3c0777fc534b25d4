/*
 * Shows a list of audio tracks, loaded from the app's assets or from the online source depending
 * on a boolean intent extra. onCreate picks the source. readOfflineData or readOnlineData switch
 * the screen to the shimmer placeholder, load the data through a listener, store it in
 * currentPlayList and the static totalPlayList, then call buildingListTracks. That method pads the
 * list with native-ad marker items and wires item clicks. An unlocked item opens Player, after an
 * interstitial when an AdManager exists. A locked item opens a reward-video dialog; once the
 * reward is earned, the track is stored in PrefSettings and the list is rebuilt.
 */
package com.mivorio.dev540689.app537763.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app537763.AdManager.AdManager;
import com.mivorio.dev540689.app537763.AdManager.InterfaceAd.OnRewardAdapter;
import com.mivorio.dev540689.app537763.Adapaters.AdapterList1;
import com.mivorio.dev540689.app537763.Config;
import com.mivorio.dev540689.app537763.Helper.AssetReader;
import com.mivorio.dev540689.app537763.Helper.ConnectionHelper;
import com.mivorio.dev540689.app537763.Helper.PrefSettings;
import com.mivorio.dev540689.app537763.Helper.Utils;
import com.mivorio.dev540689.app537763.Interfaces.OnAssetReaderListener;
import com.mivorio.dev540689.app537763.Interfaces.OnConnectionListener;
import com.mivorio.dev540689.app537763.Interfaces.OnPlayListListener;
import com.mivorio.dev540689.app537763.Models.AppsModels;
import com.mivorio.dev540689.app537763.Models.AudioModels;
import com.mivorio.dev540689.app537763.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActivityList extends AppCompatActivity {

    /**
     * Intent extra key. true selects the online list; false or a missing extra selects the offline
     * list.
     */
    public static final String  EXTRA_LIST_STATUS = "EXTRA_LIST_STATUS";
    private RecyclerView recyclerView;
    private boolean      isListOnline;
    /**
     * The list the adapter is built from. Each load points it at the loaded list instead of
     * copying into it.
     */
    private List<AudioModels>          currentPlayList = new ArrayList<>();
    /**
     * Static, so it outlives this screen; each successful load replaces it with the loaded list.
     */
    public static List<AudioModels>    totalPlayList   = new ArrayList<>();
    private RelativeLayout             recyclerShimmer;
    private LinearLayout failed;
    private RelativeLayout  reconnect;
    private AdapterList1    adapterList;
    private AdManager       adManager;
    private PrefSettings    prefSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // Defaults to false, so an intent without the extra loads the offline list.
        isListOnline = getIntent().getBooleanExtra(EXTRA_LIST_STATUS, false);

        prefSettings = new PrefSettings(getApplicationContext());

        adManager = new AdManager(this);
        adManager.buildInterstitial();

        failed          = findViewById(R.id.failed);
        reconnect       = findViewById(R.id.reconnect);
        recyclerView    = findViewById(R.id.recyclerView);
        recyclerShimmer = findViewById(R.id.item_list_shimmer);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        RelativeLayout relativeBack = findViewById(R.id.back);
        relativeBack.setOnClickListener(v -> {
            finish();
            Utils.setAnimationViews(v);
        });
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.text_Player);

        if (isListOnline) {
            // When the splash screen has already filled onlinePlayList, that list is reused
            // without a network call. The reconnect button is only wired on the fetching path.
            if (ActivitySplash.onlinePlayList.isEmpty()) {
                readOnlineData();
                reconnect.setOnClickListener(v -> {
                    Utils.setAnimationViews(v);
                    recyclerView.setVisibility(View.GONE);
                    recyclerShimmer.setVisibility(View.VISIBLE);
                    failed.setVisibility(View.GONE);
                    // A retry shows the shimmer, then waits 1500 ms before fetching again.
                    new Handler().postDelayed(this::readOnlineData, 1500);
                });
            } else {
                // clear() acts on the list the field held before the reassignment below, never on
                // the splash list.
                currentPlayList.clear();
                currentPlayList = ActivitySplash.onlinePlayList;
                buildingListTracks();
            }

        } else {
            readOfflineData();
            reconnect.setOnClickListener(v -> {
                Utils.setAnimationViews(v);
                recyclerView.setVisibility(View.GONE);
                recyclerShimmer.setVisibility(View.VISIBLE);
                failed.setVisibility(View.GONE);
                new Handler().postDelayed(this::readOfflineData, 1500);
            });
        }

    }

    private void readOfflineData() {
        recyclerView.setVisibility(View.GONE);
        recyclerShimmer.setVisibility(View.VISIBLE);
        failed.setVisibility(View.GONE);
        new AssetReader(ActivityList.this).setOnAssetsHandleListener(new OnAssetReaderListener() {
            @Override
            public void onAssetsHandleListener(List<AudioModels> dataList) {
                // A null list does nothing here, so the shimmer stays visible.
                if (dataList != null) {
                    totalPlayList = dataList;
                    currentPlayList.clear();
                    currentPlayList = dataList;
                    // The offline build waits 1500 ms so the shimmer shows. The online path builds
                    // at once.
                    new Handler().postDelayed(() -> buildingListTracks(), 1500);
                }
            }

            @Override
            public void onListFailed(String error) {
                // A failure hides both the list and the shimmer, leaving only the failed panel.
                recyclerView.setVisibility(View.GONE);
                recyclerShimmer.setVisibility(View.GONE);
                failed.setVisibility(View.VISIBLE);
            }
        });
    }

    private void readOnlineData() {
        recyclerView.setVisibility(View.GONE);
        recyclerShimmer.setVisibility(View.VISIBLE);
        failed.setVisibility(View.GONE);
        // Only the first list from the connection is shown; the other lists and appsList are
        // ignored here.
        new ConnectionHelper(this, Config.ONLINE_LINK).setOnConnectionListener(new OnConnectionListener() {
            @Override
            public void onConnectionSuccessful(List<AudioModels> dataList, List<AudioModels> listTwo, List<AudioModels> listThree, List<AppsModels> appsList) {
                if (dataList != null) {
                    totalPlayList = dataList;
                    currentPlayList.clear();
                    currentPlayList = dataList;
                    buildingListTracks();
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                recyclerView.setVisibility(View.GONE);
                recyclerShimmer.setVisibility(View.GONE);
                failed.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Runs after every load and after each earned reward. Each call builds a fresh adapter over a
     * newly padded copy of currentPlayList.
     */
    private void buildingListTracks() {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerShimmer.setVisibility(View.GONE);
        adapterList = new AdapterList1(this, includeNativePlayList(), adManager);
        recyclerView.setAdapter(adapterList);
        adapterList.notifyDataSetChanged();
        adapterList.setOnPlayListListener(new OnPlayListListener() {
            @Override
            public void onPlayListItemsClick(View v, String title, String title1, String title2, String title3, String title4, String audio, int position) {
                Intent intent = new Intent(getApplicationContext(), Player.class);
                intent.putExtra("EXTRA_JSON_NAME", 0);
                intent.putExtra("EXTRA_AUDIO_TITLE", title);
                intent.putExtra("EXTRA_AUDIO_TITLE1", title1);
                intent.putExtra("EXTRA_AUDIO_TITLE2", title2);
                intent.putExtra("EXTRA_AUDIO_TITLE3", title3);
                intent.putExtra("EXTRA_AUDIO_TITLE4", title4);
                intent.putExtra("EXTRA_AUDIO", audio);
                intent.putExtra("EXTRA_POSITION", position);
                intent.putExtra("EXTRA_PLAYER_ONLINE_OFFLINE", isListOnline);
                // FLAG_ACTIVITY_CLEAR_TOP: if a Player is already in the task, the activities
                // above it are removed instead of stacking a new one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // With an AdManager, the start is deferred to the callback given to
                // showInterstitial.
                if (adManager != null)
                    adManager.showInterstitial(v, () -> startActivity(intent));
                else startActivity(intent);
            }

            @Override
            public void onPlayListLocked(View v, String title, String title1, String title2, String title3, String title4, int position) {
                buildLockedDialog(title, title1, title2, title3, title4, position);
            }
        });
    }

    /**
     * Inserts an AudioModels(true) marker before every eleventh track. The check runs before each
     * add, so 25 tracks give tracks 0–9, marker, 10–19, marker, 20–24, for 27 items. Exactly 10
     * tracks get no marker. Without a native network the same list object is returned. An
     * exception returns whatever was built so far.
     */
    private List<AudioModels> includeNativePlayList() {
        List<AudioModels> playListNew = new ArrayList<>();
        int netSum = 0;

        try {
            if (adManager.isNativeNetworkAvailable()) {
                if (currentPlayList.size() > 0) {
                    for (int i = 0; i < currentPlayList.size(); i++) {
                        if (netSum == 10) {
                            playListNew.add(new AudioModels(true));
                            netSum = 0;
                        }
                        playListNew.add(currentPlayList.get(i));
                        netSum++;
                    }
                }
            } else playListNew = currentPlayList;
        } catch (Exception ignored) {
        }

        return playListNew;
    }

    /**
     * Shows a non-cancellable dialog offering a reward video to unlock one track. The dialog is
     * only shown when the activity isn't finishing, but its listeners are attached either way.
     */
    private void buildLockedDialog(final String title, final String title1, final String title2,
                                   final String title3, final String title4, final int position) {
        //AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.popAlert);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_video, null);
        builder.setView(view).setCancelable(false);
        final AlertDialog rewardAlert = builder.create();
        if (!isFinishing()) {
            rewardAlert.show();
            Objects.requireNonNull(rewardAlert.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        //Init Layout
        final LinearLayout lnr_watch = view.findViewById(R.id.lnr_watch);
        final LinearLayout lnr_loading = view.findViewById(R.id.lnr_loading);

        //Actions
        lnr_watch.setVisibility(View.VISIBLE);
        lnr_loading.setVisibility(View.GONE);
        lnr_watch.setClickable(true);
        // The watch button swaps to the loading view and disables itself, so one dialog requests
        // at most one reward video. Without an AdManager the dialog just closes.
        lnr_watch.setOnClickListener(v -> {
            lnr_watch.setVisibility(View.GONE);
            lnr_loading.setVisibility(View.VISIBLE);
            lnr_watch.setClickable(false);
            if (adManager != null)
                adManager.buildRewardVideo();
            else if (!isFinishing()) {
                rewardAlert.dismiss();
            }
        });

        if (adManager != null) {
            // Each dialog installs its own reward listener on the shared AdManager, capturing this
            // dialog's track details.
            adManager.setOnRewardAdapter(new OnRewardAdapter() {
                @Override
                public void onAdapterRewardLoaded() {
                    // The video is shown as soon as it has loaded.
                    adManager.showRewardVideo();
                }

                @Override
                public void onAdapterVideoSkipped() {

                }

                @Override
                public void onAdapterEarnedReward() {
                    //Set reward audio
                    prefSettings.setAudioRewardVideo(title, title1, title2, title3, title4, position);
                    // The list is rebuilt after the track is stored.
                    buildingListTracks();
                    if (!isFinishing()) {
                        rewardAlert.dismiss();
                    }
                }

                @Override
                public void onAdapterRewardFailed(String error) {
                    // On failure the dialog closes; the user must tap the locked item again to
                    // retry.
                    Toast.makeText(getApplicationContext(), "Failed to load reward video, try again !", Toast.LENGTH_SHORT).show();
                    if (!isFinishing()) {
                        rewardAlert.dismiss();
                    }
                }
            });
        }

        view.findViewById(R.id.close).setOnClickListener(v -> {
            try {
                if (!isFinishing()) {
                    rewardAlert.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws existing rows on return. The adapter stays null until a list has loaded.
        if (adapterList != null)
            try {
                adapterList.notifyDataSetChanged();
            } catch (Exception ignored) {

            }
        try {
            // The banner is rebuilt on every resume, and any exception is ignored.
            adManager.buildBanner();
        } catch (Exception ignored) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item finishes the screen; super is still called.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases the banner; exceptions are ignored so teardown continues.
            adManager.onDestroyBanner();
        } catch (Exception ignored) {
        }
    }

}
