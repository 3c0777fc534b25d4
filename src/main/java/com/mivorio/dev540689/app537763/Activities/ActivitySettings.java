/*
 * Shows the settings screen and the "about" overlay inside it. The toolbar back button, the row
 * buttons and the overlay listeners are all wired in onCreate, and initAboutDialog runs first.
 * Each row plays Utils.setAnimationViews on its view, then opens the privacy screen or hands off
 * to a Utils helper. The overlay is one shared view, lytDialogAbout: showAboutDialog fades it in
 * or out, while slideUp and slideDown move its card across the height of parent_view. Back pressed
 * finishes this screen and returns to ActivityMain.
 */
package com.mivorio.dev540689.app537763.Activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivorio.dev540689.app537763.Helper.Tools;
import com.mivorio.dev540689.app537763.Helper.Utils;
import com.mivorio.dev540689.app537763.R;

public class ActivitySettings extends AppCompatActivity {
    /**
     * Full-screen overlay of the about dialog, assigned only in initAboutDialog, so it is null
     * until that method has run.
     */
    View lytDialogAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        RelativeLayout back = findViewById(R.id.back);
        back.setOnClickListener(v -> {
            finish();
            Utils.setAnimationViews(v);
        });

        TextView titleToolbar = findViewById(R.id.toolbar_title);
        titleToolbar.setText(R.string.settings_title);

        // Has to come before the about listener below, which reads lytDialogAbout on every click.
        initAboutDialog();

        RelativeLayout contact = findViewById(R.id.contact), rate = findViewById(R.id.rate), share = findViewById(R.id.share), more = findViewById(R.id.more_apps), privacy = findViewById(R.id.privacy), about = findViewById(R.id.btn_about);

        privacy.setOnClickListener(v -> {
            Utils.setAnimationViews(privacy);
            startActivity(new Intent(getApplicationContext(), ActivityPrivacy.class));
        });

        rate.setOnClickListener(v -> {
            Utils.setAnimationViews(rate);
            Utils.setRateApplication(getApplicationContext());
        });
        share.setOnClickListener(v -> {
            Utils.setAnimationViews(share);
            Utils.setShareApplication(getApplicationContext());
        });
        more.setOnClickListener(v -> {
            Utils.setAnimationViews(more);
            Utils.setMoreApps(getApplicationContext());
        });
        contact.setOnClickListener(v -> {
            Utils.setAnimationViews(contact);
            Utils.setReportBugs(getApplicationContext());
        });
        about.setOnClickListener(v -> {
            Utils.setAnimationViews(about);
            // Opens only when the overlay is hidden, so a second tap does not restart the slide-up
            // and fade-in on an open dialog.
            if (lytDialogAbout.getVisibility() != View.VISIBLE) {
                showAboutDialog(true);
            }
        });
    }

    public void initAboutDialog() {
        lytDialogAbout = findViewById(R.id.lyt_dialog_about);
        ConstraintLayout lytPanel = findViewById(R.id.lyt_panel_view_about);
        LinearLayout mPanel = findViewById(R.id.lyt_panel_dialog_about);

        // The panel behind the card gets a semi-transparent backdrop that dims the settings rows.
        lytPanel.setBackgroundColor(getResources().getColor(R.color.semiTransparentColor));
        mPanel.setBackgroundResource(R.drawable.bouton_home);

        TextView appVersion = findViewById(R.id.txt_app_version);
        // The version number is a fixed literal appended to the localized label, not read from the
        // package.
        appVersion.setText(getString(R.string.version) + " 3.1.1");

        // A tap on the backdrop closes the dialog.
        lytDialogAbout.setOnClickListener(view -> showAboutDialog(false));

        LinearLayout btnExit = findViewById(R.id.btn_exit);
        // Exit asks Tools.postDelayed to run the close with 300, the same number as the animation
        // durations here.
        btnExit.setOnClickListener(view -> Tools.postDelayed(() -> showAboutDialog(false), 300));
    }

    private void showAboutDialog(boolean state) {
        if (state) {
            lytDialogAbout.setVisibility(View.VISIBLE);
            slideUp(findViewById(R.id.dialog_card_view_about));
            ObjectAnimator.ofFloat(lytDialogAbout, View.ALPHA, 0.1f, 1.0f).setDuration(300).start();
        } else {
            slideDown(findViewById(R.id.dialog_card_view_about));
            ObjectAnimator.ofFloat(lytDialogAbout, View.ALPHA, 1.0f, 0.1f).setDuration(300).start();
            // The overlay goes GONE only after the 300 ms slide and fade have run; hiding it at
            // once would cut both off.
            new Handler(Looper.getMainLooper()).postDelayed(() -> lytDialogAbout.setVisibility(View.GONE), 300);
        }
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // Starts the card one parent height below its place, for example 1920 px down when
        // parent_view is 1920 px tall, and slides it to 0. setFillAfter keeps it at the end
        // position.
        TranslateAnimation animate = new TranslateAnimation(0, 0, findViewById(R.id.parent_view).getHeight(), 0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public void slideDown(View view) {
        // Moves the card down by the parent's height, and fillAfter leaves it off-screen until the
        // next slideUp.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, findViewById(R.id.parent_view).getHeight());
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    private void backToHome() {
        startActivity(new Intent(getApplicationContext(), ActivityMain.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, then ActivityMain is brought back: the one below is reused,
        // and a new one starts only when none is open.
        super.onBackPressed();
        backToHome();
    }

}
