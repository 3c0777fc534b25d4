package com.mivorio.dev540689.app537763.Interfaces;

/**
 * Callbacks for a download: progress with size text, then either success or failure.
 */
public interface OnDownloadListListener {
    void onDownloadedStatus(String fileSize, int progress);

    void onDownloadedSuccessful(String fileName, String filePath);

    void onDownloadedFailed(String error);
}
