/*
 * Binds each saved favourite to a HolderListFavourite row, showing four names as text and loading
 * the fifth, a picture address, into an image. The trash button keeps the list, the favourites
 * database and the RecyclerView in step: it removes the entry from the list, deletes the same
 * entry from the database, then tells the adapter. The list is the caller's own object, so
 * removals show up there too.
 */
package com.mivorio.dev540689.app537763.Adapaters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivorio.dev540689.app537763.Adapaters.Holder.HolderListFavourite;
import com.mivorio.dev540689.app537763.Helper.DatabaseHelperFav;
import com.mivorio.dev540689.app537763.Helper.Utils;
import com.mivorio.dev540689.app537763.Models.AudioFavourite;
import com.mivorio.dev540689.app537763.R;

import java.util.List;

/**
 * Rows of the favourites screen. The trash deletes the row's favourite from the database and the
 * row from the list.
 */
public class AdapterFavourite extends RecyclerView.Adapter<HolderListFavourite> {

    private final Activity context;
    private final List<AudioFavourite> favouriteList;
    private final DatabaseHelperFav databaseHelperFav;

    public AdapterFavourite(Activity context, List<AudioFavourite> favouriteList, DatabaseHelperFav databaseHelperFav) {
        this.context = context;
        this.favouriteList = favouriteList;
        this.databaseHelperFav = databaseHelperFav;
    }

    @NonNull
    @Override
    public HolderListFavourite onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderListFavourite(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderListFavourite holder, int position) {
        AudioFavourite favourite = favouriteList.get(position);
        holder.trackTitle.setText(favourite.getAudioName());
        holder.trackTitle1.setText(favourite.getAudioName1());
        holder.trackTitle2.setText(favourite.getAudioName2());
        holder.trackTitle3.setText(favourite.getAudioName3());
        // audioName4 holds the picture's address, so it goes to Glide rather than to a text view.
        Glide.with(context).load(favourite.getAudioName4()).error(R.drawable.progress).into(holder.trackTitle4);

        holder.trackRemove.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            // The position is read when the tap happens, not when the row was bound, because
            // earlier removals shift rows: after row 0 is deleted, the row bound at 2 sits at 1.
            // NO_POSITION means the row is already leaving, for example on a second fast tap, and
            // that tap is ignored.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) return;
            AudioFavourite removed = favouriteList.remove(index);
            // All six fields are passed so the database can match the exact favourite that was
            // just taken out of the list.
            databaseHelperFav.deleteFavourite(removed.getAudioName(), removed.getAudioName1(), removed.getAudioName2(),
                    removed.getAudioName3(), removed.getAudioName4(), removed.getAudioPath());
            // Without this the RecyclerView would keep showing the row, and the positions of later
            // rows would be off by one.
            notifyItemRemoved(index);
        });
    }

    @Override
    public int getItemCount() {
        return favouriteList.size();
    }
}
