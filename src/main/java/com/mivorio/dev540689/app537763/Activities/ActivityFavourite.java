/*
 * Builds a screen that reads the favourites once from DatabaseHelperFav and lists them in a
 * vertical RecyclerView through AdapterFavourite, with a back button that closes it. The same
 * helper instance also goes to the adapter, so row actions work on the database the list was read
 * from.
 */
package com.mivorio.dev540689.app537763.Activities;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app537763.Adapaters.AdapterFavourite;
import com.mivorio.dev540689.app537763.Helper.DatabaseHelperFav;
import com.mivorio.dev540689.app537763.Helper.Utils;
import com.mivorio.dev540689.app537763.R;

/**
 * The favourites stored from the track rows; the trash of a row removes it.
 */
public class ActivityFavourite extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);

        RelativeLayout back = findViewById(R.id.back);
        back.setOnClickListener(v -> {
            finish();
            Utils.setAnimationViews(v);
        });
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.favourite_title);

        // One helper serves both the read below and the adapter; the list is read only here, in
        // onCreate.
        DatabaseHelperFav databaseHelperFav = new DatabaseHelperFav(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AdapterFavourite(this, databaseHelperFav.getFavouriteList(), databaseHelperFav));
    }
}
