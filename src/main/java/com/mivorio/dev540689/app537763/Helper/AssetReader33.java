package com.mivorio.dev540689.app537763.Helper;

import android.app.Activity;

import com.mivorio.dev540689.app537763.Interfaces.OnAssetReaderListener;
import com.mivorio.dev540689.app537763.Models.AudioModels;

import java.util.List;

/**
 * Answers with a list that is already loaded, such as one of the splash's, the way AssetReader
 * answers with the bundled one: onListFailed when it is empty.
 */
public class AssetReader33 {

    private final List<AudioModels> playList;

    public AssetReader33(Activity activity, List<AudioModels> playList) {
        this.playList = playList;
    }

    public void setOnAssetsHandleListener(OnAssetReaderListener onAssetReaderListener) {
        if (playList == null || playList.isEmpty()) {
            onAssetReaderListener.onListFailed("the list is empty");
        } else {
            onAssetReaderListener.onAssetsHandleListener(playList);
        }
    }
}
