/*
 * Home screen: opens the other screens from tiles, mostly behind an interstitial, holds back ad
 * loading until privacy is accepted, and answers back presses with a slide-up exit panel. onCreate
 * creates the AdManager. Until privacy is accepted, it shows the consent dialog, whose accept
 * button builds the banner and the interstitial. Otherwise the interstitial is built at once and
 * the banner is built in onResume. initExitDialog wires the exit panel's buttons, and showDialog,
 * slideUp and slideDown animate the panel in and out over 300 ms.
 */
package com.mivorio.dev540689.app537763.Activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mivorio.dev540689.app537763.AdManager.AdManager;
import com.mivorio.dev540689.app537763.Config;
import com.mivorio.dev540689.app537763.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app537763.Helper.Utils;
import com.mivorio.dev540689.app537763.R;

import java.util.Objects;

public class ActivityMain extends AppCompatActivity {

    private AdManager adManager;
    private ApplicationPrefs applicationPrefs;
    /**
     * Exit panel overlay. initExitDialog sets it during onCreate, before any back press can reach
     * showDialog.
     */
    View lytDialogExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        applicationPrefs = new ApplicationPrefs(getApplicationContext());

        adManager = new AdManager(this);
        // Ads are only prepared once the stored privacy flag is set; the first run waits for the
        // accept button.
        if (!applicationPrefs.isAcceptPrivacy()) {
            setPrivacyAlert();
        }else{
            adManager.buildInterstitial();
        }

        initExitDialog();

        RelativeLayout back = findViewById(R.id.back);
        back.setVisibility(View.GONE);

