/*
 * ViewHolder for an app-promotion row inflated from items_apps. It exposes its card, icon, name,
 * download text, rating text, rating bar and install button as public fields. The field
 * initializers run after super() has set itemView, so their lookups search the inflated row.
 */
package com.mivorio.dev540689.app537763.Adapaters.Holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app537763.R;

public class HolderAd extends RecyclerView.ViewHolder {

    public ConstraintLayout cardView = itemView.findViewById(R.id.cardView);
    public ImageView iconAd = itemView.findViewById(R.id.icon_ad);
    public TextView nameAd = itemView.findViewById(R.id.app_name);
    public TextView download = itemView.findViewById(R.id.app_download);
    public TextView ratingAd = itemView.findViewById(R.id.ratingCount_ad);
    public RatingBar ratingBarAd = itemView.findViewById(R.id.ratingBar);
    public AppCompatButton install = itemView.findViewById(R.id.install);
    /**
     * The row is inflated with attachToRoot false, because RecyclerView attaches it to the parent
     * itself.
     */
    public HolderAd(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.items_apps, parent, false));
    }
}
