/*
 * Binds each promoted app in the given list to a HolderAd row, showing its name, download text and
 * icon, and a tap on install opens that app's store page. The list is kept by reference, not
 * copied, so the caller must call the notify methods after changing it.
 */
package com.mivorio.dev540689.app537763.Adapaters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivorio.dev540689.app537763.Adapaters.Holder.HolderAd;
import com.mivorio.dev540689.app537763.Helper.Utils;
import com.mivorio.dev540689.app537763.Models.AppsModels;
import com.mivorio.dev540689.app537763.R;

import java.util.List;

/**
 * Rows of the more-apps screen; install opens the store page of the row's app.
 */
public class AdapterApps extends RecyclerView.Adapter<HolderAd> {

    private final Activity context;
    private final List<AppsModels> appsList;

    public AdapterApps(Activity context, List<AppsModels> appsList) {
        this.context = context;
        this.appsList = appsList;
    }

    @NonNull
    @Override
    public HolderAd onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderAd(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderAd holder, int position) {
        AppsModels app = appsList.get(position);
        holder.nameAd.setText(app.getName());
        holder.download.setText(app.getDownload());
        // Glide ties the load to the activity's lifecycle, and a failed load shows the progress
        // drawable in place of the icon.
        Glide.with(context).load(app.getIcon()).error(R.drawable.progress).into(holder.iconAd);
        holder.install.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            // The application context is enough here because Utils adds FLAG_ACTIVITY_NEW_TASK to
            // its intents. The package comes from the app captured when the row was bound, and
            // RecyclerView refreshes it on each rebind.
            Utils.openStorePage(context.getApplicationContext(), app.getPackageName());
        });
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }
}
