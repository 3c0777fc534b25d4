/*
 * Binds a list of audio entries to a RecyclerView in which some rows are native ads and the rest
 * are track rows. getItemViewType marks a row as an ad when the ad network reports native ads
 * available and the entry is flagged for one, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder either hands the ad views to AdManager or fills in the track's texts, image,
 * lock state and click listeners. Favourite state is read back from DatabaseHelperFav whenever it
 * is checked. Clicks reach the screen through the OnPlayListListener set with
 * setOnPlayListListener.
 */
package com.mivorio.dev540689.app537763.Adapaters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app537763.AdManager.AdManager;
import com.mivorio.dev540689.app537763.Adapaters.Holder.HolderList;
import com.mivorio.dev540689.app537763.Adapaters.Holder.HolderNative;
import com.mivorio.dev540689.app537763.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app537763.Helper.DatabaseHelperFav;
import com.mivorio.dev540689.app537763.Helper.PrefSettings;
import com.mivorio.dev540689.app537763.Helper.Utils;
import com.mivorio.dev540689.app537763.Interfaces.OnPlayListListener;
import com.mivorio.dev540689.app537763.Models.AudioFavourite;
import com.mivorio.dev540689.app537763.Models.AudioModels;
import com.mivorio.dev540689.app537763.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class AdapterList1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set after construction and may stay null, so every click handler checks it before calling
     * out.
     */
    private OnPlayListListener onPlayListListener;

    private final Activity context;

    private final List<AudioModels> audioModels;

    private final AdManager adManager;

    private final DatabaseHelperFav databaseHelperFav;

    /**
     * Only a snapshot; isBookmarked and the favourite click handler reload it from the database
     * before use.
     */
    private List<AudioFavourite> favouriteList;

    private final PrefSettings prefSettings;

    private ApplicationPrefs applicationPrefs;

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int AD_TYPE = 1;

    private static final int CONTENT_TYPE = 0;

    public AdapterList1(Activity context, List<AudioModels> audioModels, AdManager adManager) {
        this.context = context;
        this.audioModels = audioModels;
        this.adManager = adManager;
        this.databaseHelperFav = new DatabaseHelperFav(context);
        this.favouriteList = databaseHelperFav.getFavouriteList();
        this.prefSettings = new PrefSettings(context);
        this.applicationPrefs = new ApplicationPrefs(context);
    }

    public void setOnPlayListListener(OnPlayListListener onPlayListListener) {
        this.onPlayListListener = onPlayListListener;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an entry at position 3 with isHasNative() true becomes an ad row only while
        // native ads are available. Otherwise it is drawn as a normal track row from its own
        // fields.
        if (adManager.isNativeNetworkAvailable() && audioModels.get(position).isHasNative())
            return AD_TYPE;
        else
            return CONTENT_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == AD_TYPE)
            return new HolderNative(LayoutInflater.from(parent.getContext()), parent);

        else
            return new HolderList(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder's type is the value getItemViewType gave when the holder was created, so each
        // cast below matches the holder class.
        switch (holder.getItemViewType()) {
            case AD_TYPE:
                HolderNative holderAd = (HolderNative) holder;
                // Availability is checked again here. If it turned false after the view type was
                // chosen, the holder keeps its freshly inflated layout.
                if (adManager.isNativeNetworkAvailable())
                    adManager.buildNativeRecyclerview(holderAd.templateView,holderAd.frameLayout,holderAd.shimmer,holderAd.bodyNative);
                break;
            case CONTENT_TYPE:
                HolderList holderList = (HolderList) holder;


                // The five track fields are read from the same list entry. The first four are
                // shown as text, and the fifth is loaded as an image.
                String trackName = this.audioModels.get(position).getTrackName();
                String trackName1 = this.audioModels.get(position).getTrackName1();
                String trackName2 = this.audioModels.get(position).getTrackName2();
                String trackName3 = this.audioModels.get(position).getTrackName3();
                String trackName4 = this.audioModels.get(position).getTrackName4();

                String trackPath = this.audioModels.get(position).getTrackPath();

                boolean isLocked = this.audioModels.get(position).isLocked();

                holderList.trackTitle.setText(trackName);
                holderList.trackTitle1.setText(trackName1);
                holderList.trackTitle2.setText(trackName2);
                holderList.trackTitle3.setText(trackName3);

                // Glide keeps every cached version on disk and shows the progress drawable if the
                // load fails.
                Glide.with(context)
                        .load(trackName4)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.progress)
                        .into(holderList.trackTitle4);


                // The model's lock flag is not changed. Only the local isLocked is cleared when
                // the stored reward position equals this row. For example, a return of 5 while
                // binding row 5 shows row 5 unlocked.
                int positionReward = prefSettings.getAudioRewardVideo(trackName, trackName1, trackName2, trackName3, trackName4, position);

                // A track whose reward video was watched is unlocked
                if (positionReward == position) {
                    isLocked = false;
                }

                // A locked row hides play and favourite and makes the whole row the tap target,
                // which reports onPlayListLocked instead of playing.
                if (isLocked) {
                    holderList.trackLocked.setVisibility(View.VISIBLE);
                    holderList.trackFavourite.setVisibility(View.GONE);
                    holderList.trackPlay.setVisibility(View.GONE);
                    holderList.itemView.setOnClickListener(view -> {
                        Utils.setAnimationViews(view);
                        if (onPlayListListener != null) {
                            onPlayListListener.onPlayListLocked(view, trackName, trackName1, trackName2, trackName3, trackName4, position);

                        }
                    });
                } else {
                    // A recycled holder may still carry a locked row's listener.
                    holderList.itemView.setOnClickListener(null);
                    holderList.trackLocked.setVisibility(View.GONE);
                    holderList.trackFavourite.setVisibility(View.VISIBLE);
                    holderList.trackPlay.setVisibility(View.VISIBLE);

                    // Play passes the path as well as all five fields, unlike the locked callback.
                    holderList.trackPlay.setOnClickListener(view -> {
                        Utils.setAnimationViews(view);
                        if (onPlayListListener != null) {
                            onPlayListListener.onPlayListItemsClick(view, trackName, trackName1, trackName2, trackName3, trackName4, trackPath, position);
                        }
                    });

                    // The saved state is checked at tap time, not bind time, so repeated taps
                    // switch between delete and add. The icon is changed right away without
                    // rebinding the row.
                    holderList.trackFavourite.setOnClickListener(view -> {
                        Utils.setAnimationViews(view);
                        if (isBookmarked(trackName, trackPath)) {
                            holderList.trackFavourite.setImageResource(R.drawable.ic_favorite_border);
                            favouriteList = databaseHelperFav.getFavouriteList();
                            databaseHelperFav.deleteFavourite(trackName, trackName1, trackName2, trackName3, trackName4, trackPath);
                            // The toast text is the track name between two string resources, with
                            // single spaces joining the parts.
                            Toast.makeText(context, context.getString(R.string.remove_favourite) + " " + trackName + " " + context.getString(R.string.remove_favourite_from), Toast.LENGTH_SHORT).show();
                        } else {
                            favouriteList = databaseHelperFav.getFavouriteList();
                            holderList.trackFavourite.setImageResource(R.drawable.ic_favorite);
                            databaseHelperFav.addFavourite(trackName, trackName1, trackName2, trackName3, trackName4, trackPath);
                            Toast.makeText(context, context.getString(R.string.add_favourite) + " " + trackName + " " + context.getString(R.string.add_favourite_to), Toast.LENGTH_SHORT).show();
                        }
                    });

                    // Sets the icon on every bind so that a recycled holder does not keep the
                    // previous row's heart.
                    if (isBookmarked(trackName, trackPath)) {
                        holderList.trackFavourite.setImageResource(R.drawable.ic_favorite);
                    } else {
                        holderList.trackFavourite.setImageResource(R.drawable.ic_favorite_border);
                    }
                }
                break;
        }

    }


    @Override
    public int getItemCount() {
        // Ad rows are entries in audioModels itself, so the count and positions need no offset for
        // ads.
        return audioModels.size();
    }


    /**
     * Reloads favourites from the database on each call and compares each entry's combined key
     * with name and path joined. For example, "Rain" and "a.mp3" must match "Raina.mp3". A null or
     * empty list gives false, and the loop scans all entries without stopping early.
     */
    private boolean isBookmarked(String trackName, String trackPath) {
        boolean isBookmark = false;
        favouriteList = databaseHelperFav.getFavouriteList();
        if (favouriteList != null) {
            for (int i = 0; i < favouriteList.size(); i++) {
                if (favouriteList.get(i).getAllFavourite().equals(trackName + trackPath)) {
                    isBookmark = true;
                }
            }
        }
        return isBookmark;
    }
}
