/*
 * Reuses mList2's screen, overriding sourceList to return ActivitySplash.playList and setting its
 * own toolbar title once super.onCreate has returned.
 */
package com.mivorio.dev540689.app537763.Activities;

import android.os.Bundle;
import android.widget.TextView;

import com.mivorio.dev540689.app537763.Models.AudioModels;
import com.mivorio.dev540689.app537763.R;

import java.util.List;

/**
 * MenuNit's second list: mList2's screen over the splash's playList, under its own title.
 */
public class mList1 extends mList2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it replaces any title set there.
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.text1_Player);
    }

    @Override
    protected List<AudioModels> sourceList() {
        return ActivitySplash.playList;
    }
}
