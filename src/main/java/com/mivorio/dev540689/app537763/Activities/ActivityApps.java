/*
 * Builds a screen that lists ActivitySplash.moreApps in a vertical RecyclerView through
 * AdapterApps, under a toolbar whose back button closes it.
 */
package com.mivorio.dev540689.app537763.Activities;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app537763.Adapaters.AdapterApps;
import com.mivorio.dev540689.app537763.Helper.Utils;
import com.mivorio.dev540689.app537763.R;

/**
 * The apps that the config promotes; install opens the store page of one.
 */
public class ActivityApps extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);

        RelativeLayout back = findViewById(R.id.back);
        // finish only asks for the activity to close, so the animation call on the tapped view
        // still runs after it.
        back.setOnClickListener(v -> {
            finish();
            Utils.setAnimationViews(v);
        });
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.apps_title);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is the static field ActivitySplash.moreApps as it stands when this screen
        // opens; this screen does not load it.
        recyclerView.setAdapter(new AdapterApps(this, ActivitySplash.moreApps));
    }
}
