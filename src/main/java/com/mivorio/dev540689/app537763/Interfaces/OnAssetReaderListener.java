package com.mivorio.dev540689.app537763.Interfaces;

import com.mivorio.dev540689.app537763.Models.AudioModels;

import java.util.List;

/**
 * Receives a track list's result on the main thread: either the parsed tracks or a failure
 * message.
 */
public interface OnAssetReaderListener {
    void onAssetsHandleListener(List<AudioModels> dataList);

    void onListFailed(String error);
}