        final ConstraintLayout trackList = findViewById(R.id.ListOnline);
        final ConstraintLayout onlineLists = findViewById(R.id.ListOfFlinE);
        final ConstraintLayout website = findViewById(R.id.button6_home);
        final ConstraintLayout policy = findViewById(R.id.policy);
        final ConstraintLayout favouriteList = findViewById(R.id.favouriteList);
        final ConstraintLayout moreApps = findViewById(R.id.moreApps);
        RelativeLayout settings = findViewById(R.id.settings);
        RelativeLayout rateUs = findViewById(R.id.rate_us);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.app_name);


        trackList.setOnClickListener(v -> {
            Utils.setAnimationViews(v);
            Intent intent = new Intent(getApplicationContext(), ActivityList.class);
            // This tile opens ActivityList with the flag false, which loads the offline list.
            intent.putExtra(ActivityList.EXTRA_LIST_STATUS, false);
            if (adManager != null)
                adManager.showInterstitial(v, () -> startActivity(intent));
            else startActivity(intent);
        });
        onlineLists.setOnClickListener(v -> {
            Utils.setAnimationViews(v);
            // Opens MenuNit, behind an interstitial when an AdManager exists.
            Intent intent = new Intent(getApplicationContext(), MenuNit.class);
            if (adManager != null)
                adManager.showInterstitial(v, () -> startActivity(intent));
            else startActivity(intent);
        });
        favouriteList.setOnClickListener(v -> {
            Utils.setAnimationViews(v);
            Intent intent = new Intent(getApplicationContext(), ActivityFavourite.class);
            if (adManager != null)
                adManager.showInterstitial(v, () -> startActivity(intent));
            else startActivity(intent);
        });
        settings.setOnClickListener(v -> {
            Utils.setAnimationViews(v);
            Intent intent = new Intent(getApplicationContext(), ActivitySettings.class);
            if (adManager != null)
                adManager.showInterstitial(v, () -> startActivity(intent));
            else startActivity(intent);
        });
        // The more-apps tile opens directly, without an interstitial.
        moreApps.setOnClickListener(v -> {
            Utils.setAnimationViews(v);
            Intent intent = new Intent(getApplicationContext(), ActivityApps.class);
            startActivity(intent);
        });
        rateUs.setOnClickListener(v -> {
            Utils.setAnimationViews(v);
            Utils.setRateApplication(getApplicationContext());
        });
        website.setOnClickListener(v -> {
            Utils.setAnimationViews(v);
            Intent intent = new Intent(getApplicationContext(), ActivityWebsite.class);
            if (adManager != null)
                adManager.showInterstitial(v, () -> startActivity(intent));
            else startActivity(intent);
        });
        policy.setOnClickListener(v -> {
            Utils.setAnimationViews(v);
            Intent intent = new Intent(getApplicationContext(), ActivityPrivacy.class);
            if (adManager != null)
                adManager.showInterstitial(v, () -> startActivity(intent));
            else startActivity(intent);
        });
    }


    /**
     * Non-cancellable consent dialog. Accept stores the flag and builds the banner and the
     * interstitial. The privacy button opens the policy and closes the dialog without storing
     * acceptance, so the dialog appears again on the next onCreate.
     */
    private void setPrivacyAlert() {
        //AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_privacy, null);
        builder.setView(dialogView).setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogView.findViewById(R.id.accepts).setOnClickListener(v -> {
            applicationPrefs.setAcceptPrivacy(true);
            adManager.buildBanner();
            adManager.buildInterstitial();
            dialog.cancel();
        });

        dialogView.findViewById(R.id.privacy).setOnClickListener(v -> {
            Utils.setPrivacyPolicyApplication(getApplicationContext(), Config.PRIVACY_POLICY_URL);
            dialog.cancel();
        });
    }

    /**
     * Showing sets the panel visible before it animates. Hiding fades it to 0.1 alpha, then sets
     * it GONE after 300 ms, the length of the fade.
     */
    public void showDialog(boolean show) {
        if (show) {
            lytDialogExit.setVisibility(View.VISIBLE);

            slideUp(findViewById(R.id.dialog_card_view));
            ObjectAnimator.ofFloat(lytDialogExit, View.ALPHA, 0.1f, 1.0f)
                    .setDuration(300)
                    .start();


        } else {
            slideDown(findViewById(R.id.dialog_card_view));
            ObjectAnimator.ofFloat(lytDialogExit, View.ALPHA, 1.0f, 0.1f)
                    .setDuration(300)
                    .start();

            new Handler(Looper.getMainLooper()).postDelayed(() -> lytDialogExit.setVisibility(View.GONE), 300);
        }
    }

    public void initExitDialog() {
        ConstraintLayout lytPanelView = findViewById(R.id.lyt_panel_view);
        lytDialogExit = findViewById(R.id.lyt_dialog_exit);
        adManager.isNativeNetworkAvailable();
        // Tapping the backdrop hides the panel.
        lytDialogExit.setOnClickListener(view -> showDialog(false));

        lytPanelView.setBackgroundResource(R.color.semiTransparentColor);

        ConstraintLayout btnCancel = findViewById(R.id.btn_cancel);
        LinearLayout btnMinimize = findViewById(R.id.btn_minimize);

        LinearLayout btnExit = findViewById(R.id.btn_exit);

        // The native ad is built once, while the exit panel is set up.
        adManager.buildNative();

        btnCancel.setOnClickListener(v -> {
            showDialog(false);
            // A second hide call runs 300 ms later, after the first animation has ended.
            new Handler(Looper.getMainLooper()).postDelayed(() -> showDialog(false), 300);
        });

        btnMinimize.setOnClickListener(v -> {
            showDialog(false);
            // This button hides the panel and opens the app rating.
            Utils.setRateApplication(getApplicationContext());
        });

        btnExit.setOnClickListener(v -> {
            showDialog(false);
            // finish() waits 300 ms so the hide animation can play first.
            new Handler(Looper.getMainLooper()).postDelayed(() -> finish(), 300);
        });

    }

    /**
     * Starts the view one main_content height below its place and moves it up to 0. fillAfter
     * keeps the end position. If main_content hasn't been laid out, its height is 0 and nothing
     * moves.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                findViewById(R.id.main_content).getHeight(),
                0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * The reverse of slideUp. fillAfter leaves the card off-screen; only lytDialogExit is later
     * set GONE by showDialog.
     */
    public void slideDown(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                findViewById(R.id.main_content).getHeight());
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Back press order: close an open drawer; otherwise pop the fragment back stack, showing the
     * exit panel when the last entry is popped; otherwise show the exit panel. A back press never
     * finishes the activity directly.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.sliding_layout);
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (count != 0) {
            getSupportFragmentManager().popBackStack();
            if (count == 1) {
                showDialog(true);
            }

        } else {
            lytDialogExit.setVisibility(View.VISIBLE);
            showDialog(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is only built after consent; on the first run the accept handler builds it
        // instead.
        if (applicationPrefs.isAcceptPrivacy()){
            adManager.buildBanner();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner when an AdManager exists.
        if (adManager!=null)
        adManager.onDestroyBanner();
    }
}
