/*
 * ViewHolder for a favourites row inflated from item_favourite. It finds four title texts, an
 * image and a remove button in field initializers that run after super() sets itemView.
 */
package com.mivorio.dev540689.app537763.Adapaters.Holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app537763.R;

public class HolderListFavourite extends RecyclerView.ViewHolder {
    public TextView trackTitle = itemView.findViewById(R.id.trackTitle);
    public TextView trackTitle1 = itemView.findViewById(R.id.trackTitle1);
    public ImageView trackTitle4 = itemView.findViewById(R.id.trackTitle4);
    public TextView trackTitle2 = itemView.findViewById(R.id.trackTitle2);
    public TextView trackTitle3 = itemView.findViewById(R.id.trackTitle3);
    /**
     * The remove control uses the layout id trash.
     */
    public ImageView trackRemove = itemView.findViewById(R.id.trash);

    public HolderListFavourite(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_favourite, parent, false));
    }
}
