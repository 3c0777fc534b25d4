/*
 * Static helpers for full screen, tap feedback, store, share, mail and web intents, a network
 * check and byte-size text. The store helpers go through openMarket, which tries a market: link
 * first and falls back to the web store. Every intent goes out through the private startActivity.
 */
package com.mivorio.dev540689.app537763.Helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import java.util.Locale;

/**
 * Helpers the screens share. The intents start from an application context, so each is sent with
 * FLAG_ACTIVITY_NEW_TASK.
 */
public class Utils {

    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * A short fade that shows the tap.
     */
    public static void setAnimationViews(View view) {
        // The view fades from 40% to full opacity over 300 ms; the animation leaves the view's own
        // alpha property unchanged.
        AlphaAnimation animation = new AlphaAnimation(0.4f, 1.0f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public static void setRateApplication(Context context) {
        openStorePage(context, context.getPackageName());
    }

    /**
     * Opens the store page of the given app, in the web store where no store app is installed.
     */
    public static void openStorePage(Context context, String packageName) {
        openMarket(context, "details?id=" + packageName, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void setMoreApps(Context context) {
        // The developer name from the config is URI-encoded so spaces and symbols keep both the
        // market query and the web address well formed. An unset name gives an empty query.
        String developer = Uri.encode(new ApplicationPrefs(context).getDeveloperName());
        openMarket(context, "search?q=pub:" + developer, "https://play.google.com/store/apps/developer?id=" + developer);
    }

    private static void openMarket(Context context, String marketQuery, String webUrl) {
        try {
            // ActivityNotFoundException means no installed app handles market: links, so the same
            // page is opened through the web address instead.
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + marketQuery)));
        } catch (ActivityNotFoundException e) {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    public static void setShareApplication(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // A null chooser title makes the platform show its default title.
        startActivity(context, Intent.createChooser(share, null));
    }

    public static void setReportBugs(Context context) {
        // The address comes from the config; when it is unset, the mail app opens with an empty
        // recipient.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + new ApplicationPrefs(context).getContactEmail()));
        mail.putExtra(Intent.EXTRA_SUBJECT, context.getPackageName());
        startActivity(context, mail);
    }

    public static void setPrivacyPolicyApplication(Context context, String url) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void startActivity(Context context, Intent intent) {
        // This flag is needed because these helpers are called with application contexts, which
        // cannot start an activity outside a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean connectionChecker(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * A byte count in the largest unit that keeps it at 1 or more, e.g. 1536 gives "1.5 KB".
     */
    public static String convertFileSize(long size) {
        // Below 1024 the count stays in whole bytes, so 512 gives "512 B".
        if (size < 1024) return size + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Each pass divides by 1024 and moves up one unit, stopping at TB, so larger sizes read as
        // thousands of TB. For example, 3145728 becomes 3072 KB, then 3.0 MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal mark whatever the device language is.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /**
     * Hexing's key stays encoded: this refuses to decode it.
     */
    public static String decodeBase64(String encoded) {
        throw new UnsupportedOperationException("decoding is not available");
    }
}
