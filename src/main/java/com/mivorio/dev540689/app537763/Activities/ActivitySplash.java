/*
 * Holds the launch screen while the remote config and lists load. ConnectionHelper reports back
 * through OnConnectionListener, and on success the non-null lists replace the shared static ones.
 * Success and failure both lead to startHomeActivity. That step asks for ad consent first when any
 * ad slot uses the "ad" network, and then opens ActivityMain or UpdateActivity after the splash
 * delay. The reconnect button starts the same fetch again.
 */
package com.mivorio.dev540689.app537763.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mivorio.dev540689.app537763.AdManager.ConsentManager.ConsentManager;
import com.mivorio.dev540689.app537763.AdManager.ConsentManager.ConsentStatus;
import com.mivorio.dev540689.app537763.Config;
import com.mivorio.dev540689.app537763.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app537763.Helper.ConnectionHelper;
import com.mivorio.dev540689.app537763.Helper.PrefSettings;
import com.mivorio.dev540689.app537763.Helper.Utils;
import com.mivorio.dev540689.app537763.Interfaces.OnConnectionListener;
import com.mivorio.dev540689.app537763.Models.AppsModels;
import com.mivorio.dev540689.app537763.Models.AudioModels;
import com.mivorio.dev540689.app537763.R;

import java.util.ArrayList;
import java.util.List;

public class ActivitySplash extends AppCompatActivity {

    /**
     * Static lists shared with the rest of the app. They start empty, so readers get an empty list
     * rather than null when the fetch fails or returns null.
     */
    public static List<AudioModels> onlinePlayList = new ArrayList<>();
    public static List<AudioModels> onlinePlayList2 = new ArrayList<>();
    public static List<AudioModels> playList = new ArrayList<>();
    public static List<AppsModels> moreApps = new ArrayList<>();
    protected String link;
    private ApplicationPrefs applicationPrefs;
    private LinearLayout loading, failed;
    private PrefSettings prefSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Utils.setFullScreen(this);

        // init
        loading = findViewById(R.id.loading);
        failed = findViewById(R.id.failed);

        prefSettings = new PrefSettings(getApplicationContext());
        applicationPrefs = new ApplicationPrefs(getApplicationContext());

        // The first fetch starts as soon as the screen is built, and the reconnect button repeats
        // it with the same link.
        makeConnectionAds(Config.ONLINE_LINK);
        findViewById(R.id.reconnect).setOnClickListener(view -> makeConnectionAds(Config.ONLINE_LINK));
    }

    private void makeConnectionAds(String link) {
        // Every attempt resets the view to loading, with the failure panel hidden.
        loading.setVisibility(View.VISIBLE);
        failed.setVisibility(View.GONE);

        this.link = link;

        ConnectionHelper connectionHelper;
        // A non-empty link makes the helper use Config.ONLINE_LINK; an empty one passes null.
        if (!link.isEmpty()) {
            connectionHelper = new ConnectionHelper(this, Config.ONLINE_LINK);
        } else {
            connectionHelper = new ConnectionHelper(this, null);
        }

        connectionHelper.setOnConnectionListener(new OnConnectionListener() {
            @Override
            public void onConnectionSuccessful(List<AudioModels> onlinePlayList, List<AudioModels> playList, List<AudioModels> onlinePlayList2, List<AppsModels> moreApps) {
                // A null result keeps the current list, which is the empty initial one on a first
                // launch.
                if (onlinePlayList != null) {
                    ActivitySplash.onlinePlayList = onlinePlayList;
                }
                if (playList != null) {
                    ActivitySplash.playList = playList;
                }
                if (onlinePlayList2 != null) {
                    ActivitySplash.onlinePlayList2 = onlinePlayList2;
                }
                if (moreApps != null) {
                    ActivitySplash.moreApps = moreApps;
                }
                startHomeActivity();
            }

            @Override
            public void onConnectionFailed(String error) {
                // A failure still moves on, and the static lists keep whatever they held before.
                startHomeActivity();
            }
        });
    }

    /**
     * Back is ignored so the user cannot leave while loading or consent is in progress.
     */
    @Override
    public void onBackPressed() {
        // nothing
    }

    private void startHomeActivity() {
        // Consent is collected only when at least one ad slot uses AdMob, AdManager's "ad" network,
        // compared without regard to case.
        if (isAdMobNetwork()) {
            buildConsentPrivacy();
        } else {
            startAppActivities();
        }
    }

    private void buildConsentPrivacy() {
        ConsentManager consentManager = new ConsentManager(this);
        // Both outcomes continue to the app, so a consent error never blocks startup.
        consentManager.setConsentStatus(new ConsentStatus() {
            @Override
            public void ConsentSuccessfully(String status) {
                startAppActivities();
            }

            @Override
            public void ConsentError(String status) {
                startAppActivities();
            }
        });
    }

    private void startAppActivities() {
        // SPLASH_TIME is in seconds, for example 3 becomes 3000 ms. The long literal keeps the
        // product in long arithmetic.
        // A config that redirects the app (a stored deep link) opens the update screen instead.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(getApplicationContext(), applicationPrefs.getDeepLink().isEmpty() ? ActivityMain.class : UpdateActivity.class));
            // Finishing takes the splash out of the back stack, so back from the next screen does
            // not return here.
            finish();
        }, Config.SPLASH_TIME * 1000L);
    }

    private boolean isAdMobNetwork() {
        // Any one of the four slots is enough, and the check stops at the first match.
        return applicationPrefs.getBannerNetwork().equalsIgnoreCase("ad")
                || applicationPrefs.getInterstitialNetwork().equalsIgnoreCase("ad")
                || applicationPrefs.getNativeNetwork().equalsIgnoreCase("ad")
                || applicationPrefs.getRewardNetwork().equalsIgnoreCase("ad");
    }
}
