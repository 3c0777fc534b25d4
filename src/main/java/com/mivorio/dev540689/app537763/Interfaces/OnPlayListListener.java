package com.mivorio.dev540689.app537763.Interfaces;

import android.view.View;

/**
 * Handles row taps in a track list. A playable track passes its five names, its audio path and its
 * position; a locked track passes the same data without the audio.
 */
public interface OnPlayListListener {
    void onPlayListItemsClick(View view, String title, String title1, String title2, String title3,
                              String title4, String audio, int position);

    void onPlayListLocked(View view, String title, String title1, String title2, String title3,
                          String title4, int position);
}
