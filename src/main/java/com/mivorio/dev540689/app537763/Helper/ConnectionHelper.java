/*
 * Downloads the config JSON from the given link in an AsyncTask that the constructor starts.
 * doInBackground reads the body and stores three kinds of data in ApplicationPrefs: the general
 * settings, the ad settings from the AdsController object, and the redirect link. It then parses
 * the three track arrays and the promoted apps into fields. onPostExecute passes those fields to
 * the listener on "done", and the failure text otherwise; readText and readTracks also serve
 * AssetReader for the bundled list.
 */
package com.mivorio.dev540689.app537763.Helper;

import android.app.Activity;
import android.os.AsyncTask;

import com.mivorio.dev540689.app537763.Interfaces.OnConnectionListener;
import com.mivorio.dev540689.app537763.Models.AppsModels;
import com.mivorio.dev540689.app537763.Models.AudioModels;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the app's config off the main thread, stores its settings in ApplicationPrefs and answers
 * on the main thread with its track lists and promoted apps. A null link, an HTTP error or bad JSON
 * answers onConnectionFailed.
 */
public class ConnectionHelper extends AsyncTask<String, String, String> {

    /**
     * These top-level config keys are copied as they are, and optString stores a missing key as an
     * empty string.
     */
    private static final String[] SETTINGS = {JsonInfo.webUrl, JsonInfo.ContactEmails, JsonInfo.DeveloperStore};
    /**
     * These keys are read from inside the AdsController object: the network choice and unit id of
     * each format, plus the tap interval.
     */
    private static final String[] AD_SETTINGS = {
            JsonInfo.BannerNetwork, JsonInfo.BannerAdMob, JsonInfo.BannerFacebook, JsonInfo.BannerApplovin,
            JsonInfo.InterstitialNetwork, JsonInfo.InterstitialAdMob, JsonInfo.InterstitialFacebook, JsonInfo.InterstitialApplovin,
            JsonInfo.NativeNetwork, JsonInfo.NativeAdMob, JsonInfo.NativeFacebook, JsonInfo.NativeApplovin,
            JsonInfo.RewardNetwork, JsonInfo.RewardAdMob, JsonInfo.RewardFacebook, JsonInfo.RewardApplovin,
            JsonInfo.IntervalAdClick};

    private final String link;
    private final ApplicationPrefs applicationPrefs;
    private OnConnectionListener onConnectionListener;
    private List<AudioModels> listOne, listTwo, listThree;
    private List<AppsModels> appsList;

    public ConnectionHelper(Activity activity, String link) {
        this.link = link;
        this.applicationPrefs = new ApplicationPrefs(activity.getApplicationContext());
        this.execute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            // Any status other than 200 ends the fetch before the body is read; a 404, for
            // example, answers "failed : HTTP 404".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "failed : HTTP " + connection.getResponseCode();
            }
            JSONObject config = new JSONObject(readText(connection.getInputStream()));

            // getJSONObject throws when AdsController is missing, so such a config fails before
            // any setting is stored.
            JSONObject ads = config.getJSONObject(JsonInfo.AdsController);
            // Settings are stored before the lists are parsed. A config with good settings but a
            // bad track list therefore still leaves its settings in ApplicationPrefs, even though
            // the fetch reports failure.
            for (String key : SETTINGS) applicationPrefs.setString(key, config.optString(key));
            for (String key : AD_SETTINGS) applicationPrefs.setString(key, ads.optString(key));
            JSONObject redirect = config.optJSONObject(JsonInfo.AppRedirect);
            boolean redirected = redirect != null && redirect.optBoolean(JsonInfo.redirectStatus);
            // The redirect link is kept only while AppRedirect exists and its status is true.
            // Otherwise an empty string overwrites any link from an earlier fetch, so a redirect
            // that was turned off takes effect at once.
            applicationPrefs.setString(JsonInfo.redirectLink, redirected ? redirect.optString(JsonInfo.redirectLink) : "");

            // Each track array is required: a missing one throws and fails the whole fetch.
            listOne = readTracks(config.getJSONArray(JsonInfo.OurAnOne));
            listTwo = readTracks(config.getJSONArray(JsonInfo.OurAnTwe));
            listThree = readTracks(config.getJSONArray(JsonInfo.OurAnTri));
            appsList = new ArrayList<>();
            JSONArray apps = config.getJSONArray(JsonInfo.AppsPromote);
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                // Each app must have a name and a package, while the icon and download text
                // default to empty.
                appsList.add(new AppsModels(app.getString(JsonInfo.AppsName), app.optString(JsonInfo.AppsIcon),
                        app.optString(JsonInfo.AppsDownload), app.getString(JsonInfo.packageName)));
            }
            return "done";
        } catch (Exception e) {
            // getMessage may be null, which gives "failed : null".
            return "failed : " + e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (onConnectionListener == null) return;
        // Only the exact string "done" counts as success, and every failure string starts with
        // "failed : ".
        if (result.equals("done")) {
            onConnectionListener.onConnectionSuccessful(listOne, listTwo, listThree, appsList);
        } else {
            onConnectionListener.onConnectionFailed(result);
        }
    }

    public void setOnConnectionListener(OnConnectionListener onConnectionListener) {
        this.onConnectionListener = onConnectionListener;
    }

    static String readText(InputStream input) throws IOException {
        // try-with-resources closes the stream, whether from the connection or the assets, even
        // when reading fails.
        try (InputStream in = input) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] data = new byte[4096];
            int count;
            while ((count = in.read(data)) != -1) {
                output.write(data, 0, count);
            }
            // The bytes are decoded as UTF-8 only after the whole body is read, so a multi-byte
            // character split across two 4096-byte reads stays intact.
            return output.toString("UTF-8");
        }
    }

    /**
     * The tracks of a list, as the config and the bundled assets write them.
     */
    static List<AudioModels> readTracks(JSONArray tracks) throws JSONException {
        List<AudioModels> list = new ArrayList<>();
        for (int i = 0; i < tracks.length(); i++) {
            JSONObject track = tracks.getJSONObject(i);
            // trackName and trackPath are required and throw JSONException when missing, while the
            // other names default to empty and locked defaults to false.
            list.add(new AudioModels(track.getString("trackName"), track.optString("trackName1"),
                    track.optString("trackName2"), track.optString("trackName3"), track.optString("trackName4"),
                    track.getString("trackPath"), track.optBoolean("locked")));
        }
        return list;
    }
}
