/*
 * Shows a list of audio tracks in a RecyclerView and opens the Player for a tapped track. The
 * boolean extra EXTRA_LIST_STATUS picks the source: the online path fetches Config.ONLINE_LINK
 * through ConnectionHelper, and the offline path reads sourceList() through AssetReader33. Each
 * load swaps the view between shimmer, list and a failure panel whose reconnect button retries
 * after 1.5 s. The playList field is shared by the load callbacks, onResume and the reward flow;
 * when a connection exists, the list gets native ad placeholder rows. Locked items open a reward
 * dialog, and an earned reward is saved in PrefSettings before the list is rebuilt.
 */
package com.mivorio.dev540689.app537763.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.mivorio.dev540689.app537763.Helper.AssetReader33;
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

public class mList2 extends AppCompatActivity {

    /**
     * Key of a boolean extra; true takes the online path, and a missing extra reads as false, the
     * offline path.
     */
    public static final String EXTRA_LIST_STATUS = "EXTRA_LIST_STATUS";

    private LinearLayout failed;
    private RecyclerView recyclerView;
    private RelativeLayout recyclerShimmer,reconnect;
    /**
     * Created once in onCreate and shared by the adapter, the interstitial before Player and the
     * reward dialog.
     */
    private AdManager adManager;

    /**
     * Also forwarded to Player as EXTRA_PLAYER_ONLINE_OFFLINE.
     */
    private boolean isListOnline;

    /**
     * Held by this screen, so mList1 keeps its own list. onResume and the reward flow rebuild
     * from it, and any non-empty contents skip a fresh read.
     */
    private List<AudioModels> playList = new ArrayList<>();
    private List<AudioModels> currentPlayList = new ArrayList<>();
    private PrefSettings prefSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        isListOnline = getIntent().getBooleanExtra(EXTRA_LIST_STATUS,false);
        prefSettings = new PrefSettings(getApplicationContext());

        adManager = new AdManager(this);
        // Built at creation so the first tap can already go through showInterstitial.
        adManager.buildInterstitial();

