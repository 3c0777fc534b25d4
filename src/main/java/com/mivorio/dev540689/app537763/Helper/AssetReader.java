/*
 * Loads the bundled track list in an AsyncTask. doInBackground opens tracks.json from the assets,
 * reads it as text and turns it into tracks with ConnectionHelper's parser, and onPostExecute
 * hands either the tracks or an error message to the listener. The task starts in the constructor
 * and answers in a later main-thread callback, so the listener should be set right after
 * construction.
 */
package com.mivorio.dev540689.app537763.Helper;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.mivorio.dev540689.app537763.Interfaces.OnAssetReaderListener;
import com.mivorio.dev540689.app537763.Models.AudioModels;

import org.json.JSONArray;

import java.util.List;

/**
 * Reads the tracks bundled in the assets (tracks.json, beside their audio files) off the main
 * thread and answers on the main thread.
 */
public class AssetReader extends AsyncTask<String, String, List<AudioModels>> {

    private static final String TRACKS_FILE = "tracks.json";

    private final AssetManager assets;
    private OnAssetReaderListener onAssetReaderListener;
    private String error;

    public AssetReader(Activity activity) {
        this.assets = activity.getAssets();
        this.execute();
    }

    @Override
    protected List<AudioModels> doInBackground(String... strings) {
        try {
            return ConnectionHelper.readTracks(new JSONArray(ConnectionHelper.readText(assets.open(TRACKS_FILE))));
        } catch (Exception e) {
            // Any failure ends here: a missing file, unreadable text, or a track without trackName
            // or trackPath. The message is kept for onPostExecute, and null marks the failure.
            error = "failed : " + e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<AudioModels> tracks) {
        // With no listener set, the result is dropped.
        if (onAssetReaderListener == null) return;
        if (tracks != null) {
            onAssetReaderListener.onAssetsHandleListener(tracks);
        } else {
            onAssetReaderListener.onListFailed(error);
        }
    }

    public void setOnAssetsHandleListener(OnAssetReaderListener onAssetReaderListener) {
        this.onAssetReaderListener = onAssetReaderListener;
    }
}
