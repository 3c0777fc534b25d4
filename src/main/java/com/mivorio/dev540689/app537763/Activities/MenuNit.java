/*
 * Menu screen with three rows, each opening a list screen with EXTRA_LIST_STATUS set to true. The
 * rows open ActivityList, mList1 and mList2 in turn. One AdManager loads an interstitial in
 * onCreate, and each row shows it before launching, with the launch passed as the callback. Banner
 * and native ads are built on every resume and the banner is destroyed with the screen. Errors
 * from those ad calls are swallowed.
 */
package com.mivorio.dev540689.app537763.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivorio.dev540689.app537763.AdManager.AdManager;
import com.mivorio.dev540689.app537763.Helper.Utils;
import com.mivorio.dev540689.app537763.R;

public class MenuNit extends AppCompatActivity {

    private AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_nit);

        adManager = new AdManager(this);
        // Loaded up front so a row click has an interstitial ready to show.
        adManager.buildInterstitial();

        RelativeLayout playListOnline = findViewById(R.id.playList_online);
        RelativeLayout playListOnline1 = findViewById(R.id.playList_online1);
        RelativeLayout playListOnline2 = findViewById(R.id.playList_online2);

        RelativeLayout back = findViewById(R.id.back);
        back.setOnClickListener(v -> {
            finish();
            Utils.setAnimationViews(v);
        });

        TextView titleToolbar = findViewById(R.id.toolbar_title);
        titleToolbar.setText(R.string.player_title1);

        playListOnline.setOnClickListener(v -> {
            Utils.setAnimationViews(v);
            Intent intent = new Intent(getApplicationContext(), ActivityList.class);
            intent.putExtra("EXTRA_LIST_STATUS", true);
            if (adManager != null) {
                // The launch is passed as a callback, so the list screen opens from the ad flow
                // instead of right after the click.
                adManager.showInterstitial(v, () -> startActivity(intent));
            } else {
                startActivity(intent);
            }
        });

        playListOnline1.setOnClickListener(v -> {
            Utils.setAnimationViews(v);
            Intent intent = new Intent(getApplicationContext(), mList1.class);
            intent.putExtra("EXTRA_LIST_STATUS", true);
            if (adManager != null) {
                adManager.showInterstitial(v, () -> startActivity(intent));
            } else {
                startActivity(intent);
            }
        });

        playListOnline2.setOnClickListener(v -> {
            Utils.setAnimationViews(v);
            Intent intent = new Intent(getApplicationContext(), mList2.class);
            intent.putExtra("EXTRA_LIST_STATUS", true);
            if (adManager != null) {
                adManager.showInterstitial(v, () -> startActivity(intent));
            } else {
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from building the banner or native ad is dropped so the screen still
        // resumes.
        try {
            adManager.buildBanner();
            adManager.buildNative();
        } catch (Exception e) {}
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Banner teardown errors are dropped the same way, so they cannot interrupt destruction.
        try {
            adManager.onDestroyBanner();
        } catch (Exception e) {}
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
