/*
 * ViewHolder for a track row inflated from item_list. Field initializers find its views once per
 * holder, after super() has set itemView, and AdapterList1 fills them on each bind.
 */
package com.mivorio.dev540689.app537763.Adapaters.Holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app537763.R;

public class HolderList extends RecyclerView.ViewHolder {

    public TextView trackTitle = itemView.findViewById(R.id.trackTitle);
    public TextView trackTitle1 = itemView.findViewById(R.id.trackTitle1);
    public TextView trackTitle2 = itemView.findViewById(R.id.trackTitle2);
    public TextView trackTitle3 = itemView.findViewById(R.id.trackTitle3);
    /**
     * Despite its name this is an ImageView, and the adapter loads the fifth track field into it
     * with Glide.
     */
    public ImageView trackTitle4 = itemView.findViewById(R.id.trackTitle4);
    public ImageView trackFavourite = itemView.findViewById(R.id.trackFavourite);
    public TextView newTrack;
    /**
     * The adapter makes this area and trackLocked alternately VISIBLE and GONE depending on
     * whether the row is locked.
     */
    public ConstraintLayout trackPlay = itemView.findViewById(R.id.trackPlay);
    public ConstraintLayout trackLocked = itemView.findViewById(R.id.trackLocked);

    public HolderList(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_list, parent, false));
    }
}