        failed = findViewById(R.id.failed);
        reconnect = findViewById(R.id.reconnect);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerShimmer = findViewById(R.id.item_list_shimmer);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        RelativeLayout back = findViewById(R.id.back);
        back.setOnClickListener(view->{
            finish();
            Utils.setAnimationViews(view);
        });

        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.text2_Player);

        if (isListOnline)
        {
            // A fetch happens here only when the splash has no online list, and only in that case
            // is reconnect wired.
            if (ActivitySplash.onlinePlayList.isEmpty())
            {
                readOnlineData();

                reconnect.setOnClickListener(view->{
                    Utils.setAnimationViews(view);
                    recyclerView.setVisibility(View.GONE);
                    recyclerShimmer.setVisibility(View.VISIBLE);
                    failed.setVisibility(View.GONE);

                    // Shimmer is already showing; the 1500 ms delay holds it before the next
                    // fetch, which sets the same views again.
                    new Handler().postDelayed(this::readOnlineData,1500L);
                });
            }
            else
            {
                currentPlayList.clear();
                currentPlayList = ActivitySplash.onlinePlayList;
                buildingListTracks(playList);
            }
        }
        else
        {
            // The offline path always reads here and always wires reconnect to repeat that read.
            readOfflineData();

            reconnect.setOnClickListener(view->{
                Utils.setAnimationViews(view);
                recyclerView.setVisibility(View.GONE);
                recyclerShimmer.setVisibility(View.VISIBLE);
                failed.setVisibility(View.GONE);

                new Handler().postDelayed(this::readOfflineData,1500L);
            });
        }
    }


    /**
     * The splash's list that this screen shows when it reads through AssetReader33.
     */
    protected List<AudioModels> sourceList()
    {
        return ActivitySplash.onlinePlayList2;
    }

    private void readOfflineData()
    {
        // Shimmer first, so the list stays hidden until a callback decides between list and
        // failure panel.
        recyclerView.setVisibility(View.GONE);
        recyclerShimmer.setVisibility(View.VISIBLE);
        failed.setVisibility(View.GONE);

        AssetReader33 assetReader = new AssetReader33(this,
                sourceList());

        assetReader.setOnAssetsHandleListener(new OnAssetReaderListener() {
            @Override
            public void onAssetsHandleListener(List<AudioModels> playListTracks) {
                // A null result changes nothing, so the shimmer stays up and playList keeps its
                // old contents.
                if (playListTracks!=null)
                {
                    // Stored before the delayed build, so onResume and the reward callback see it
                    // even during the 3 s wait.
                    playList = playListTracks;

                    //delay the update on main thread method to remove the shimmer effect
                    new Handler().postDelayed(() -> {
                        // Connectivity is checked when the delay fires, not when the data arrived;
                        // with a connection the list gets native rows.
                        if (Utils.connectionChecker(getApplicationContext()))
                        {
                            buildingListTracks(includeNativePlayList());
                        }
                        else
                            buildingListTracks(playList);
                    }, 3000);
                }
            }

            @Override
            public void onListFailed(String failedMsg) {
                // Like the online failure, this hides the shimmer and shows the retry panel.
                recyclerView.setVisibility(View.GONE);
                recyclerShimmer.setVisibility(View.GONE);
                failed.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only the first list of a successful response is used; the other three lists and the apps
     * list are not read here.
     */
    private void readOnlineData()
    {
        recyclerView.setVisibility(View.GONE);
        recyclerShimmer.setVisibility(View.VISIBLE);
        failed.setVisibility(View.GONE);

        final ConnectionHelper connectionHelper = new ConnectionHelper(this,Config.ONLINE_LINK);
        connectionHelper.setOnConnectionListener(new OnConnectionListener() {
            @Override
            public void onConnectionSuccessful(List<AudioModels> playListTracks, List<AudioModels> listTwo, List<AudioModels> listThree, List<AppsModels> appsList) {
                if (playListTracks != null)
                {
                    playList = playListTracks;
                    currentPlayList.clear();
                    currentPlayList = playList;
                    // Online results are built without native placeholder rows, unlike the offline
                    // and onResume paths.
                    buildingListTracks(playList);
                }
            }

            @Override
            public void onConnectionFailed(String failedMsg) {
                // Shows the panel whose reconnect button calls readOnlineData again after 1.5 s.
                recyclerView.setVisibility(View.GONE);
                recyclerShimmer.setVisibility(View.GONE);
                failed.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The parameter shadows the playList field. Every call builds a fresh adapter and listener,
     * and it is called from load, onResume and reward paths.
     */
    private void buildingListTracks(List<AudioModels> playList)
    {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerShimmer.setVisibility(View.GONE);

        // A fresh adapter replaces the old one on each call, so scroll state and listeners start
        // over.
        AdapterList1 adapterPlayList = new AdapterList1(this, playList,adManager);
        recyclerView.setAdapter(adapterPlayList);
        adapterPlayList.notifyDataSetChanged();

        adapterPlayList.setOnPlayListListener(new OnPlayListListener() {
            @Override
            public void onPlayListItemsClick(View view, String audioTitle,String audioTitle1,
                                             String audioTitle2,String audioTitle3,String audioTitle4,
                                             String audioUrl, int position) {

                // These extra keys are the contract with Player; the five titles, URL and position
                // come from the adapter's callback.
                Intent i = new Intent(getApplicationContext(), Player.class);
                i.putExtra("EXTRA_AUDIO_TITLE", audioTitle);
                i.putExtra("EXTRA_AUDIO_TITLE1", audioTitle1);
                i.putExtra("EXTRA_AUDIO_TITLE2", audioTitle2);
                i.putExtra("EXTRA_AUDIO_TITLE3", audioTitle3);
                i.putExtra("EXTRA_AUDIO_TITLE4", audioTitle4);
                i.putExtra("EXTRA_AUDIO", audioUrl);
                i.putExtra("EXTRA_POSITION", position);
                i.putExtra("EXTRA_PLAYER_ONLINE_OFFLINE", isListOnline);
                // If Player is already in the back stack, activities above it are cleared
                // and it receives this intent instead of a second copy being stacked.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // showInterstitial calls the lambda either after an ad closes or at once when the
                // interval skips the ad, so Player opens on both routes.
                if (adManager != null)
                    adManager.showInterstitial(view, () -> startActivity(i));
                else
                    startActivity(i);
            }

            @Override
            public void onPlayListLocked(View view,String audioTitle,String audioTitle1,
                                         String audioTitle2,String audioTitle3,String audioTitle4,int position) {
                // Locked rows do not open Player; they go through the reward dialog, which may
                // unlock them.
                buildLockedDialog(audioTitle, audioTitle1, audioTitle2,
                        audioTitle3, audioTitle4,position);
            }
        });
    }

    /**
     * Puts a native ad placeholder, AudioModels(true), before every eleventh track, so each run of
     * ten tracks is followed by one ad row only when another track comes after it. For 25 tracks
     * netSum reaches 10 at i=10 and at i=20, giving 27 rows; exactly 10 tracks get no ad row.
     * Without a native network the list comes back unchanged.
     */
    private List<AudioModels> includeNativePlayList()
    {
        List<AudioModels> nativeList= new ArrayList<>();
        try {
            int netSum = 0;
            if (adManager.isNativeNetworkAvailable())
            {
                if (playList.size() > 0) {
                    for (int i = 0; i < playList.size(); i++) {
                        if (netSum == 10) {
                            nativeList.add(new AudioModels(true));
                            netSum = 0;
                        }
                        nativeList.add(playList.get(i));
                        netSum++;
                    }
                }
            }
            else
                nativeList = playList;
        } catch (Exception e) {
            //ignore
        }

        return nativeList;
    }

    /**
     * Builds a non-cancelable dialog: the watch button loads a reward video, the loaded callback
     * shows it, and an earned reward saves the unlock and rebuilds the list. The close button and
     * a failed load both dismiss it.
     */
    @SuppressLint("InflateParams")
    private void buildLockedDialog(String audioTitle,String audioTitle1, String audioTitle2,
                                   String audioTitle3,String audioTitle4,int position)
    {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.popAlert);
        final View customView = getLayoutInflater().inflate(R.layout.dialog_video, null);
        alertBuilder.setView(customView).setCancelable(false);
        final AlertDialog rewardAlert = alertBuilder.create();

        // Listeners below are wired even when the dialog is not shown because the activity is
        // finishing.
        if (!isFinishing())
        {
            rewardAlert.show();
            // getWindow is non-null once the dialog is shown; the transparent background leaves
            // only the custom layout visible.
            Objects.requireNonNull(rewardAlert.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        final LinearLayout lnr_watch,lnr_loading;
        lnr_watch = customView.findViewById(R.id.lnr_watch);
        lnr_loading = customView.findViewById(R.id.lnr_loading);

        lnr_watch.setVisibility(View.VISIBLE);
        lnr_loading.setVisibility(View.GONE);

        lnr_watch.setClickable(true);
        lnr_watch.setOnClickListener(v-> {
            lnr_watch.setVisibility(View.GONE);
            lnr_loading.setVisibility(View.VISIBLE);
            // Disabling the button stops a second tap from starting another reward load while one
            // is pending.
            lnr_watch.setClickable(false);

            if (adManager!=null)
                adManager.buildRewardVideo();
            else
            {
                if (!isFinishing()) {
                    rewardAlert.dismiss();
                }
            }
        });

        if (adManager!=null)
        {
            // Replaces any earlier reward adapter, so only the most recent dialog gets the events;
            // it is set before the watch tap can start loading.
            adManager.setOnRewardAdapter(new OnRewardAdapter() {
                @Override
                public void onAdapterRewardLoaded() {
                    // Showing waits for the loaded event, so the video plays as soon as it is
                    // ready.
                    adManager.showRewardVideo();
                }

                @Override
                public void onAdapterEarnedReward() {
                    // The unlock is saved first, so the adapter built next is created after
                    // PrefSettings holds it.
                    prefSettings.setAudioRewardVideo(audioTitle,audioTitle1,audioTitle2,audioTitle3,audioTitle4,position);

                    // Rebuilds without native rows; with an empty list it reads offline data, even
                    // on an online screen.
                    if (!playList.isEmpty())
                        buildingListTracks(playList);
                    else
                        readOfflineData();

                    if (!isFinishing())
                        rewardAlert.dismiss();
                }

                // Nothing happens on skip, so the dialog stays on its loading view until close is
                // tapped.
                @Override
                public void onAdapterVideoSkipped() {
                }

                @Override
                public void onAdapterRewardFailed(String error) {
                    // Tells the user, then closes the dialog; a new tap on the locked row builds a
                    // new one.
                    Toast.makeText(getApplicationContext(),"Failed to load reward video, try again !"
                            ,Toast.LENGTH_SHORT).show();

                    if (!isFinishing())
                        rewardAlert.dismiss();
                }
            });
        }

        customView.findViewById(R.id.close).setOnClickListener(v -> {
            try {
                if (!isFinishing())
                    rewardAlert.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen like the back view does.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When returning from the player, the list is rebuilt from this screen's list. An empty
        // list reads this screen's own list (sourceList), except on an online screen that fetches
        // itself, which keeps its fetch or its retry panel.
        if (!playList.isEmpty())
        {
            if (Utils.connectionChecker(getApplicationContext()))
                buildingListTracks(includeNativePlayList());
            else
                buildingListTracks(playList);
        }
        else if (!isListOnline || !ActivitySplash.onlinePlayList.isEmpty())
            readOfflineData();

        // The banner is requested on every resume; any exception, such as a missing banner view,
        // is swallowed.
        try {
            adManager.buildBanner();
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Releases the banner of whichever network ApplicationPrefs names at destroy time.
            adManager.onDestroyBanner();
        } catch (Exception e) {
            //ignore
        }
    }
}
